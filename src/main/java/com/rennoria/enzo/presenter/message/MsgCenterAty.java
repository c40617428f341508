package com.rennoria.enzo.presenter.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.MarkNoticeGsonBean;
import com.rennoria.enzo.data.bean.MsgGsonBean;
import com.rennoria.enzo.data.entity.MsgVO;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.utils.DateUtils;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心
 * <p>
 * Shows the latest promotion and the latest system notice, each with its send time and a mark
 * while the group has unread notices. The promotion row opens PromotionAty, the notice row
 * SysNoticeAty. The latest notices are fetched again on every return to this screen, so a group
 * read meanwhile loses its mark. Without a login the user is sent to UserLoginAty, which comes
 * back here after logging in.
 */
public class MsgCenterAty extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.layout_promotion)
    LinearLayout promotion;
    @BindView(R.id.layout_system)
    LinearLayout sysMsg;
    @BindView(R.id.promotion_title)
    TextView promotionTitle;
    @BindView(R.id.promotion_content)
    TextView promotionContent;
    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.msg_content)
    TextView msgContent;
    @BindView(R.id.user_back)
    TextView userBack;
    @BindView(R.id.unread)
    ImageView unreadImg;
    @BindView(R.id.unread_sys)
    ImageView unreadSys;
    @BindView(R.id.promotion_time)
    TextView proTime;
    @BindView(R.id.sys_time)
    TextView sysTime;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * Notice groups: SysNoticeAty pages group 1; PromotionAty pages the group handed to it as the
     * "groupId" extra.
     */
    private static final int GROUP_SYS_NOTICE = 1;
    private static final int GROUP_PROMOTION = 2;

    public MsgCenterAty() {
        super(R.layout.activity_msg_center);
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        initListener();
    }

    private void initListener() {
        userBack.setOnClickListener(this);
        promotion.setOnClickListener(this);
        sysMsg.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause.
        TCAgent.onPageStart(getApplicationContext(), "进入消息中心");
        getLatestNotices();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "退出消息中心");
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.user_back:
                onBack(v);
                break;
            case R.id.layout_promotion:
                // PromotionAty marks its group as read itself.
                mIntent.setClass(MsgCenterAty.this, PromotionAty.class);
                mIntent.putExtra("groupId", GROUP_PROMOTION);
                startActivity(mIntent);
                break;
            case R.id.layout_system:
                // SysNoticeAty does not mark its group as read, so it is marked here.
                readNotice(GROUP_SYS_NOTICE);
                mIntent.setClass(MsgCenterAty.this, SysNoticeAty.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 最新消息：asks for the latest notice of each group. A missing login (errorCode 1005) opens
     * the login screen, which starts this screen again once the user has logged in.
     */
    private void getLatestNotices() {
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.postAsync("com.caogen.infinit.gateway.notices.latest", "2", "GET", jsonObject, new ModelCallBack<MsgGsonBean>() {
            @Override
            public void onSuccess(MsgGsonBean msgGsonBean) {
                if ("1005".equals(msgGsonBean.errorCode)) {//未登录
                    Intent mIntent = new Intent(MsgCenterAty.this, UserLoginAty.class);
                    mIntent.putExtra("fromMsg", true);
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.alpha_fade_in_new, R.anim.no_move);
                    finish();
                    return;
                }
                if (msgGsonBean.success == 1) {
                    MsgVO promotionMsg = null;
                    MsgVO sysNoticeMsg = null;
                    if (msgGsonBean.data != null) {
                        for (MsgVO msgVO : msgGsonBean.data) {
                            if (msgVO.getGroupId() == GROUP_PROMOTION) {
                                promotionMsg = msgVO;
                            } else if (msgVO.getGroupId() == GROUP_SYS_NOTICE) {
                                sysNoticeMsg = msgVO;
                            }
                        }
                    }
                    LogUtil.d("------最新消息----" + promotionMsg + "," + sysNoticeMsg);
                    // With no notice in either group only the empty view shows.
                    if (promotionMsg == null && sysNoticeMsg == null) {
                        emptyView.setVisibility(View.VISIBLE);
                        promotion.setVisibility(View.GONE);
                        sysMsg.setVisibility(View.GONE);
                        return;
                    }
                    emptyView.setVisibility(View.GONE);
                    promotion.setVisibility(View.VISIBLE);
                    sysMsg.setVisibility(View.VISIBLE);
                    setContent(promotionMsg, promotionTitle, promotionContent, proTime, unreadImg, "促销优惠", "暂无促销信息");
                    setContent(sysNoticeMsg, msgTitle, msgContent, sysTime, unreadSys, "系统公告", "暂无系统公告");
                } else {
                    showToast(msgGsonBean.errorMessage, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Fills one row from the group's latest notice; a group without notices shows its name and
     * the empty text, with no time and no mark.
     */
    private void setContent(MsgVO msgVO, TextView title, TextView content, TextView time, ImageView unread,
                            String groupName, String emptyText) {
        if (msgVO == null) {
            title.setText(groupName);
            content.setText(emptyText);
            time.setText("");
            unread.setVisibility(View.GONE);
            return;
        }
        title.setText(msgVO.getTitle() != null ? msgVO.getTitle() : groupName);
        content.setText(msgVO.getContent() != null ? msgVO.getContent() : "");
        time.setText(DateUtils.getLongToDate(msgVO.getSendTime()));
        unread.setVisibility(msgVO.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the group's notices as read; every outcome of the call is ignored.
     */
    private void readNotice(int groupId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", groupId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postAsync("com.caogen.infinit.gateway.notices.markGroupAsRead", "2", "POST",
                jsonObject, new ModelCallBack<MarkNoticeGsonBean>() {
                    @Override
                    public void onSuccess(MarkNoticeGsonBean object) {

                    }

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });
    }
}
