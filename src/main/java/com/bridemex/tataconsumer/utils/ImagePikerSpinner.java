/*
 * Shows a two-item chooser dialog with "Camera" and "Gallery" and reports the picked position to a
 * callback supplied by the caller. The callback travels inside the fragment's arguments Bundle as
 * a Serializable, so the fragment must be created through newInstance. onCreateDialog reads the
 * callback back out of the arguments before it builds the list, and each tap on an item forwards
 * an index to it.
 */
package com.bridemex.tataconsumer.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.Serializable;

public class ImagePikerSpinner extends DialogFragment {

    //interface listener
    public interface ImageSpinner extends Serializable {
        void selectImageMode(int i);
    }

    ImageSpinner listener;


    public static ImagePikerSpinner newInstance(ImageSpinner listener, int d) {
        // Pass data as arguments
        Bundle args = new Bundle();
        // The callback is kept in the arguments rather than only in a field, so onCreateDialog can
        // read it back from getArguments.
        args.putSerializable("listener", listener);

        ImagePikerSpinner frag = new ImagePikerSpinner();
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        //get arguments
        this.listener = (ImagePikerSpinner.ImageSpinner) getArguments().getSerializable("listener");

        // Use the Builder class for the convenient dialog layout
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The order of this array fixes the indexes the callback receives: 0 means Camera and 1
        // means Gallery.
        final String[] option = new String[]{"Camera", "Gallery"};

        builder.setTitle("Select Image from..")
                .setItems(option, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // which is the tapped row's position, so tapping Camera sends 0 and
                        // tapping Gallery sends 1.
                        if (which == 0)
                            listener.selectImageMode(0);
                        else
                            listener.selectImageMode(1);


                    }
                });
        return builder.create();
    }

}
