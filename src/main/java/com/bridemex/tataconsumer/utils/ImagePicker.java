/*
 * Lets the user pick a picture from the gallery or take one with the camera, and turns the result
 * into a bitmap that is scaled down and turned upright. getPickImageIntent builds the chooser to
 * launch and points camera apps at a fixed temp file in the external cache directory.
 * getImageFromResult is then called with the activity result and decides, from the returned
 * intent, whether that file or a gallery URI holds the image. The image is decoded at falling
 * sample sizes until it is wide enough. Its rotation is read from EXIF data for camera shots or
 * from the media store for gallery items.
 */
package com.bridemex.tataconsumer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import com.bridemex.tataconsumer.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {


    private final static String TEMP_IMAGE_NAME = "tempImage";

    private static final int DEFAULT_MIN_WIDTH_QUALITY = 400;        // min pixels
    /**
     * Public and static, so a change here affects every later decode in the process;
     * getImageResized accepts the first decode that is at least this wide.
     */
    public static int minWidthQuality = DEFAULT_MIN_WIDTH_QUALITY;

    private final static String TAG = "ImagePicker";

    /**
     * Returns null when no installed activity can handle either intent, so callers must check
     * before starting it.
     */
    public static Intent getPickImageIntent(Context context) {
        Intent chooserIntent = null;

        List<Intent> intentList = new ArrayList<>();

        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("return-data",true);
        // Camera apps are told to write the full image to the temp file, which getImageFromResult
        // later reads back from the same path.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile(context)));

        // Pick targets are added before capture targets, so the last list entry is a camera app
        // whenever one exists.
        intentList = addIntentsToList(context, intentList, pickIntent);
        intentList = addIntentsToList(context, intentList, takePhotoIntent);

        if (intentList.size() > 0) {
            // The last entry becomes the chooser's main intent and the rest are offered through
            // EXTRA_INITIAL_INTENTS, so each resolved app appears once.
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1),
                    context.getString(R.string.pick_image_intent_text));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[] {}));
        }

        return chooserIntent;
    }

    /**
     * Adds one copy of intent for each activity that can resolve it, each pinned to that
     * activity's package with setPackage; the same list is returned for chaining.
     */
    private static List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setPackage(packageName);
            list.add(targetedIntent);
            Log.d(TAG, "Intent: " + intent.getAction() + " package: " + packageName);
        }
        return list;
    }

    /**
     * Get Bitmap of the image received from camera or gallery.
     *
     * @param context    Context you are using.
     * @param resultCode Activity result.
     * @param imageReturnedIntent Intent which was received.
     * @return Result Bitmap.
     */
    public static Bitmap getImageFromResult(Context context, int resultCode, Intent imageReturnedIntent) {
        Log.d(TAG, "getImageFromResult, resultCode: " + resultCode);
        Bitmap bm = null;
        File imageFile = getTempFile(context);
        // Any result other than RESULT_OK, or content that cannot be opened, returns null.
        if (resultCode == Activity.RESULT_OK) {
            Uri selectedImage;
            // The result counts as a camera shot when there is no intent, no data URI, or a URI
            // containing the temp file path; only otherwise is the returned URI treated as a
            // gallery item.
            boolean isCamera = (imageReturnedIntent == null ||
                    imageReturnedIntent.getData() == null  ||
                    imageReturnedIntent.getData().toString().contains(imageFile.toString()));
            if (isCamera) {                                 /** CAMERA **/
                selectedImage = Uri.fromFile(imageFile);
            } else {                                        /** ALBUM **/
                selectedImage = imageReturnedIntent.getData();
            }
            Log.d(TAG, "selectedImage: " + selectedImage);

            // Resizing happens first and rotation second, so the rotation works on the smaller
            // bitmap.
            bm = getImageResized(context, selectedImage);
            int rotation = getRotation(context, selectedImage, isCamera);
            bm = rotate(bm, rotation);
        }
        return bm;
    }

    /**
     * The file name is always the same, so each capture overwrites the previous one; mkdirs makes
     * sure the cache directory exists before a camera app writes there.
     */
    private static File getTempFile(Context context) {
        File imageFile = new File(context.getExternalCacheDir(), TEMP_IMAGE_NAME);
        imageFile.getParentFile().mkdirs();
        return imageFile;
    }

    /**
     * Decodes theUri at the given inSampleSize and returns null when the content resolver cannot
     * open the URI.
     */
    private static Bitmap decodeBitmap(Context context, Uri theUri, int sampleSize){
        Bitmap actuallyUsableBitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;

        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(theUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        actuallyUsableBitmap = BitmapFactory.decodeFileDescriptor(
                fileDescriptor.getFileDescriptor(), null, options);
        try {
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.d(TAG, options.inSampleSize + " sample method bitmap ... " +
                actuallyUsableBitmap.getWidth() + " " + actuallyUsableBitmap.getHeight());

        return actuallyUsableBitmap;
    }

    private static Bitmap getImageResized(Context context, Uri selectedImage) {
        Bitmap bm;
        // Tries sample sizes from coarsest to finest, and BitmapFactory rounds each down to a
        // power of two. The loop stops at the first bitmap at least minWidthQuality wide, or after
        // size 1. A 600-pixel-wide picture stays under 400 at 5, 3 and 2, so it ends up decoded at
        // full size.
        int[] sampleSizes = new int[] { 5, 3, 2, 1 };
        int i = 0;
        do {
            bm = decodeBitmap(context, selectedImage, sampleSizes[i]);
            // If the URI cannot be opened, the method returns null at once without trying finer
            // sizes.
            if (bm == null)
                return null;
            Log.d(TAG, "resizer: new bitmap width = " + bm.getWidth());
            i++;
        } while (bm.getWidth() < minWidthQuality && i < sampleSizes.length);
        return bm;
    }

    /**
     * Camera shots are read through EXIF data on the file, gallery picks through the media store's
     * orientation column.
     */
    private static int getRotation(Context context, Uri imageUri, boolean isCamera) {
        int rotation;
        if (isCamera) {
            rotation = getRotationFromCamera(context, imageUri);
        } else {
            rotation = getRotationFromGallery(context, imageUri);
        }
        Log.d(TAG, "Image rotation: " + rotation);
        return rotation;
    }

    private static int getRotationFromCamera(Context context, Uri imageFile) {
        int rotate = 0;
        try {

            context.getContentResolver().notifyChange(imageFile, null);
            // ExifInterface is given the path taken from the file URI, so this route serves the
            // temp file written by the camera.
            ExifInterface exif = new ExifInterface(imageFile.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three plain rotation tags map to degrees; any other EXIF orientation,
            // including flips, yields 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays 0 if the file cannot be read, so the image is left as decoded.
        return rotate;
    }

    /**
     * Get rotation degrees from Bitmap received from Gallery
     *
     * @param context Context you are using
     * @param selectedImage Uri of Bitmap got from gallery
     * @return Rotation degrees
     */
    public static int getRotationFromGallery(Context context, Uri selectedImage) {
        // Stays 0 when the query throws or returns no cursor or no row, so a failed lookup leaves
        // the image unrotated.
        int result = 0;
        String[] columns = { MediaStore.Images.Media.ORIENTATION };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(selectedImage, columns, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int orientationColumnIndex = cursor.getColumnIndex(columns[0]);
                result = cursor.getInt(orientationColumnIndex);
            }
        } catch (Exception e) {
                //Do nothing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }


    /**
     * Builds a new, filtered, rotated bitmap only when rotation is non-zero; otherwise the same
     * bitmap is returned.
     */
    private static Bitmap rotate(Bitmap bm, int rotation) {
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        }
        return bm;
    }



}
