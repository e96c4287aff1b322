/*
 * Binds the position text of a photo row into an ImageBoxAdapter.MyViewHolder by looking up its id
 * in the source view. unbind clears that field and the stored holder, and it throws if the
 * bindings were already cleared.
 */
package com.bridemex.tataconsumer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridemex.tataconsumer.R;

public class ImageBoxAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ImageBoxAdapter.MyViewHolder target;

  public ImageBoxAdapter$MyViewHolder_ViewBinding(ImageBoxAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.txtNum = Utils.findRequiredViewAsType(source, R.id.ibatxt_num, "field 'txtNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageBoxAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNum = null;
  }
}
