/*
 * Binds IdeaFragment's form fields, pager, indicator and submit button to views of its inflated
 * layout by id, and routes clicks on five of those views to the fragment's handler methods.
 * unbind() reverses this by nulling the fields and detaching the listeners, and it may run only
 * once.
 */
package com.bridemex.tataconsumer.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridemex.tataconsumer.R;

import me.relex.circleindicator.CircleIndicator;

public class IdeaFragment_ViewBinding implements Unbinder {
  private IdeaFragment target;

  /**
   * Each click-bound view is kept so that unbind can remove its listener; the fields are named by
   * number.
   */
  private View view2131230918;

  private View view2131230916;

  private View view2131230912;

  private View view2131230914;

  private View view2131230911;

  public IdeaFragment_ViewBinding(final IdeaFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent from the layout, and
    // castView throws if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.ifinput_category, "field 'category' and method 'categoryClick'");
    target.category = Utils.castView(view, R.id.ifinput_category, "field 'category'", EditText.class);
    view2131230918 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, then passes
    // the view to categoryClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categoryClick(p0);
      }
    });
    target.categoryValue = Utils.findRequiredViewAsType(source, R.id.ifinput_category_value, "field 'categoryValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ifinput_application_type, "field 'applicationType' and method 'applicationTypeClick'");
    target.applicationType = Utils.castView(view, R.id.ifinput_application_type, "field 'applicationType'", EditText.class);
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applicationTypeClick(p0);
      }
    });
    target.applicationTypeValue = Utils.findRequiredViewAsType(source, R.id.ifinput_application_type_value, "field 'applicationTypeValue'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ifinput_title, "field 'title'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.ifinput_description, "field 'description'", EditText.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.ifpager, "field 'mPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.ifindicator, "field 'indicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.ifbtn_submit, "field 'btnSubmit' and method 'btnSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.ifbtn_submit, "field 'btnSubmit'", ImageView.class);
    view2131230912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmitClick(p0);
      }
    });
    // These two views get only a click listener; IdeaFragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.ifimg_my_box, "method 'btnBox'");
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.ifbtn_add_image, "method 'btnAddImagesClick'");
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddImagesClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdeaFragment target = this.target;
    // Because target is cleared first, a second call fails here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.category = null;
    target.categoryValue = null;
    target.applicationType = null;
    target.applicationTypeValue = null;
    target.title = null;
    target.description = null;
    target.mPager = null;
    target.indicator = null;
    target.btnSubmit = null;

    // Removing the listeners stops the views from holding on to the fragment through the anonymous
    // listener classes.
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
  }
}
