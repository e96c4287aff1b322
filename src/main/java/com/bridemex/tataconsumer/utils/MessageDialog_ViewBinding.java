/*
 * Binds MessageDialog's views. The constructor finds the message TextView and the dismiss button
 * in the given view, stores the TextView in the dialog, and routes button clicks to btn(). unbind
 * clears those references and the listener; calling unbind a second time throws
 * IllegalStateException.
 */
package com.bridemex.tataconsumer.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.bridemex.tataconsumer.R;

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  private View btnDialogView;

  @UiThread
  public MessageDialog_ViewBinding(MessageDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent, so any layout bound this way must
    // contain both text_dialog and btn_dialog.
    target.txtMessage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_dialog, "field 'txtMessage'", TextView.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_dialog, "method 'btn'");
    btnDialogView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of taps
    // calls btn() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDialog target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessage = null;

    btnDialogView.setOnClickListener(null);
    btnDialogView = null;
  }
}
