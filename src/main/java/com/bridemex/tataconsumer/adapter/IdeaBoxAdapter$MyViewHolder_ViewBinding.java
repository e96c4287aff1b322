/*
 * Fills the five view fields of an IdeaBoxAdapter.MyViewHolder from one idea row and later clears
 * them. The constructor finds each view by its id in the source view and casts it to the field's
 * type. unbind nulls the same fields and drops the stored holder.
 */
package com.bridemex.tataconsumer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridemex.tataconsumer.R;

public class IdeaBoxAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private IdeaBoxAdapter.MyViewHolder target;

  public IdeaBoxAdapter$MyViewHolder_ViewBinding(IdeaBoxAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the inflated row, and the quoted
    // field name appears in that failure.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.ideatxt_title, "field 'txtTitle'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.ideatxt_category, "field 'txtCategory'", TextView.class);
    target.txtSubCategory = Utils.findRequiredViewAsType(source, R.id.ideatxt_sub_category, "field 'txtSubCategory'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.ideatxt_description, "field 'txtDescription'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.idearv_images, "field 'rvImages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IdeaBoxAdapter.MyViewHolder target = this.target;
    // The stored holder is cleared before the fields, so a second unbind finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtCategory = null;
    target.txtSubCategory = null;
    target.txtDescription = null;
    target.rvImages = null;
  }
}
