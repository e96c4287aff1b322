/*
 * Robolectric tests with native graphics of three image paths: ImagePicker reading the camera's
 * result file, Utils.getBase64FromLocal encoding an upload, and ImageAdapter binding a picked Uri.
 * Each test writes its input with picture, a blank 1000x600 JPEG, so only the picture's size
 * matters to the outcome.
 */
package com.bridemex.tataconsumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Base64;
import android.widget.FrameLayout;

import com.bridemex.tataconsumer.adapter.ImageAdapter;

import com.bridemex.tataconsumer.utils.ImagePicker;
import com.bridemex.tataconsumer.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cameraResultIsResizedAndTurnedUpright() throws Exception {
        // No file was written: nothing to read.
        assertNull(ImagePicker.getImageFromResult(context, Activity.RESULT_OK, null));
        // With null data, getImageFromResult reads the file "tempImage" in the external cache
        // folder, which is why the first call returns null and this one returns a bitmap.
        File taken = picture(new File(context.getExternalCacheDir(), "tempImage"));
        ExifInterface exif = new ExifInterface(taken.getPath());
        // The EXIF orientation of 90 degrees is what makes the result come out taller than wide.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // Sampled by 5 and 3 it is under 400 wide, by 2 it is 500x300; then turned a quarter.
        Bitmap bitmap = ImagePicker.getImageFromResult(context, Activity.RESULT_OK, null);
        // A quarter turn swaps the sampled 500x300 into 300x500.
        assertEquals(300, bitmap.getWidth());
        assertEquals(500, bitmap.getHeight());
        // A cancelled result gives null even though the file now exists.
        assertNull(ImagePicker.getImageFromResult(context, Activity.RESULT_CANCELED, null));
    }

    @Test
    public void uploadsAreJpegs2048Wide() throws Exception {
        File photo = picture(new File(context.getCacheDir(), "photo.jpg"));
        // The upload is base64 text of a JPEG, so it is decoded back to measure the image.
        byte[] jpeg = Base64.decode(Utils.getBase64FromLocal(context, photo.getPath()), Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Scaling 1000x600 to 2048 wide keeps the ratio: 600 * 2048 / 1000 = 1228.8, which
        // truncates to 1228.
        assertEquals(2048, sent.getWidth());
        assertEquals(1228, sent.getHeight());
        // A path with no file gives null rather than an exception.
        assertNull(Utils.getBase64FromLocal(context, new File(context.getCacheDir(), "none.jpg").getPath()));
    }

    @Test
    public void pickedImageRowsShowTheImage() throws Exception {
        Uri photo = Uri.fromFile(picture(new File(context.getCacheDir(), "picked.jpg")));
        ImageAdapter adapter = new ImageAdapter(Collections.singletonList(photo));
        // A plain FrameLayout is enough to serve as the parent for inflating the row.
        ImageAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);
        // The counter shows position plus one over the list size: position 0 of one item gives
        // "1/1".
        assertEquals("1/1", row.txtNum.getText().toString());
        // A drawable is set right after binding, so the row shows the image without waiting.
        assertNotNull(row.imhGallery.getDrawable());
    }

    /** A 1000x600 JPEG. */
    private static File picture(File file) throws Exception {
        // The cache folder may not exist yet in a fresh test environment.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A new ARGB_8888 bitmap is fully transparent, which JPEG stores as a blank picture.
            Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
