/*
 * Binds the three views of a gallery row (the image, the delete button and the position text) into
 * an ImageAdapter.MyViewHolder. It finds each one by id in the source view and casts it to the
 * field type. unbind clears those fields and the stored holder, and it throws if called a second
 * time.
 */
package com.bridemex.tataconsumer.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridemex.tataconsumer.R;

public class ImageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ImageAdapter.MyViewHolder target;

  public ImageAdapter$MyViewHolder_ViewBinding(ImageAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.imhGallery = Utils.findRequiredViewAsType(source, R.id.img_gallery, "field 'imhGallery'", ImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imhGallery = null;
    target.btnDelete = null;
    target.txtNum = null;
  }
}
