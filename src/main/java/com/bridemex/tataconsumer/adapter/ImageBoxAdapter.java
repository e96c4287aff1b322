/*
 * Shows a strip of photos in row_box_gallery rows. Each image is loaded from Constants.PHOTO_URL
 * plus the photo's saved-as name using Glide, and each row is labelled "n/total". IdeaBoxAdapter
 * and MarketBoxAdapter each build a fresh one per bound row over that item's photo list. The
 * holder binds its text through ButterKnife and its image view by a direct lookup.
 */
package com.bridemex.tataconsumer.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bridemex.tataconsumer.R;
import com.bridemex.tataconsumer.api.MyApplication;
import com.bridemex.tataconsumer.model.IdeaPhotos;
import com.bridemex.tataconsumer.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class ImageBoxAdapter extends RecyclerView.Adapter<ImageBoxAdapter.MyViewHolder>
        implements View.OnClickListener {
    private List<IdeaPhotos> list;

    public ImageBoxAdapter(List<IdeaPhotos> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.list = list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imhGallery;

        @BindView(R.id.ibatxt_num)
        public TextView txtNum;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The image view is found directly rather than through an annotation, so the generated
            // binding handles only txtNum.
            imhGallery = view.findViewById(R.id.ibaimg_gallery);
        }
    }

    @Override
    public ImageBoxAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_box_gallery, parent, false);

        return new ImageBoxAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ImageBoxAdapter.MyViewHolder holder, final int position) {
        IdeaPhotos item = list.get(position);

        // The logged URL uses the original photo name, while the load below uses the saved-as
        // name.
        Log.e("url",Constants.PHOTO_URL+item.getOriginalPhotoName());
        // Glide is given the application context, so the request follows the application's
        // lifecycle rather than the screen's. The image arrives asynchronously into the row's
        // image view.
        Glide
                .with(MyApplication.getAppContext())
                .load(Constants.PHOTO_URL+item.getPhotographSavedAs())
                .into(holder.imhGallery);
        // For example, the first of three photos shows "1/3".
        holder.txtNum.setText((position + 1) + "/" + list.size());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View view) {
        // Removes the tagged photo when a btn_delete view is clicked. The view's tag must hold an
        // IdeaPhotos, or the cast fails.
        IdeaPhotos item = (IdeaPhotos) view.getTag();

        switch (view.getId()) {
            case R.id.btn_delete:
                list.remove(item);
                notifyDataSetChanged();
                break;
        }
    }

    public List<IdeaPhotos> getItems() {
        return list;
    }
}
