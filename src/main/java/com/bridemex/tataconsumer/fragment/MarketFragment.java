/*
 * Collects a market-intelligence entry. The entry has territory, category and sub-category chosen
 * through CustomSpinner dialogs, an observation, a suggested action, a radio choice and photos
 * shown in a ViewPager slider. Photos come from the camera, written to a FileProvider temp file,
 * or from a gallery chooser, each after its runtime permission is granted; onActivityResult
 * appends them to selectedImages and rebuilds the slider. On submit the form is validated, each
 * photo and the entry are stored through DatabaseHelper, and one upload per photo plus one entry
 * call are started. AppNetworkCallResponce counts the replies against rqCount; when all have
 * arrived it resets the form and sends the host back through HomeButtonClick(0).
 */
package com.bridemex.tataconsumer.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.bridemex.tataconsumer.R;
import com.bridemex.tataconsumer.adapter.SliderAdapter;
import com.bridemex.tataconsumer.api.API;
import com.bridemex.tataconsumer.api.AppNetworkCalls;
import com.bridemex.tataconsumer.model.IdeaPhotos;
import com.bridemex.tataconsumer.model.Images_;
import com.bridemex.tataconsumer.model.Market;
import com.bridemex.tataconsumer.utils.CustomSpinner;
import com.bridemex.tataconsumer.utils.DatabaseHelper;
import com.bridemex.tataconsumer.utils.ImagePikerSpinner;
import com.bridemex.tataconsumer.utils.MessageDialog;
import com.bridemex.tataconsumer.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

public class MarketFragment extends Fragment implements AppNetworkCalls.AppNetworkCallListener, SliderAdapter.viewPagerClick {


    /**
     * Request code for the camera permission. A grant opens the camera.
     */
    private final static int REQUEST_CAMERA_PERMISSION = 21;
    /**
     * Request code for the storage permissions; a grant opens the gallery chooser from
     * onRequestPermissionsResult.
     */
    private final static int REQUEST_PERMISSION = 22;
    /**
     * Request code passed by openCameraIntent and matched in onActivityResult to add the captured
     * file.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 100;
    DatabaseHelper databaseHelper;
    /**
     * Request code for the gallery chooser; onActivityResult reads either a single URI or ClipData
     * for it.
     */
    private static int SELECT_PICTURES = 1;
    @BindView(R.id.mfbtn_submit)
    ImageView btnSubmin;

    @BindView(R.id.mfinput_territory)
    EditText territory;
    /**
     * CustomSpinner receives both this field's id and the visible field's id; submit validates
     * this hidden value but shows any error on the visible territory field.
     */
    @BindView(R.id.mfinput_territory_value)
    EditText territoryValue;
    @BindView(R.id.mfinput_category)
    EditText category;
    /**
     * Its text is split on commas, and the first part is used as the category number, both for the
     * sub-category dialog and in the submitted Market.
     */
    @BindView(R.id.mfinput_category_value)
    EditText categoryValue;
    @BindView(R.id.mfinput_sub_category_value)
    EditText categoryValueSub;
    @BindView(R.id.mfinput_sub_category)
    EditText categorySub;

    @BindView(R.id.mfinput_observation)
    EditText observation;
    @BindView(R.id.mfinput_s_action)
    EditText action;
    @BindView(R.id.mfradioGroup)
    RadioGroup rg;


    @BindView(R.id.mfpager)
    ViewPager mPager;
    @BindView(R.id.mfindicator)
    CircleIndicator indicator;

    /**
     * The host activity, cast in onCreateView; a host that does not implement HomeListener causes
     * a ClassCastException there.
     */
    private HomeFragment.HomeListener listener;
    Unbinder unbinder;
    /**
     * The pending photos. Every SliderAdapter is built from this list, and it is cleared only
     * after all submit responses arrive.
     */
    List<Images_> selectedImages = new ArrayList<>();
    public Context context;

    SliderAdapter sliderAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached so that later callbacks such as permission results and network responses can use
        // it for toasts and the database.
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_market, container, false);
        databaseHelper = new DatabaseHelper(context);
        // Binding has to run before the view fields below are touched, or mPager and rg would
        // still be null.
        unbinder = ButterKnife.bind(this, view);
        listener = (HomeFragment.HomeListener) getActivity();
        sliderAdapter = new SliderAdapter(getContext(), selectedImages, this);
        mPager.setAdapter(sliderAdapter);
        indicator.setViewPager(mPager);
        // The list is empty here, so 0 is passed; ViewPager treats values below 1 as its default
        // of 1.
        mPager.setOffscreenPageLimit(selectedImages.size());

        // Maps the checked radio id to appliedFor; any other id leaves the previous value, which
        // starts as "CPB Portfolio".
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mfrd1:
                        appliedFor = "CPB Portfolio";
                        break;
                    case R.id.mfrd2:
                        appliedFor = "Competition";
                        break;
                }
            }
        });
        // Callback handed to ImagePikerSpinner. Mode 0 means camera and mode 1 means gallery; any
        // other mode does nothing. The camera permission is checked at runtime only from Android M
        // on, while the storage permission is checked on every version.
        imageSpinner = new ImagePikerSpinner.ImageSpinner() {
            @Override
            public void selectImageMode(int mode) {
                if (mode == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            openCameraIntent();
                        } else {
                            String[] permissionRequest = {Manifest.permission.CAMERA};
                            // The answer arrives in onRequestPermissionsResult under
                            // REQUEST_CAMERA_PERMISSION, which opens the camera on a grant.
                            requestPermissions(permissionRequest, REQUEST_CAMERA_PERMISSION);
                        }
                    } else {
                        openCameraIntent();
                    }

                } else if (mode == 1) {
                    try {
                        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // You can directly ask for the permission.
                            requestPermissions(
                                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    },
                                    REQUEST_PERMISSION);
                        } else {
                            selectImageFromGalary();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        return view;
    }

    /**
     * ACTION_GET_CONTENT with EXTRA_ALLOW_MULTIPLE lets the picker return one URI in getData or
     * several in ClipData; onActivityResult handles both.
     */
    public void selectImageFromGalary() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURES);

    }

    /**
     * createImageFile sets these before the camera starts, and onActivityResult reads
     * imageFilePath when the capture succeeds.
     */
    String imageFilePath, imageFileName;

    private void openCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // A null resolveActivity result means no app can take pictures, and the method then does
        // nothing at all.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // On IOException, photoFile stays null, so the camera is not launched.
                photoFile = createImageFile();

            } catch (IOException ex) {
                Log.e("error", "sumthing went wrong");
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
            }
            if (photoFile != null) {
                // FileProvider throws IllegalArgumentException unless a provider with this
                // authority is declared and its paths cover the storage directory.
                Uri photoURI = FileProvider.getUriForFile(context, "com.bridemex.tataconsumer.provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_CAPTURE_IMAGE);
            }
        }

    }

    private File createImageFile() throws IOException {

        // Create an image file name for Capture Image
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The prefix uses the pattern yyyyMMdd_HHmmss; createTempFile adds random characters
        // before ".jpg", so two captures in the same second still get distinct files.
        imageFileName = "IMG_" + timeStamp + "_";
        // getExternalFilesDir can return null when external storage is unavailable; createTempFile
        // then uses the default temporary directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        imageFilePath = image.getAbsolutePath();
        return image;
    }

    @OnClick(R.id.mfimg_my_box)
    public void btnBox() {
        Log.e("okoko", "click");
        // Passes 3 to the host's HomeButtonClick.
        listener.HomeButtonClick(3);
    }

    ImagePikerSpinner.ImageSpinner imageSpinner;

    @OnClick(R.id.mfbtn_add_image)
    public void btnAddImagesClick(View view) {
        // The dialog calls back into imageSpinner, which only exists after onCreateView has run.
        DialogFragment dialogFragment = ImagePikerSpinner.newInstance(imageSpinner, 0);
        dialogFragment.show(getFragmentManager(), "customSpinner");
    }

    @OnClick(R.id.mfinput_territory)
    public void territoryClick(View v) {
        // CustomSpinner is given the hint, a number and the ids of both the visible field and its
        // hidden value field.
        DialogFragment dialogFragment = CustomSpinner.newInstance(R.string.hint_territory_selection
                , 2, R.id.mfinput_territory, R.id.mfinput_territory_value);
        dialogFragment.show(getFragmentManager(), "customSpinner");
    }

    @OnClick(R.id.mfinput_category)
    public void categoryClick(View v) {

        DialogFragment dialogFragment = CustomSpinner.newInstance(R.string.hint_category,
                1, R.id.mfinput_category, R.id.mfinput_category_value);
        dialogFragment.show(getFragmentManager(), "customSpinner");
        // The sub-category list depends on the category number, so the old sub-category is cleared
        // as soon as the category dialog opens.
        categorySub.setText("");
        categoryValueSub.setText("");
    }

    @OnClick(R.id.mfinput_sub_category)
    public void subCategoryClick(View v) {
        // With a value such as "12,abc", spiltId[0] is "12" and 12 is passed to the dialog; a
        // non-numeric first part throws NumberFormatException, which is not caught here.
        String cat = categoryValue.getText().toString();

        if (Utils.isNotEmpty(cat)) {
            String[] spiltId = cat.split(",");
            Log.e("sub category", cat + "   " + spiltId[0]);
            DialogFragment dialogFragment = CustomSpinner.newInstance(R.string.hint_sub_category,
                    1, R.id.mfinput_sub_category, R.id.mfinput_sub_category_value, Integer.parseInt(spiltId[0]));
            dialogFragment.show(getFragmentManager(), "customSpinner");
        } else {
            Toast.makeText(context, "Select product category first", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION: {
                // grantResults is empty when the request is interrupted, so the length is checked
                // before reading index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCameraIntent();
                } else {
                    Toast.makeText(context, "Camera Permission is required to access App.", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case REQUEST_PERMISSION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Same chooser intent as selectImageFromGalary.
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURES);
                } else {
                    Toast.makeText(getActivity(), "Storage Permission is required to access App.", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // For a single pick the URI is in getData. For several, each ClipData item gets its
            // index in the name, so with id X the second image is "Img_X_1.jpg".
            if (requestCode == SELECT_PICTURES && resultCode == Activity.RESULT_OK && null != data) {


                if (data.getData() != null) {
                    Uri selectedImage = data.getData();
                    String path = Utils.getImagePath(getContext(), selectedImage);
                    String name = "Img_" + Utils.getUnicId() + ".jpg";
                    selectedImages.add(new Images_(path, name));

                } else {
                    if (data.getClipData() != null) {
                        ClipData cd = data.getClipData();
                        for (int i = 0; i < cd.getItemCount(); i++) {
                            ClipData.Item item = cd.getItemAt(i);
                            Uri uri = item.getUri();
                            String path = Utils.getImagePath(getContext(), uri);
                            String name = "Img_" + Utils.getUnicId() + "_" + i + ".jpg";
                            selectedImages.add(new Images_(path, name));
                        }
                    }
                }
            } else if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {
                Log.e("path", "" + imageFilePath);
                selectedImages.add(new Images_(imageFilePath, new File(imageFilePath).getName()));
            } else {
                Toast.makeText(context, "You haven't picked Image",
                        Toast.LENGTH_LONG).show();
            }

            // The slider is rebuilt with a new adapter and indicator binding, and the offscreen
            // limit matches the image count so every page stays loaded.
            if (selectedImages.size() > 0) {
                sliderAdapter = new SliderAdapter(getContext(), selectedImages, this);
                mPager.setAdapter(sliderAdapter);
                indicator.setViewPager(mPager);
                mPager.setOffscreenPageLimit(selectedImages.size());
            }
        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    String uId;
    String appliedFor = "CPB Portfolio";

    @OnClick(R.id.mfbtn_submit)
    public void btnSubmitClick(View v) {

        // The progress dialog is shown before validation, so every early return below has to
        // dismiss it.
        dialog = MessageDialog.newInstance("", MessageDialog.PROCESS);
        dialog.show(getChildFragmentManager(), "PROCESS");

        if (Utils.isNotEmpty(territoryValue)) {
            territory.setError(null);
        } else {
            Utils.setError(territory, "please fill out this field");
        }

        if (Utils.isNotEmpty(categoryValue)) {
            category.setError(null);
        } else {
            Utils.setError(category, "please fill out this field");
        }

        if (Utils.isNotEmpty(categoryValueSub)) {
            categorySub.setError(null);
        } else {
            Utils.setError(categorySub, "please fill out this field");
        }

        // A missing observation stops the submit at once; the other three checks only set errors,
        // which the next test acts on.
        if (Utils.isNotEmpty(observation)) {
            observation.setError(null);
        } else {
            Utils.setError(observation, "please fill out this field");
            if (dialog != null)
                dialog.dismiss();
            return;
        }
        // Any error still set on a visible field blocks the submit.
        if (territory.getError() != null || category.getError() != null || categorySub.getError() != null) {
            if (dialog != null)
                dialog.dismiss();
            return;
        }

        // Disabled until every response arrives or an exception occurs, to block a second submit
        // while requests are pending.
        btnSubmin.setEnabled(false);

        // One response is expected per image plus one for the entry itself; with 2 images rqCount
        // is 3.
        rqCount = selectedImages.size() + 1;
        rsCount = 0;
        try {
            uId = Utils.getUnicId();
            Market info = new Market();
            info.setAppliedFor(appliedFor);
            info.setTerritoryNum(territoryValue.getText().toString());
            info.setMarketIntelligenceCategoryNum(categoryValue.getText().toString().split(",")[0]);
            info.setMarketIntelligenceSubCategoryNum(categoryValueSub.getText().toString().split(",")[0]);
            info.setObservation(observation.getText().toString());
            info.setSuggestedActions(action.getText().toString());
            info.setUniqueIDToLink(uId);
            info.setInsertdate(Utils.getDate());
            String allImages = "";
            // An entry without images keeps the empty name list.
            info.setImagesNameSepratedByComma(allImages);

            if (selectedImages.size() > 0) {

                StringBuilder allM = new StringBuilder();
                for (int i = 0; i < selectedImages.size(); i++) {
                    Images_ p = selectedImages.get(i);
                    allM.append(p.getName() + ",");
                    String name = p.getName();
                    String path = p.getPath();
                    // Each photo is stored locally first, and its row id pd goes with the upload,
                    // so a successful reply can delete that row.
                    IdeaPhotos photos = new IdeaPhotos(0, uId, name, name, path);
                    int pd = databaseHelper.insertPhotos(photos);
                    API.UploadImage(this, name, path, context, pd);
                }
                // Removes the trailing comma: "a.jpg,b.jpg," becomes "a.jpg,b.jpg".
                allM.deleteCharAt(allM.length() - 1);
                allImages = allM.toString();
                info.setImagesNameSepratedByComma(allImages);
            }

            // The entry's local row id becomes its num and is sent with the call, so the callback
            // can delete the row on success.
            int d = databaseHelper.insertMarket(info);
            info.setNum(d);
            API.AddMarketIntelligence(this, info, d);
            Log.e("image details", new Gson().toJson(databaseHelper.getPhotoList(uId)) + " ");
        } catch (Exception e) {
            // On any failure an error dialog is shown, the progress dialog is dismissed and submit
            // is enabled again.
            String error = e.getCause() + String.valueOf(e.getLocalizedMessage()).getBytes().toString() + e.getMessage();
            Utils.displayDialog(error + "", context);
            if (dialog != null)
                dialog.dismiss();
            btnSubmin.setEnabled(true);

        }
    }

    /**
     * Shared between btnSubmitClick, which sets the expected count, and AppNetworkCallResponce,
     * which counts the replies.
     */
    int rqCount = 0;
    int rsCount = 0;
    MessageDialog dialog = null;
    boolean error = true;

    /**
     * Called once per started request. Type 6 deletes the photo row and type 7 deletes the market
     * row with dbId, but only on success; failed items stay in the database.
     */
    @Override
    public void AppNetworkCallResponce(String result, int requestType, boolean success, int dbId) {
        rsCount++;
        if (success) {
            switch (requestType) {
                case 6: {
                    databaseHelper.deletePhotos(dbId);
                    break;
                }
                case 7: {
                    databaseHelper.deleteMarket(dbId);
                    break;
                }
            }
        }
        Log.e("result request", requestType + " " + success + "   " + rsCount + "  " + rqCount);
        error = success;
        // The form resets once the reply count reaches the expected count, whether or not each
        // reply succeeded; with rqCount 3 this happens on the third reply.
        if (rsCount == rqCount) {
            if (dialog != null)
                dialog.dismiss();
            selectedImages.clear();
            territory.setText("");
            territoryValue.setText("");
            category.setText("");
            categoryValue.setText("");
            categorySub.setText("");
            categoryValueSub.setText("");
            observation.setText("");
            action.setText("");
            // Reset to zero so the next submit starts counting afresh.
            rsCount = 0;
            rqCount = 0;
            sliderAdapter = new SliderAdapter(getContext(), selectedImages, this);
            mPager.setAdapter(sliderAdapter);
            indicator.setViewPager(mPager);
            mPager.setOffscreenPageLimit(selectedImages.size());
            btnSubmin.setEnabled(true);
            Toast.makeText(context, "Your Market Information has been submitted", Toast.LENGTH_LONG).show();
            listener.HomeButtonClick(0);
        }

    }

    /**
     * Called from SliderAdapter to drop one photo. With 3 photos, removing position 2 leaves 2,
     * which equals the position, so the pager moves to item 1; otherwise it stays at the same
     * index, now showing the next photo.
     */
    @Override
    public void remove(int position) {
        selectedImages.remove(position);
        sliderAdapter = new SliderAdapter(getContext(), selectedImages, this);
        mPager.setAdapter(sliderAdapter);
        indicator.setViewPager(mPager);
        if (selectedImages.size() == position) {
            mPager.setCurrentItem(position - 1);
        } else {
            mPager.setCurrentItem(position);
        }
        mPager.setOffscreenPageLimit(selectedImages.size());

    }

}
