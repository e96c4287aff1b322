/*
 * Connects IdeaBoxFragment to its layout. It assigns the list, the two input fields and their two
 * value fields, and attaches debounced click listeners to the category field, the application-type
 * field and the filter icon. The two input fields are looked up once, and each lookup serves as
 * both a field and a click source. unbind clears the fragment's fields, removes the three
 * listeners and may run only once per binding.
 */
package com.bridemex.tataconsumer.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridemex.tataconsumer.R;

public class IdeaBoxFragment_ViewBinding implements Unbinder {
  private IdeaBoxFragment target;

  private View categoryView;

  private View applicationTypeView;

  private View filterView;

  public IdeaBoxFragment_ViewBinding(IdeaBoxFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ibrv_idea, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibinput_category, "field 'category' and method 'categoryClick'");
    // castView checks that the view already found is an EditText, so one lookup supplies both the
    // field and the click handler.
    target.category = Utils.castView(view, R.id.ibinput_category, "field 'category'", EditText.class);
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.categoryClick(p0);
      }
    });
    // The value fields get no click listeners; they are only read and written by the fragment.
    target.categoryValue = Utils.findRequiredViewAsType(source, R.id.ibinput_category_value, "field 'categoryValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibinput_application_type, "field 'applicationType' and method 'applicationTypeClick'");
    target.applicationType = Utils.castView(view, R.id.ibinput_application_type, "field 'applicationType'", EditText.class);
    applicationTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applicationTypeClick(p0);
      }
    });
    target.applicationTypeValue = Utils.findRequiredViewAsType(source, R.id.ibinput_application_type_value, "field 'applicationTypeValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ibimg_filter, "method 'btnFilter'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btnFilter takes no View, so the clicked view is dropped.
        target.btnFilter();
      }
    });
  }

  @Override
  public void unbind() {
    IdeaBoxFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these views once onDestroyView has run gets null.
    target.recyclerView = null;
    target.category = null;
    target.categoryValue = null;
    target.applicationType = null;
    target.applicationTypeValue = null;

    // Each listener holds target, so it is removed before the view reference is dropped.
    categoryView.setOnClickListener(null);
    categoryView = null;
    applicationTypeView.setOnClickListener(null);
    applicationTypeView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
