/*
 * Binds the seven views of a recommended-car row to the fields of
 * CarDetailRecommendAdapter.ViewHolder and releases them on unbind. The adapter builds this same
 * holder from two different row layouts. Both layouts must therefore contain every id looked up
 * here with the matching view type, or the constructor throws when a row is created.
 */
package com.rennoria.enzo.presenter.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class CarDetailRecommendAdapter$ViewHolder_ViewBinding<T extends CarDetailRecommendAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CarDetailRecommendAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups run in field order. The first missing or mistyped view stops binding with an
        // exception that names its field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_buycar_show_item_title, "field 'mTvTitle'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.text_buycar_show_item_date, "field 'mTvDate'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.text_buycar_show_item_price, "field 'mTvPrice'", TextView.class);
        target.mTvCourse = Utils.findRequiredViewAsType(source, R.id.text_buycar_show_item_course, "field 'mTvCourse'", TextView.class);
        target.mIvAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'mIvAuth'", ImageView.class);
        target.mIvItemPic = Utils.findRequiredViewAsType(source, R.id.img_buycar_show_item, "field 'mIvItemPic'", ImageView.class);
        target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvDate = null;
        target.mTvPrice = null;
        target.mTvCourse = null;
        target.mIvAuth = null;
        target.mIvItemPic = null;
        target.mItemView = null;

        // Setting the holder reference to null makes unbind single-use: the check above rejects
        // any later call.
        this.target = null;
    }
}
