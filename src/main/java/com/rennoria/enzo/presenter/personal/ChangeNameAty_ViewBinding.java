/*
 * Looks up ChangeNameAty's edit field, clean button row, back view and save view by id and assigns
 * them to the activity. Unbind clears them and rejects a second call. No listeners are attached
 * here.
 */
package com.rennoria.enzo.presenter.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennoria.enzo.R;

public class ChangeNameAty_ViewBinding<T extends ChangeNameAty> implements Unbinder {
  protected T target;

  @UiThread
  public ChangeNameAty_ViewBinding(T target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameAty_ViewBinding(T target, View source) {
    this.target = target;

    target.changeName = Utils.findRequiredViewAsType(source, R.id.edit_change_name, "field 'changeName'", EditText.class);
    target.cleanBtn = Utils.findRequiredViewAsType(source, R.id.cleanbtn, "field 'cleanBtn'", LinearLayout.class);
    // The back view and the save view are typed as TextView here. Another view type under these
    // ids would make the lookup throw.
    target.userBack = Utils.findRequiredViewAsType(source, R.id.user_back, "field 'userBack'", TextView.class);
    target.saveChange = Utils.findRequiredViewAsType(source, R.id.text_save, "field 'saveChange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changeName = null;
    target.cleanBtn = null;
    target.userBack = null;
    target.saveChange = null;

    this.target = null;
  }
}
