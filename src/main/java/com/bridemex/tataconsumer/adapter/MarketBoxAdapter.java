/*
 * Lists Market records in a RecyclerView, one row_market row per item, with six text fields and a
 * horizontal strip of the record's photos. onCreateViewHolder inflates the row, and the holder
 * binds its views with ButterKnife. onBindViewHolder copies the item's fields into the text views
 * and attaches a new ImageBoxAdapter over the item's photo list. The list is kept by reference:
 * getItems returns it, and onClick removes from it before redrawing.
 */
package com.bridemex.tataconsumer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridemex.tataconsumer.R;
import com.bridemex.tataconsumer.model.Market;

import java.util.ArrayList;
import java.util.List;

public class MarketBoxAdapter extends RecyclerView.Adapter<MarketBoxAdapter.MyViewHolder>
        implements View.OnClickListener {
    private List<Market> list;
    private Activity activity;

    /**
     * A null list becomes an empty one, so getItemCount returns 0. The activity serves only as the
     * context for each row's layout manager.
     */
    public MarketBoxAdapter(List<Market> list, Activity activity) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list = list;
        this.activity = activity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_applied_for)
        public TextView txtAppliedFor;

        @BindView(R.id.txt_territory)
        public TextView txtTerritory;

        @BindView(R.id.txt_category)
        public TextView txtCategory;

        @BindView(R.id.txt_sub_category)
        public TextView txtSubCategory;

        @BindView(R.id.txt_observation)
        public TextView txtObservation;

        @BindView(R.id.txt_action)
        public TextView txtAction;

        @BindView(R.id.rv_images)
        public RecyclerView rvImages;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MarketBoxAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_market, parent, false);

        return new MarketBoxAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MarketBoxAdapter.MyViewHolder holder, final int position) {
        // Each text view takes one getter's result, so a field with no value shows whatever
        // setText makes of it.
        Market item = list.get(position);
        holder.txtTerritory.setText(item.getTerritoryNumName());
        holder.txtCategory.setText(item.getMarketIntelligenceCategoryNumName());
        holder.txtSubCategory.setText(item.getMarketIntelligenceSubCategoryNumName());
        holder.txtObservation.setText(item.getObservation());
        holder.txtAction.setText(item.getSuggestedActions());
        holder.txtAppliedFor.setText(item.getAppliedFor());

        // Every bind gives the inner strip a new horizontal layout manager and a new adapter. This
        // replaces whatever a recycled holder kept from its last record.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        holder.rvImages.setLayoutManager(layoutManager);
        // Turning nested scrolling off keeps the strip's scrolling out of the outer list's
        // nested-scroll handling.
        holder.rvImages.setNestedScrollingEnabled(false);

        ImageBoxAdapter adapter = new ImageBoxAdapter(item.getPhotoList());
        holder.rvImages.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag must hold a Market, or the cast fails. remove(Object) takes the
        // first equal entry, and every row is then rebound.
        Market item = (Market) view.getTag();

        switch (view.getId()) {
            case R.id.btn_delete:
                list.remove(item);
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Returns the same list the adapter draws from, not a copy.
     */
    public List<Market> getItems() {
        return list;
    }
}
