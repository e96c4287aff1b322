/*
 * Connects a MarketBoxFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it into one of the fragment's fields, and attaches debounced click
 * listeners that forward to the fragment's handler methods. The four clickable views are kept in
 * private fields so that unbind can detach their listeners. unbind then nulls the fragment's view
 * fields and can run only once.
 */
package com.bridemex.tataconsumer.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridemex.tataconsumer.R;

public class MarketBoxFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind call detects that the bindings
   * were already cleared.
   */
  private MarketBoxFragment target;

  /**
   * Each of these view fields exists only so that unbind can remove the click listener it
   * attached.
   */
  private View view7f0800e5;

  private View view7f0800e1;

  private View view7f0800e3;

  private View view7f0800e0;

  public MarketBoxFragment_ViewBinding(final MarketBoxFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source; the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mbinput_territory, "field 'territory' and method 'territoryClick'");
    target.territory = Utils.castView(view, R.id.mbinput_territory, "field 'territory'", EditText.class);
    view7f0800e5 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.territoryClick(p0);
      }
    });
    target.territoryValue = Utils.findRequiredViewAsType(source, R.id.mbinput_territory_value, "field 'territoryValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mbinput_category, "field 'category' and method 'categoryClick'");
    target.category = Utils.castView(view, R.id.mbinput_category, "field 'category'", EditText.class);
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categoryClick(p0);
      }
    });
    target.categoryValue = Utils.findRequiredViewAsType(source, R.id.mbinput_category_value, "field 'categoryValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mbinput_sub_category, "field 'categorySub' and method 'subCategoryClick'");
    target.categorySub = Utils.castView(view, R.id.mbinput_sub_category, "field 'categorySub'", EditText.class);
    view7f0800e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subCategoryClick(p0);
      }
    });
    target.categoryValueSub = Utils.findRequiredViewAsType(source, R.id.mbinput_sub_category_value, "field 'categoryValueSub'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mbrv_market, "field 'recyclerView'", RecyclerView.class);
    // The filter image is bound only for its click; no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.mbimg_filter, "method 'btnFilter'");
    view7f0800e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFilter();
      }
    });
  }

  @Override
  public void unbind() {
    MarketBoxFragment target = this.target;
    // A second unbind call throws here instead of failing later on already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.territory = null;
    target.territoryValue = null;
    target.category = null;
    target.categoryValue = null;
    target.categorySub = null;
    target.categoryValueSub = null;
    target.recyclerView = null;

    // Removing the listeners stops the held views from calling into the fragment after unbinding.
    view7f0800e5.setOnClickListener(null);
    view7f0800e5 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
  }
}
