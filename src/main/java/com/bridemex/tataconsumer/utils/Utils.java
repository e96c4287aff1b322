/*
 * Static helpers shared across the app: showing MessageDialog variants and plain alerts, checking
 * connectivity, validating EditText input, reading and writing the default SharedPreferences, and
 * image work such as resolving file paths from URIs, resizing, Base64 encoding and naming output
 * files. A group of getters reads JSON stored in preferences under the keys "user", "TERRITORY_",
 * "MARKETI_", "IDEAMANAGEMENT_" and "BADGE_". They parse it with Gson through MyApplication's app
 * context and filter it or pick from it. Most of them return an empty User, list or string when
 * the data is missing or cannot be parsed, and swallow the exception. The URI path helpers pick
 * their query by Android API level.
 */
package com.bridemex.tataconsumer.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridemex.tataconsumer.api.MyApplication;
import com.bridemex.tataconsumer.model.AzureResponce;
import com.bridemex.tataconsumer.model.BadgeOfHonour;
import com.bridemex.tataconsumer.model.IdeaCategory;
import com.bridemex.tataconsumer.model.MarketCategory;
import com.bridemex.tataconsumer.model.Territory;
import com.bridemex.tataconsumer.model.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Subfolder of the public Pictures directory, used by getAbsolutePath and
     * getOutputMediaFileUri.
     */
    public static final String folderName ="Bridemex";

    public static void showDialogSuccess(final FragmentManager fm, String msg) {
        MessageDialog fragment = MessageDialog.newInstance(msg, MessageDialog.SUCCESS);
        // The success and error dialogs share the tag "MessageDialog". The progress dialog uses
        // "process" and is returned so the caller can dismiss it when the work ends.
        fragment.show(fm, "MessageDialog");
    }

    public static void showDialogWrong(FragmentManager fm, String msg) {
        MessageDialog fragment = MessageDialog.newInstance(msg, MessageDialog.ERROR);
        fragment.show(fm, "MessageDialog");
    }

    public static MessageDialog showDialogProcess(FragmentManager fm, String msg) {
        MessageDialog fragment = MessageDialog.newInstance(msg, MessageDialog.PROCESS);
        fragment.show(fm,"process");
        return fragment;
    }


    /**
     * A plain AlertDialog with only a message and no buttons.
     */
    public static void displayDialog(String message, Context activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.create().show();
    }

    /**
     * Scans every network and returns true at the first one in the CONNECTED state; it returns
     * false when ConnectivityManager or its list is null.
     */
    public static boolean isInternetAvailable(Context con) {
        boolean ret = false;
        ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        ret = true;
                        break;
                    }
                }
        }

        return ret;
    }

    public static void animateImage(ImageView imageView, int duration) {

        // Starts the view shifted up by its drawable's intrinsic height and slides it back to its
        // normal position after a 700 ms delay, over duration ms. The view must already have a
        // drawable.
        imageView.setTranslationY(-imageView.getDrawable().getIntrinsicHeight());
        imageView
                .animate()
                .translationY(0)
                .setDuration(duration)
                .setStartDelay(700);
    }

    public static boolean isValidEmail(EditText editText) {
        String email = editText.getText().toString();

        // An empty field and a malformed address both get the same error text; a valid address
        // clears any earlier error.
        if (email.isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            setError(editText, "Enter a valid Username");
            return false;
        }

        editText.setError(null);
        return true;
    }

    public static boolean isNotEmpty(EditText editText, String msg) {
        if (editText.getText().toString().isEmpty()) {
            setError(editText, msg);
            return false;
        }

        editText.setError(null);
        return true;
    }

    public static boolean isNotEmpty(EditText editText) {
        if (editText.getText().toString().isEmpty()) {
            setError(editText, "please fill out this field");
            return false;
        }

        editText.setError(null);
        return true;
    }

    /**
     * True only for a non-null, non-empty string. The preference getters use it to tell whether
     * stored JSON is present.
     */
    public static boolean isNotEmpty(String msg) {
        return msg != null && !msg.isEmpty();
    }


    public static void setError(EditText editText, String msg) {
        // Focus is moved first so the error popup appears on this field.
        editText.requestFocus();
        editText.setError(msg);
    }


    public static void saveToPreferences(Context context, String preferenceName, String preferenceValue) {
        // All four preference helpers use the default SharedPreferences of the application
        // context, so keys are shared across the whole app; apply writes to disk asynchronously.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(preferenceName, preferenceValue);
        editor.apply();
    }

    public static void saveToPreferences(Context context, String preferenceName, boolean preferenceValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(preferenceName, preferenceValue);
        editor.apply();
    }

    public static String readFromPreferences(Context context, String preferenceName, String defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getString(preferenceName, defaultValue);
    }

    public static boolean readFromPreferences(Context context, String preferenceName, boolean defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getBoolean(preferenceName, defaultValue);
    }
    /**
     * Unlike the other helpers, this one is an instance method. It reads the whole file in
     * 1024-byte chunks and returns null if the file cannot be opened or read, since every
     * exception is caught.
     */
    public byte[] convertFileInTOByte(String path)
    {
        byte[] data = null;
        try (FileInputStream inputStream = new FileInputStream(path)) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int nRead;
            byte[] d = new byte[1024];
            while ((nRead = inputStream.read(d, 0, d.length)) != -1)
            {
                buffer.write(d, 0, nRead);
            }
            data = buffer.toByteArray();
        }catch (Exception e){
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The longer side becomes maxSize. For example, 4000x3000 with 1000 gives 1000x750, and
     * 3000x4000 gives 750x1000.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float)width / (float) height;
        // A ratio above 1 means landscape. A square image takes the else branch, so 500x500 with
        // maxSize 1000 gives 1000x1000; smaller images are enlarged as well.
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    //get path from Uri
    public static String getImagePath(Context context,Uri imageUri){
        // Below API 11 the resolver is queried directly, API 11 to 18 goes through CursorLoader,
        // and API 19 and up goes through DocumentsContract.
        int currentApiVersion = Build.VERSION.SDK_INT;

        if(currentApiVersion<Build.VERSION_CODES.HONEYCOMB)
        {
            return getRealPathFromURI_BelowAPI11(context, imageUri);

        }else if(currentApiVersion<19){
            return getRealPathFromURI_API11to18(context, imageUri);

        }else{

            return getRealPathFromURI_API19(context, imageUri);
        }

    }
    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API19(Context context, Uri uri){
        String filePath = "";
        // getDocumentId expects a document URI. The text after the first colon in the id is used
        // as the MediaStore _ID.
        String wholeID = DocumentsContract.getDocumentId(uri);

        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        String[] column = { MediaStore.Images.Media.DATA };

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        // Looks up the DATA column of the external image row whose _ID matches.
        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{ id }, null);

        int columnIndex = cursor.getColumnIndex(column[0]);

        // If no row matches, the method returns an empty string rather than null.
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    public static String getRealPathFromURI_API11to18(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String result = null;

        CursorLoader cursorLoader = new CursorLoader(
                context,
                contentUri, proj, null, null, null);
        // loadInBackground runs the query on the calling thread. A null cursor or an empty result
        // leaves the returned path null.
        Cursor cursor = cursorLoader.loadInBackground();

        if (cursor != null) {
            int column_index =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst())
                result = cursor.getString(column_index);
            cursor.close();
        }
        return result;
    }

    public static String getRealPathFromURI_BelowAPI11(Context context, Uri contentUri){
        String[] proj = {MediaStore.Images.Media.DATA};
        // Queries the given URI itself for the DATA column and reads the first row.
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        int column_index
                = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }


    public static User getUserInfo() {
        User user;
        Gson gson = new Gson();
        // The "user" preference holds a JSON array whose first element is the user object. A
        // missing value reads as "", which fails array parsing and yields an empty User.
        String json = Utils.readFromPreferences(MyApplication.getAppContext(), "user", "");
        try {
            JSONArray jsonarray = new JSONArray(json);
            // getString(0) returns the first element as JSON text, which Gson then maps onto User.
            json = jsonarray.getString(0);
            user = gson.fromJson(json, User.class);
        } catch (JSONException e) {
            e.printStackTrace();
            user = new User();
        }
        return user;
    }

    public static AzureResponce getAzureResponce(JSONObject res){
        Gson gson = new Gson();
        // A TypeToken of a non-generic class resolves to the same type as AzureResponce.class.
        Type listType = new TypeToken<AzureResponce >(){}.getType();
        return gson.fromJson(res.toString(), listType);
    }

    public static String getUserId() {
        User user;

        Gson gson = new Gson();
        // Same parsing as getUserInfo, but returns only the user id; with nothing stored, this
        // returns the id of an empty User.
        String json = Utils.readFromPreferences(MyApplication.getAppContext(), "user", "");
        try {
            JSONArray jsonarray = new JSONArray(json);
            json = jsonarray.getString(0);
            user = gson.fromJson(json, User.class);
        } catch (JSONException e) {
            e.printStackTrace();
            user = new User();
        }

        return user.getUserid();
    }

    public static List<Territory> getTerritoryList(){

        List<Territory> territories = new ArrayList<>();
        try {

            Gson gson = new Gson();
            // A null default means missing data takes the else branch: it shows a "Sync Data"
            // toast and returns an empty list.
            String json = Utils.readFromPreferences(MyApplication.getAppContext(), "TERRITORY_", null);
            if (Utils.isNotEmpty(json)) {
                Type listType = new TypeToken<List<Territory>>() {
                }.getType();

                territories = gson.fromJson(json, listType);


            }else {
                Toast.makeText(MyApplication.getAppContext(), "Sync Data", Toast.LENGTH_LONG).show();
            }

        }catch (Exception e){

        }
        return territories;
    }

    public static List<MarketCategory> getMarketCategoryList(){

        List<MarketCategory> markets = new ArrayList<>();
        try {

            Gson gson = new Gson();
            // No presence check here. With nothing stored, Gson returns null for null input, the
            // loop throws, and the catch returns an empty list without a toast.
            String json = Utils.readFromPreferences(MyApplication.getAppContext(), "MARKETI_", null);

                Type listType = new TypeToken<List<MarketCategory>>() {
                }.getType();

            for (MarketCategory m:(List<MarketCategory>)gson.fromJson(json, listType)) {
                // A parent id of 0 marks a top-level category; children are fetched by parent id
                // through getMarketSubCategory_.
                if (m.getParentCategoryID()==0)
                    markets.add(m);
            }

        }catch (Exception e){

        }
        return markets;
    }

    public static List<MarketCategory> getMarketSubCategory_(int sid){

        List<MarketCategory> markets = new ArrayList<>();
        try {

            Gson gson = new Gson();
            String json = Utils.readFromPreferences(MyApplication.getAppContext(), "MARKETI_", null);

            if (Utils.isNotEmpty(json)) {
                Type listType = new TypeToken<List<MarketCategory>>() {
                }.getType();

                for (MarketCategory m:(List<MarketCategory>)gson.fromJson(json, listType)) {
                    // Keeps only the direct children of sid. For example, sid 5 returns the
                    // categories whose ParentCategoryID is 5.
                    if (m.getParentCategoryID()==sid)
                        markets.add(m);
                }
            }else {
                Toast.makeText(MyApplication.getAppContext(), "Sync Data", Toast.LENGTH_LONG).show();
            }

        }catch (Exception e){

        }
        return markets;
    }


    public static List<IdeaCategory> getIdeaCategoryList(){

        List<IdeaCategory> markets = new ArrayList<>();
        try {

            Gson gson = new Gson();
            // Same pattern as getMarketCategoryList but over the idea categories: no presence
            // check, and missing data yields an empty list through the catch.
            String json = Utils.readFromPreferences(MyApplication.getAppContext(), "IDEAMANAGEMENT_", null);

            Type listType = new TypeToken<List<IdeaCategory>>() {
            }.getType();

            for (IdeaCategory m:(List<IdeaCategory>)gson.fromJson(json, listType)) {
                if (m.getParentCategoryID()==0)
                    markets.add(m);
            }

        }catch (Exception e){

        }
        return markets;
    }

    public static List<IdeaCategory> getIdeaSubCategory(int sid){

        List<IdeaCategory> markets = new ArrayList<>();
        try {

            Gson gson = new Gson();
            String json = Utils.readFromPreferences(MyApplication.getAppContext(), "IDEAMANAGEMENT_", null);
            if (Utils.isNotEmpty(json)) {
                Type listType = new TypeToken<List<IdeaCategory>>() {
                }.getType();

                for (IdeaCategory m : (List<IdeaCategory>) gson.fromJson(json, listType)) {
                    // Returns the direct children of sid among the idea categories; missing data
                    // shows the "Sync Data" toast instead.
                    if (m.getParentCategoryID() == sid)
                        markets.add(m);
                }
            }else {
                Toast.makeText(MyApplication.getAppContext(), "Sync Data", Toast.LENGTH_LONG).show();
            }

        }catch (Exception e){

        }
        return markets;
    }

    public static String getBadgeOfHonourname(){

        String name="";
        try {

            Gson gson = new Gson();
            String json = Utils.readFromPreferences(MyApplication.getAppContext(), "BADGE_", null);
            if (Utils.isNotEmpty(json)){
                Type listType = new TypeToken<List<BadgeOfHonour>>() {
                }.getType();
                List<BadgeOfHonour> badgeOfHonours= gson.fromJson(json, listType);
                // Only the first badge in the stored list is used; a missing, empty or unreadable
                // list leaves the name as "".
                if (badgeOfHonours.size()>0)
                    name = badgeOfHonours.get(0).getBadgeOfHonourname();
            }
        }catch (Exception e){

        }
        return name;
    }

    public static String getBadgeOfHonourResoun(){

        String reason="";
        try {

            Gson gson = new Gson();
            String json = Utils.readFromPreferences(MyApplication.getAppContext(), "BADGE_", null);
            if (Utils.isNotEmpty(json)){
                Type listType = new TypeToken<List<BadgeOfHonour>>() {
                }.getType();
                List<BadgeOfHonour> badgeOfHonours= gson.fromJson(json, listType);
                // Reads the reason from the same first badge; it falls back to "" in the same
                // cases as getBadgeOfHonourname.
                if (badgeOfHonours.size()>0)
                    reason = badgeOfHonours.get(0).getBadgeOfHonourReason();
            }
        }catch (Exception e){

        }
        return reason;
    }

    public static String getUnicId(){
        // Appends whole seconds since the epoch to the user id. For example, id "u7" at second
        // 1000 gives "u71000", and two calls within the same second return the same value. A null
        // id gives a value starting with "null".
        return Utils.getUserId()+System.currentTimeMillis()/1000;
    }

    public static String getDate(){
        Date date = new Date();
        String strDateFormat = "yyyy-MM-dd";
        // Uses the device's default locale, which decides the digits used in the output.
        SimpleDateFormat sdf = new SimpleDateFormat(strDateFormat, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Scales to a width of 2048, upscaling smaller images too, then encodes as JPEG quality 100
     * and Base64 with line breaks. For example, 4000x3000 becomes 2048x1536. Only a file that
     * cannot be opened or read, or an OutOfMemoryError, returns null; other failures, such as a
     * file that is no image, propagate.
     */
    public static String getBase64FromLocal(Context mcontext,String imageUri) {

        Bitmap bm =null;
        String encodedImage = null;

        try {
            File cover= new File(imageUri);
            try (FileInputStream in = new FileInputStream(cover)) {
                bm= BitmapFactory.decodeStream(in);
            }

            int w = bm.getWidth();
            int h = bm.getHeight();

            int scale = 2048;
            // Width is fixed and height follows the aspect ratio. For example, 1000x500 gives
            // 2048x1024, and the double is truncated when it is cast to int.
            int NW = scale;
            // New height keeps the aspect ratio at a fixed width of 2048
            double NH = h * ((double) NW / w);

            bm = Bitmap.createScaledBitmap(bm,NW,(int) NH, true);

            ByteArrayOutputStream ByteStream = new ByteArrayOutputStream();
            // Quality 100 keeps the most detail, at the cost of the largest encoded size.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, ByteStream);
            byte [] b=ByteStream.toByteArray();

            encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

        } catch (IOException | OutOfMemoryError e) {
        }

        return encodedImage;
    }


    public static String getAbsolutePath(String fileName){
        // Only builds the path under the app's Pictures folder; it does not check that the folder
        // or the file exists.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        File faceFile= new File (mediaStorageDir, fileName);
        return faceFile.getAbsolutePath();
    }
    public static String getFileName( Context context,Uri uri) {
        String result = null;
        // For a content URI, the resolver's DISPLAY_NAME is used. Otherwise, or when no row comes
        // back, the name falls back to the last segment of the URI path.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        if (result == null) {
            result = uri.getPath();
            // For example, "/storage/pics/IMG_1.jpg" gives "IMG_1.jpg"; a path with no slash is
            // kept whole.
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }



    public static Uri getOutputMediaFileUri(Context context) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        if (!mediaStorageDir.exists())
        {
            // Creates the folder on first use and returns null if that fails, so callers must
            // handle a null URI.
            if (!mediaStorageDir.mkdirs())
            {
                Log.d(folderName, "failed to create directory");
                return null;
            }
        }

        // The timestamp uses the default locale and has one-second resolution.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        // The name is "IMG_" plus the user id plus the timestamp, with no separator between them,
        // so two captures in the same second get the same name. Only the URI is built here; no
        // file is created.
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + Utils.getUserId() +timeStamp + ".jpg");
        return Uri.fromFile(mediaFile);
    }
}
