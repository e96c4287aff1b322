/*
 * Pages through a list of local image files in a ViewPager. For each position it inflates a
 * row_slider page, loads the file into it with Glide and wires its delete button to the caller's
 * callback. The list is read on each getCount and instantiateItem call. The caller that owns the
 * list must therefore change it and notify the pager itself, because the adapter only reports the
 * tapped position through viewPagerClick.remove.
 */
package com.bridemex.tataconsumer.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bridemex.tataconsumer.R;
import com.bridemex.tataconsumer.model.Images_;

import java.io.File;
import java.util.List;

public class SliderAdapter extends PagerAdapter {
    private List<Images_> images;
    private LayoutInflater inflater;
    private viewPagerClick viewPagerClick;
    private Context context;

    // Interface for CallBacks
    public interface viewPagerClick {
        public void remove(int pos);
    }

    // Constructor
    public SliderAdapter(Context context, List<Images_> images, viewPagerClick viewPagerClick) {
        this.images = images;
        inflater = LayoutInflater.from(context);
        this.viewPagerClick = viewPagerClick;
        this.context = context;
    }

    /**
     * The object here is the page view that instantiateItem returned, so it is removed directly
     * from the container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    /**
     * Returns the page view itself as the page's key, which is why isViewFromObject compares the
     * view with the object.
     */
    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        View imageLayout = inflater.inflate(R.layout.row_slider, view, false);

        ImageView imageView = imageLayout.findViewById(R.id.image);
        try {
            // The path is turned into a file Uri, so each entry must hold a local file path.
            Uri uri = Uri.fromFile(new File(images.get(position).getPath()));
            // Image
            Glide
                    .with(context)
                    .load(uri)
                    .into(imageView);
        } catch (OutOfMemoryError e) {
            // The page stays without an image when memory runs out
        }

        // Pages are added at index 0. The pager places them by their position, not by their child
        // order.
        view.addView(imageLayout, 0);

        ImageButton btnDelete = imageLayout.findViewById(R.id.btn_delete);
        // The listener captures the position the page was created for. If the list shrinks while
        // this page is kept, the listener still reports that old position.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPagerClick.remove(position);
            }
        });

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
