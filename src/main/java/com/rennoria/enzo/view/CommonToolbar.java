/*
 * Toolbar whose content is the layout_common_titlebar layout inflated into itself. The
 * constructors cache its left, middle and right sections and their image and text views. The
 * setters then change section visibility, the left icon and the middle title through those cached
 * views.
 */
package com.rennoria.enzo.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennoria.enzo.R;

public class CommonToolbar extends Toolbar {

	private ImageView leftImageView,rightImageView1,rightImageView2;
	private TextView leftTextView,middleTextView;
	private RelativeLayout leftLayout, middleLayout, rightLayout;
	private Context mContext;
	
	
	public CommonToolbar(Context context) {
		super(context);
		// mContext must be set before initView, because initView inflates through it.
		mContext=context;
		initView();
	}

	public CommonToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext=context;
		initView();
	}
	private void initView() {
		// Passing this as the root attaches the inflated views as children, so the findViewById
		// calls below can find them.
		LayoutInflater.from(mContext).inflate(R.layout.layout_common_titlebar, this);
		leftLayout = (RelativeLayout) findViewById(R.id.layout_common_titlebar_left);
		middleLayout = (RelativeLayout) findViewById(R.id.layout_common_titlebar_middle);
		rightLayout = (RelativeLayout) findViewById(R.id.layout_common_titlebar_right);
		
		leftImageView=(ImageView) findViewById(R.id.img_common_titlebar_back);
		leftTextView=(TextView) findViewById(R.id.text_common_titlebar_title_left);
		rightImageView1=(ImageView) findViewById(R.id.img_common_titlebar_right_1);
		rightImageView2=(ImageView) findViewById(R.id.img_common_titlebar_right_2);
		middleTextView=(TextView) findViewById(R.id.text_commmon_titlebar_middle);
	}
	/**
	 * Each argument is a View visibility constant, such as View.GONE, applied to the left, middle
	 * and right sections in turn.
	 */
	public void setCommonTitle(int leftVisiblity,int centerVisiblity,int rightVisiblity){
		leftLayout.setVisibility(leftVisiblity);
		middleLayout.setVisibility(centerVisiblity);
		rightLayout.setVisibility(rightVisiblity);
	}
	public void setLeftTitleIcon(int icon){
		 leftImageView.setImageResource(icon);
	}
	public void setTitleText(String text){
		middleTextView.setText(text);
	}
}
