/*
 * Lists image Uris in a RecyclerView, one row_gallery row each, showing the image, its place as
 * "n/total" and a delete button. onBindViewHolder tags each delete button with its Uri and makes
 * the adapter that button's click listener. onClick then reads the tag, drops that Uri from the
 * list and redraws. getItems hands back the same list, so callers see the deletions.
 */
package com.bridemex.tataconsumer.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridemex.tataconsumer.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder>
        implements View.OnClickListener {
    private List<Uri> list;

    /**
     * A null list becomes an empty one that the adapter owns alone.
     */
    public ImageAdapter(List<Uri> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list = list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_gallery)
        public ImageView imhGallery;

        @BindView(R.id.btn_delete)
        public ImageButton btnDelete;

        @BindView(R.id.txt_num)
        public TextView txtNum;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ImageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_gallery, parent, false);

        return new ImageAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ImageAdapter.MyViewHolder holder, final int position) {
        Uri item = list.get(position);
        holder.imhGallery.setImageURI(item);

        // Position is zero-based, so the third of five images shows "3/5".
        holder.txtNum.setText((position + 1) + "/" + list.size());

        holder.btnDelete.setOnClickListener(this);
        // The tag is set on every bind because a recycled holder would otherwise still carry the
        // previous row's Uri.
        holder.btnDelete.setTag(item);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        Uri item = (Uri) view.getTag();

        switch (view.getId()) {
            case R.id.btn_delete:
                // If the list holds duplicate Uris, the first equal entry is removed, which may
                // not be the row that was tapped.
                list.remove(item);
                // A full refresh rebinds every row, so all the "n/total" labels pick up the new
                // size.
                notifyDataSetChanged();
                break;
        }
    }

    public List<Uri> getItems() {
        return list;
    }
}
