package com.rennoria.enzo.presenter.buycar;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.rennoria.enzo.R;

public class MorePop$ViewHolder$$ViewBinder<T extends com.rennoria.enzo.presenter.buycar.MorePop.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted field name appears
    // in that error. castView fails if the view is not a RelativeLayout.
    view = finder.findRequiredView(source, R.id.layout_buycar_more_1, "field 'typeLayout'");
    target.typeLayout = finder.castView(view, R.id.layout_buycar_more_1, "field 'typeLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_more_2, "field 'speedLayout'");
    target.speedLayout = finder.castView(view, R.id.layout_buycar_more_2, "field 'speedLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_more_3, "field 'courseLayout'");
    target.courseLayout = finder.castView(view, R.id.layout_buycar_more_3, "field 'courseLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_more_4, "field 'displayLayout'");
    target.displayLayout = finder.castView(view, R.id.layout_buycar_more_4, "field 'displayLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_more_5, "field 'standardLayout'");
    target.standardLayout = finder.castView(view, R.id.layout_buycar_more_5, "field 'standardLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_more_6, "field 'colorLayout'");
    target.colorLayout = finder.castView(view, R.id.layout_buycar_more_6, "field 'colorLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_more_7, "field 'nationLayout'");
    target.nationLayout = finder.castView(view, R.id.layout_buycar_more_7, "field 'nationLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_more_reset, "field 'resetLayout'");
    target.resetLayout = finder.castView(view, R.id.layout_buycar_more_reset, "field 'resetLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_more_ok, "field 'okLayout'");
    target.okLayout = finder.castView(view, R.id.layout_buycar_more_ok, "field 'okLayout'");
    view = finder.findRequiredView(source, R.id.layout_buycar_more_container, "field 'containerLayout'");
    target.containerLayout = finder.castView(view, R.id.layout_buycar_more_container, "field 'containerLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field so the holder no longer holds the views. Any click handler that
    // runs after this would see null fields.
    target.typeLayout = null;
    target.speedLayout = null;
    target.courseLayout = null;
    target.displayLayout = null;
    target.standardLayout = null;
    target.colorLayout = null;
    target.nationLayout = null;
    target.resetLayout = null;
    target.okLayout = null;
    target.containerLayout = null;
  }
}
