/*
 * Connects HomeFragment to its inflated layout. It assigns the name label and attaches click
 * listeners to four views: the market button and label call btnMarket, and the idea button and
 * label call btnIdea. Each clickable view is kept so unbind can remove its listener. The
 * constructor runs inside ButterKnife.bind, and unbind may run only once after it.
 */
package com.bridemex.tataconsumer.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridemex.tataconsumer.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View btnMarketView;

  private View txtMarketView;

  private View btnIdeaView;

  private View txtIdeaView;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw if an id is missing from the layout, so every id listed
    // here must exist in fragment_home.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_matket, "method 'btnMarket'");
    btnMarketView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls btnMarket only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMarket(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_market, "method 'btnMarket'");
    txtMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMarket(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_idea, "method 'btnIdea'");
    btnIdeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIdea(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_idea, "method 'btnIdea'");
    txtIdeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnIdea(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes this binding single-use.
    this.target = null;

    target.txtName = null;

    // Each listener is removed because the anonymous listener holds target, which would otherwise
    // stay reachable from the view.
    btnMarketView.setOnClickListener(null);
    btnMarketView = null;
    txtMarketView.setOnClickListener(null);
    txtMarketView = null;
    btnIdeaView.setOnClickListener(null);
    btnIdeaView = null;
    txtIdeaView.setOnClickListener(null);
    txtIdeaView = null;
  }
}
