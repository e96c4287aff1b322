/*
 * Shows a list of Idea records in a RecyclerView, one row_idea row per item, with title, category,
 * subcategory and description text and a horizontal strip of the idea's photos. onCreateViewHolder
 * inflates a row, and the holder binds its views through ButterKnife. onBindViewHolder fills them
 * from the item at that position and gives the strip a new ImageBoxAdapter over the item's photo
 * list. The list passed in is kept by reference: getItems returns it, and onClick removes from it.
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
import com.bridemex.tataconsumer.model.Idea;

import java.util.ArrayList;
import java.util.List;

public class IdeaBoxAdapter extends RecyclerView.Adapter<IdeaBoxAdapter.MyViewHolder>
        implements View.OnClickListener {
    private List<Idea> list;
    private Activity activity;

    /**
     * A null list becomes an empty one, so getItemCount returns 0 instead of failing.
     */
    public IdeaBoxAdapter(List<Idea> list,Activity activity) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list = list;
        this.activity = activity;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ideatxt_title)
        public TextView txtTitle;

        @BindView(R.id.ideatxt_category)
        public TextView txtCategory;

        @BindView(R.id.ideatxt_sub_category)
        public TextView txtSubCategory;

        @BindView(R.id.ideatxt_description)
        public TextView txtDescription;

        @BindView(R.id.idearv_images)
        public RecyclerView rvImages;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public IdeaBoxAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_idea, parent, false);

        return new IdeaBoxAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final IdeaBoxAdapter.MyViewHolder holder, final int position) {
        Idea item = list.get(position);
        holder.txtTitle.setText(item.getTitle());
        holder.txtCategory.setText(item.getIdeaManagementCategoryNumName());
        holder.txtSubCategory.setText(item.getIdeaManagementSubCategoryNumName());
        holder.txtDescription.setText(item.getDescription());

        // Each bind installs a new horizontal layout manager and a new adapter on the inner strip.
        // This replaces whatever a recycled holder still showed from its previous idea.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        holder.rvImages.setLayoutManager(layoutManager);
        // With nested scrolling off, the strip's scrolling does not feed the outer list's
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
        // The clicked view's tag must hold an Idea, or the cast fails. remove(Object) drops the
        // first entry equal to it, and notifyDataSetChanged then rebinds every row.
        Idea item = (Idea) view.getTag();

        switch (view.getId()) {
            case R.id.btn_delete:
                list.remove(item);
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it appear only after the adapter
     * is notified.
     */
    public List<Idea> getItems() {
        return list;
    }
}
