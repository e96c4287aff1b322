/*
 * Connects the seven views of a market row to a MarketBoxAdapter.MyViewHolder. Six are text views
 * (applied-for, territory, category, subcategory, observation and suggested action), and one is
 * the photo RecyclerView. Each view is found by id in the source view and cast to its field's
 * type. A missing id fails with the quoted field name.
 */
package com.bridemex.tataconsumer.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridemex.tataconsumer.R;

public class MarketBoxAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MarketBoxAdapter.MyViewHolder target;

  public MarketBoxAdapter$MyViewHolder_ViewBinding(MarketBoxAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.txtAppliedFor = Utils.findRequiredViewAsType(source, R.id.txt_applied_for, "field 'txtAppliedFor'", TextView.class);
    target.txtTerritory = Utils.findRequiredViewAsType(source, R.id.txt_territory, "field 'txtTerritory'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    target.txtSubCategory = Utils.findRequiredViewAsType(source, R.id.txt_sub_category, "field 'txtSubCategory'", TextView.class);
    target.txtObservation = Utils.findRequiredViewAsType(source, R.id.txt_observation, "field 'txtObservation'", TextView.class);
    target.txtAction = Utils.findRequiredViewAsType(source, R.id.txt_action, "field 'txtAction'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketBoxAdapter.MyViewHolder target = this.target;
    // The holder is taken and the stored reference is cleared before the fields are nulled, so any
    // later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAppliedFor = null;
    target.txtTerritory = null;
    target.txtCategory = null;
    target.txtSubCategory = null;
    target.txtObservation = null;
    target.txtAction = null;
    target.rvImages = null;
  }
}
