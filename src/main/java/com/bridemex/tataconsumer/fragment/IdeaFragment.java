/*
 * Collects an idea (category, application type, title, description) with optional photos and
 * submits it. Photos come from the camera or the gallery by way of the imageSpinner callback, a
 * permission check and onActivityResult, which add them to selectedImages and rebuild the
 * ViewPager slider; remove() deletes one from the same list. On submit, each photo and then the
 * idea are written to DatabaseHelper and sent through API, and rqCount records how many responses
 * to wait for. AppNetworkCallResponce deletes the local row of each successful call. Once rsCount
 * reaches rqCount, it clears the form and calls HomeButtonClick(0) on the host activity, which
 * must implement HomeFragment.HomeListener.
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bridemex.tataconsumer.R;
import com.bridemex.tataconsumer.adapter.SliderAdapter;
import com.bridemex.tataconsumer.api.API;
import com.bridemex.tataconsumer.api.AppNetworkCalls;
import com.bridemex.tataconsumer.model.Idea;
import com.bridemex.tataconsumer.model.IdeaPhotos;
import com.bridemex.tataconsumer.model.Images_;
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

/**
 * Receives network responses through AppNetworkCallResponce and photo removals from the slider
 * through remove(position).
 */
public class IdeaFragment extends Fragment implements AppNetworkCalls.AppNetworkCallListener,SliderAdapter.viewPagerClick {
    Unbinder unbinder;
    public Context context;
    private HomeFragment.HomeListener listener;
    @BindView(R.id.ifinput_category)
    EditText category;
    @BindView(R.id.ifinput_category_value)
    EditText categoryValue;
    @BindView(R.id.ifinput_application_type)
    EditText applicationType;
    @BindView(R.id.ifinput_application_type_value)
    EditText applicationTypeValue;
    @BindView(R.id.ifinput_title)
    EditText title;
    @BindView(R.id.ifinput_description)
    EditText description;
    @BindView(R.id.ifpager)
    ViewPager mPager;
    @BindView(R.id.ifindicator)
    CircleIndicator indicator;
    @BindView(R.id.ifbtn_submit)
    ImageView btnSubmit;

    /**
     * The single photo list used by both pickers, the slider and submit; after each change a new
     * SliderAdapter is built over it rather than notifying the old one.
     */
    List<Images_> selectedImages=new ArrayList<>();
    SliderAdapter sliderAdapter;

    String imageFilePath,imageFileName;
    Uri photoURI;

    /**
     * Request code for the gallery chooser, distinct from REQUEST_CAPTURE_IMAGE so
     * onActivityResult can tell the two sources apart.
     */
    private static int SELECT_PICTURES=1;
    ImagePikerSpinner.ImageSpinner imageSpinner;
    /**
     * rqCount is set on submit to the photo count plus one for the idea, and rsCount counts every
     * response, failed or not; with two photos, the third response triggers the form reset.
     */
    int rqCount=0,rsCount=0;
    boolean error=true;
    DatabaseHelper db;
    //permission
    private static final int REQUEST_CAMERA_PERMISSION=21;
    private static final int REQUEST_PERMISSION=22;
    private static final int OPEN_CAMERA=51;
    private static final int REQUEST_CAPTURE_IMAGE=100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for later callbacks such as toasts, the database and permission checks.
        this.context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_idea, container, false);
        db=new DatabaseHelper(context);
        unbinder = ButterKnife.bind(this, rootView);
        // This cast throws ClassCastException unless the host activity implements
        // HomeFragment.HomeListener.
        listener=(HomeFragment.HomeListener) getActivity();

        sliderAdapter = new SliderAdapter(getContext(), selectedImages,this);
        mPager.setAdapter(sliderAdapter);
        indicator.setViewPager(mPager);
        // An offscreen limit equal to the photo count keeps every page built; it is set again
        // after each rebuild because the count changes.
        mPager.setOffscreenPageLimit(selectedImages.size());

        //image spinner
        imageSpinner=new ImagePikerSpinner.ImageSpinner() {
            @Override
            public void selectImageMode(int mode) {
                if(mode==0){
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){

                        if (context.checkSelfPermission(Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED)
                            openCameraIntent();
                        else
                            requestPermissions(new String[]{Manifest.permission.CAMERA},REQUEST_CAMERA_PERMISSION);
                    }
                    else
                        openCameraIntent();

                } else if(mode==1){
                    try{
                        // Only read permission is checked, but read and write are requested
                        // together; the result handler looks at the first result, which is read.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
                            // The fragment's own request delivers the result to its handler below.
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},REQUEST_PERMISSION);
                        }else
                            selectImageFromGalary();
                    }catch (Exception ex){ex.printStackTrace();}
                }

            }
        };
        return rootView;
    }

    /**
     * Multiple selection is allowed, so the result may come back as a single data Uri or as
     * ClipData; onActivityResult handles both.
     */
    public void selectImageFromGalary(){
        Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,true);
        startActivityForResult(Intent.createChooser(intent,"Select Picture"),SELECT_PICTURES);
    }

    //open camera
    private void openCameraIntent(){
        Intent pictureIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles the capture intent, nothing happens and no message is shown.
        if(pictureIntent.resolveActivity(context.getPackageManager())!=null){
            File photoFile=null;
            try{
                photoFile=createImageFile();

            }catch (IOException ex){
                Log.e("error","sumthing went wrong");
                Toast.makeText(context,"Something went wrong",Toast.LENGTH_LONG).show();
            }

            if(photoFile!=null){
                // The authority must match a FileProvider declared for this app, and the file must
                // lie in one of its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                photoURI= FileProvider.getUriForFile(context,"com.bridemex.tataconsumer.provider",photoFile);

                // The camera writes the full image to this Uri and returns no image data.
                // onActivityResult therefore relies on imageFilePath set in createImageFile.
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoURI);
                startActivityForResult(pictureIntent,REQUEST_CAPTURE_IMAGE);
            }
        }
    }
    private File createImageFile() throws IOException {
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The prefix is "IMG_", the user id and a yyyyMMdd_HHmmss timestamp; createTempFile below
        // appends random digits and ".jpg" so that two captures in the same second still differ.
        String imageName = "IMG_"+ Utils.getUserId()+ date + "_";
        // This keeps only the prefix without the random digits. The name recorded for a captured
        // photo is the on-disk file name.
        imageFileName=imageName;
        // App-specific pictures directory on external storage, which needs no storage permission
        // from API 19 on.
        File mFileImage = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imagesFile = File.createTempFile(imageName,".jpg", mFileImage);

        // Overwritten by each camera launch, so onActivityResult records only the most recent
        // capture.
        imageFilePath=imagesFile.getAbsolutePath();
        return imagesFile;
    }

    @OnClick(R.id.ifimg_my_box)
    public void btnBox(){
        Log.e("okoko","click");
        // Passes index 4 to the host activity's listener; the fragment does not navigate by
        // itself.
        listener.HomeButtonClick(4);
    }

    @OnClick(R.id.ifbtn_add_image)
    public void btnAddImagesClick(View view){
        // imageSpinner is handed to the picker dialog, and its selectImageMode above handles the
        // choice.
        ImagePikerSpinner.newInstance(imageSpinner,0).show(getFragmentManager(), "customSpinner");
    }

    //category
    @OnClick(R.id.ifinput_category)
    public void categoryClick(View view) {
        // The application type depends on the category, so it is cleared as soon as the category
        // dialog opens, even if the user then keeps the old category.
        CustomSpinner.newInstance(R.string.hint_category,3, R.id.ifinput_category,R.id.ifinput_category_value).show(getFragmentManager(), "customSpinner");
        applicationType.setText("");
        applicationTypeValue.setText("");
    }

    //sub category
    @OnClick(R.id.ifinput_application_type)
    public void applicationTypeClick(View view) {
      // The value field holds comma-separated text whose first part is parsed as the category id,
      // so "5,x" gives 5; a non-numeric first part throws NumberFormatException.
      String category_id=categoryValue.getText().toString();
        if (Utils.isNotEmpty(category_id)) {
            String[] value = categoryValue.getText().toString().split(",");
            Log.e("sub category",category_id+"   "+value[0]);
            CustomSpinner.newInstance(R.string.hint_application_type,3, R.id.ifinput_application_type,R.id.ifinput_application_type_value,Integer.parseInt(value[0])).show(getFragmentManager(), "customSpinner");
        } else {
            Toast.makeText(context, "Select idea Type first", Toast.LENGTH_LONG).show();
        }
    }
    //permission
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is examined; an empty array, as when the request is
        // interrupted, counts as denied.
        if (requestCode==REQUEST_CAMERA_PERMISSION){
            if(grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                openCameraIntent();
            }
            else {
                Toast.makeText(context,"Camera Permission is required to access App.",Toast.LENGTH_LONG).show();
            }
        }
        else if (requestCode==REQUEST_PERMISSION){
            if(grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                selectImageFromGalary();
            }
            else {
                Toast.makeText(getActivity(),"Storage Permission is required to access App.",Toast.LENGTH_LONG).show();
            }
        }
    }

    //Intent data
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera branch below does not require data, because with EXTRA_OUTPUT the image is in
        // the file and data may be null.
        if (requestCode==SELECT_PICTURES && resultCode== Activity.RESULT_OK && data!=null){

            // getData is tried first, so when a result carries both, the ClipData items are
            // ignored.
            if(data.getData()!=null){
                Uri mImageUri=data.getData();
                String path=Utils.getImagePath(getContext(),mImageUri);
                String name="Img_"+Utils.getUnicId()+".jpg";
                Log.e("okay",name+" "+path);
                selectedImages.add(new Images_(path,name));
            } else if(data.getClipData()!=null){
                ClipData mClipData=data.getClipData();

                for(int k=0;k<mClipData.getItemCount();k++){
                    Uri mImageUri=mClipData.getItemAt(k).getUri();
                    String path=Utils.getImagePath(getContext(),mImageUri);

                    // Appending k keeps the names distinct within one multi-selection batch.
                    String name="Img_"+Utils.getUnicId()+"_"+k+".jpg";
                    selectedImages.add(new Images_(path,name));
                    Log.e("okay",name+" "+path);
                }

            }
        }else if (requestCode== REQUEST_CAPTURE_IMAGE && resultCode==Activity.RESULT_OK) {
            Log.e("path",""+imageFilePath);
            selectedImages.add(new Images_(imageFilePath,new File(imageFilePath).getName()));
        }else
            Toast.makeText(context,"You haven't picked Image",Toast.LENGTH_LONG).show();

        // The slider is rebuilt only when photos exist, so a cancelled pick on an empty list
        // leaves it untouched.
        if(selectedImages.size()>0){
            sliderAdapter = new SliderAdapter(getContext(), selectedImages,this);
            mPager.setAdapter(sliderAdapter);
            indicator.setViewPager(mPager);
            mPager.setOffscreenPageLimit(selectedImages.size());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //network response
    MessageDialog dialog=null;
    @Override
    public void AppNetworkCallResponce(String ResultResponce, int RequestType, boolean Status,int DBId) {
        // Every response counts toward completion, but only successful ones remove their local
        // row: type 4 deletes the idea by its DB id and type 6 deletes a photo, while rows of
        // failed calls stay in the database.
        rsCount++;
        if(Status){
            switch (RequestType){
                case 4:
                    db.deleteIdea(DBId);
                    break;
                case 6:
                    db.deletePhotos(DBId);
                    break;
            }
        }
            // Runs once per submission whether or not any call failed, then resets both counters
            // so the next submit starts from zero.
            if(rsCount==rqCount) {
                if(dialog!=null)
                    dialog.dismiss();
                selectedImages.clear();
                category.setText("");
                categoryValue.setText("");
                applicationType.setText("");
                applicationTypeValue.setText("");
                title.setText("");
                description.setText("");
                rqCount=0;rsCount=0;
                sliderAdapter = new SliderAdapter(getContext(), selectedImages,this);
                mPager.setAdapter(sliderAdapter);
                indicator.setViewPager(mPager);
                mPager.setOffscreenPageLimit(selectedImages.size());
                btnSubmit.setEnabled(true);
                Toast.makeText(context, "Your Idea Information has been submitted", Toast.LENGTH_LONG).show();
                listener.HomeButtonClick(0);
            }
        }

    @OnClick(R.id.ifbtn_submit)
    public void btnSubmitClick(View view) {
        // The progress dialog opens before validation, so every early return below must dismiss
        // it.
        dialog=MessageDialog.newInstance("",MessageDialog.PROCESS);
        dialog.show(getChildFragmentManager(), "PROCESS");

        // Fields are marked independently so all their errors show at once, and any of them stops
        // the submission.
        if (Utils.isNotEmpty(categoryValue))
            category.setError(null);
        else Utils.setError(category, "please fill out this field");

        if (Utils.isNotEmpty(applicationTypeValue))
            applicationType.setError(null);
        else Utils.setError(applicationType, "please fill out this field");

        if (Utils.isNotEmpty(title))
            title.setError(null);
        else Utils.setError(title, "please fill out this field");

        if (Utils.isNotEmpty(description))
            description.setError(null);
        else {
            Utils.setError(description, "please fill out this field");
            if(dialog!=null)
                dialog.dismiss();
            return;
        }
        if (category.getError()!=null || applicationType.getError()!=null || title.getError()!=null) {
            if(dialog!=null)
                dialog.dismiss();
            return;
        }

        // The button stays disabled until all responses arrive or an exception is caught, so a
        // second tap cannot start a parallel submission.
        btnSubmit.setEnabled(false);
        rsCount=0;
        // One response per photo upload plus one for the idea, so two photos give 3.
        rqCount=selectedImages.size()+1;
            try {
                Idea idea=new Idea();
                // The same id goes into the idea and into every IdeaPhotos row, which links the
                // photos to their idea.
                String uniqueIdentifire=Utils.getUnicId();
                // Only the id before the first comma is sent.
                idea.setIdeaManagementSubCategoryNum(applicationTypeValue.getText().toString().split(",")[0]);
                idea.setIdeaManagementCategoryNum(categoryValue.getText().toString().split(",")[0]);
                idea.setTitle(title.getText().toString());
                idea.setDescription(description.getText().toString());
                idea.setUniqueIDToLink(uniqueIdentifire);
                idea.setInsertdate(Utils.getDate());
                idea.setImagesNameSepratedByComma("");

                if(selectedImages.size()>0){
                    StringBuilder sb=new StringBuilder();
                    for (Images_ img:selectedImages){
                        sb.append(img.getName()+",");
                        String name=img.getName();
                        String path=img.getPath();
                        IdeaPhotos photos=new IdeaPhotos(0,uniqueIdentifire,name,name,path);
                        // The photo's row id travels with the upload and returns as DBId, letting
                        // the response handler delete exactly that row.
                        int id=db.insertPhotos(photos);
                        API.UploadImage(this,name,path,context,id);
                    }
                    // Drops the trailing comma, so "a.jpg,b.jpg," becomes "a.jpg,b.jpg"; this
                    // branch runs only with at least one photo, so the builder is never empty
                    // here.
                    sb.deleteCharAt(sb.length()-1);
                    idea.setImagesNameSepratedByComma(sb.toString());
                }
                // insertIdea runs before the call starts, and its row id comes back as DBId; all
                // photo uploads were started earlier in the loop.
                API.AddIdeaWithImages(this,idea,db.insertIdea(idea));

            }catch (Exception e){
                String err=e.getCause()+String.valueOf(e.getLocalizedMessage()).getBytes().toString()+e.getMessage();
                Utils.displayDialog(""+err,context);
                if(dialog!=null)
                    dialog.dismiss();
                btnSubmit.setEnabled(true);
            }
    }

    @Override
    public void remove(int position) {
        selectedImages.remove(position);
        sliderAdapter = new SliderAdapter(getContext(), selectedImages,this);
        mPager.setAdapter(sliderAdapter);
        indicator.setViewPager(mPager);

        if(selectedImages.size()==position)
            mPager.setCurrentItem(position-1);
        else
            mPager.setCurrentItem(position);

        mPager.setOffscreenPageLimit(selectedImages.size());
        Log.e("position",""+position);
    }
}
