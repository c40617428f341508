/*
 * Connects a PictureViewHolder to the image view in its row and later releases that link. The
 * constructor looks the view up once by id, and unbind clears both the field and the stored
 * holder.
 */
package com.rennoria.enzo.presenter.details.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class CarDetailPictureAdapter$PictureViewHolder_ViewBinding<T extends CarDetailPictureAdapter.PictureViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CarDetailPictureAdapter$PictureViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.img_details_car_item, "field 'mIvPicture'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call ends up here, because the first call set the holder reference to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPicture = null;

        this.target = null;
    }
}
