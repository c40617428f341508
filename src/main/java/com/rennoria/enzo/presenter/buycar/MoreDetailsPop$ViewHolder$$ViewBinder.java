package com.rennoria.enzo.presenter.buycar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class MoreDetailsPop$ViewHolder$$ViewBinder<T extends MoreDetailsPop.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, naming field 'recycler', if the id is missing.
        view = finder.findRequiredView(source, R.id.recycler_more_details, "field 'recycler'");
        target.recycler = finder.castView(view, R.id.recycler_more_details, "field 'recycler'");
    }

    /**
     * Clears recycler so the holder no longer refers to the view.
     */
    @Override
    public void unbind(T target) {
        target.recycler = null;
    }
}
