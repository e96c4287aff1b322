/*
 * Connects a MarketFragment to the views of its inflated layout. The constructor looks up each
 * required view by id and casts it into the fragment's fields, including the pager, indicator,
 * radio group and submit image. It attaches debounced click listeners that forward to the
 * fragment's handlers. The six clickable views are kept in private fields so that unbind can
 * detach their listeners. unbind also nulls the fragment's view fields and can run only once.
 */
package com.bridemex.tataconsumer.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridemex.tataconsumer.R;

import me.relex.circleindicator.CircleIndicator;

public class MarketFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a repeated unbind call is detected.
   */
  private MarketFragment target;

  /**
   * Each of these view fields exists only so that unbind can remove the click listener it
   * attached.
   */
  private View view7f0800f6;

  private View view7f0800f0;

  private View view7f0800ee;

  private View view7f0800f4;

  private View view7f0800ec;

  private View view7f0800eb;

  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from source, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mfinput_territory, "field 'territory' and method 'territoryClick'");
    target.territory = Utils.castView(view, R.id.mfinput_territory, "field 'territory'", EditText.class);
    view7f0800f6 = view;
    // The debounced listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap opens one spinner dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.territoryClick(p0);
      }
    });
    target.territoryValue = Utils.findRequiredViewAsType(source, R.id.mfinput_territory_value, "field 'territoryValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mfinput_category, "field 'category' and method 'categoryClick'");
    target.category = Utils.castView(view, R.id.mfinput_category, "field 'category'", EditText.class);
    view7f0800f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categoryClick(p0);
      }
    });
    target.categoryValue = Utils.findRequiredViewAsType(source, R.id.mfinput_category_value, "field 'categoryValue'", EditText.class);
    target.observation = Utils.findRequiredViewAsType(source, R.id.mfinput_observation, "field 'observation'", EditText.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.mfinput_s_action, "field 'action'", EditText.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.mfpager, "field 'mPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.mfindicator, "field 'indicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.mfinput_sub_category, "field 'categorySub' and method 'subCategoryClick'");
    target.categorySub = Utils.castView(view, R.id.mfinput_sub_category, "field 'categorySub'", EditText.class);
    view7f0800f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subCategoryClick(p0);
      }
    });
    target.categoryValueSub = Utils.findRequiredViewAsType(source, R.id.mfinput_sub_category_value, "field 'categoryValueSub'", EditText.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.mfradioGroup, "field 'rg'", RadioGroup.class);
    // The submit image is both a field, which the fragment disables while requests are pending,
    // and the trigger for btnSubmitClick.
    view = Utils.findRequiredView(source, R.id.mfbtn_submit, "field 'btnSubmin' and method 'btnSubmitClick'");
    target.btnSubmin = Utils.castView(view, R.id.mfbtn_submit, "field 'btnSubmin'", ImageView.class);
    view7f0800ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmitClick(p0);
      }
    });
    // The box image and the add-image button are bound only for their clicks; the fragment gets no
    // field for either view.
    view = Utils.findRequiredView(source, R.id.mfimg_my_box, "method 'btnBox'");
    view7f0800ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.mfbtn_add_image, "method 'btnAddImagesClick'");
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddImagesClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarketFragment target = this.target;
    // A second unbind call throws here instead of failing later on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.territory = null;
    target.territoryValue = null;
    target.category = null;
    target.categoryValue = null;
    target.observation = null;
    target.action = null;
    target.mPager = null;
    target.indicator = null;
    target.categorySub = null;
    target.categoryValueSub = null;
    target.rg = null;
    target.btnSubmin = null;

    // Removing the listeners stops the held views from calling into the fragment after unbinding.
    view7f0800f6.setOnClickListener(null);
    view7f0800f6 = null;
    view7f0800f0.setOnClickListener(null);
    view7f0800f0 = null;
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
    view7f0800ec.setOnClickListener(null);
    view7f0800ec = null;
    view7f0800ee.setOnClickListener(null);
    view7f0800ee = null;
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
  }
}
