package com.bridemex.tataconsumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bridemex.tataconsumer.active.MainActivity;
import com.bridemex.tataconsumer.fragment.HomeFragment;
import com.bridemex.tataconsumer.fragment.MarketBoxFragment;
import com.bridemex.tataconsumer.fragment.MarketFragment;
import com.bridemex.tataconsumer.utils.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MarketFormTest {

    private MainActivity main;
    private View form;
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        main = Backend.signIn();
        db = new DatabaseHelper(main);
        main.HomeButtonClick(1);
        form = Backend.<MarketFragment>top(main).getView();
    }

    @Test
    public void submitSendsRecordAndPhotosThenTheBoxShowsThem() throws Exception {
        fill();
        takePhoto();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        takePhoto();
        form.findViewById(R.id.mfbtn_submit).performClick();
        Backend.await(() -> Backend.top(main) instanceof HomeFragment);
        assertEquals(0, db.getAllMarkets().size());
        assertEquals(0, db.getPhotoList().size());
        assertEquals("", text(R.id.mfinput_territory));
        assertEquals("", text(R.id.mfinput_observation));

        main.HomeButtonClick(3);
        final RecyclerView list = Backend.<MarketBoxFragment>top(main).getView().findViewById(R.id.mbrv_market);
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        View row = Backend.row(list, 0);
        assertEquals("Karnataka", ((TextView) row.findViewById(R.id.txt_territory)).getText().toString());
        assertEquals("Beverages", ((TextView) row.findViewById(R.id.txt_category)).getText().toString());
        assertEquals("Coffee", ((TextView) row.findViewById(R.id.txt_sub_category)).getText().toString());
        assertEquals("Shelf space grew", ((TextView) row.findViewById(R.id.txt_observation)).getText().toString());
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.rv_images)).getAdapter().getItemCount());
    }

    @Test
    public void spinnersListChildrenOfTheChosenCategory() {
        fill();
        assertEquals("2", text(R.id.mfinput_territory_value));
        assertEquals("Beverages", text(R.id.mfinput_category));
        assertEquals("1,0", text(R.id.mfinput_category_value));
        assertEquals("Coffee", text(R.id.mfinput_sub_category));
        assertEquals("12,1", text(R.id.mfinput_sub_category_value));
        // A new category clears the chosen sub-category.
        form.findViewById(R.id.mfinput_category).performClick();
        Backend.pick(1);
        assertEquals("", text(R.id.mfinput_sub_category_value));
        form.findViewById(R.id.mfinput_sub_category).performClick();
        Backend.pick(0);
        assertEquals("Salt", text(R.id.mfinput_sub_category));
    }

    @Test
    public void emptyObservationStopsTheSubmit() {
        fill();
        ((EditText) form.findViewById(R.id.mfinput_observation)).setText("");
        form.findViewById(R.id.mfbtn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("please fill out this field", ((EditText) form.findViewById(R.id.mfinput_observation)).getError());
        assertEquals(0, db.getAllMarkets().size());
        assertTrue(form.findViewById(R.id.mfbtn_submit).isEnabled());
    }

    @Test
    public void failedCallsKeepTheLocalRowsAndResetTheForm() throws Exception {
        fill();
        takePhoto();
        Backend.stop();
        form.findViewById(R.id.mfbtn_submit).performClick();
        Backend.await(() -> Backend.top(main) instanceof HomeFragment);
        assertEquals(1, db.getAllMarkets().size());
        assertEquals(1, db.getPhotoList().size());
        assertEquals("", text(R.id.mfinput_observation));
    }

    @Test
    public void boxFiltersByTerritory() throws Exception {
        fill();
        form.findViewById(R.id.mfbtn_submit).performClick();
        Backend.await(() -> Backend.top(main) instanceof HomeFragment);
        main.HomeButtonClick(1);
        form = Backend.<MarketFragment>top(main).getView();
        fill();
        form.findViewById(R.id.mfinput_territory).performClick();
        Backend.pick(0);
        form.findViewById(R.id.mfbtn_submit).performClick();
        Backend.await(() -> Backend.top(main) instanceof HomeFragment);

        main.HomeButtonClick(3);
        View box = Backend.<MarketBoxFragment>top(main).getView();
        final RecyclerView list = box.findViewById(R.id.mbrv_market);
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        box.findViewById(R.id.mbinput_territory).performClick();
        Backend.pick(0);
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Maharashtra", ((TextView) Backend.row(list, 0).findViewById(R.id.txt_territory)).getText().toString());
    }

    /** Karnataka, Beverages, Coffee, an observation and an action, through the form's own lists. */
    private void fill() {
        form.findViewById(R.id.mfinput_territory).performClick();
        Backend.pick(1);
        form.findViewById(R.id.mfinput_category).performClick();
        Backend.pick(0);
        form.findViewById(R.id.mfinput_sub_category).performClick();
        Backend.pick(1);
        ((EditText) form.findViewById(R.id.mfinput_observation)).setText("Shelf space grew");
        ((EditText) form.findViewById(R.id.mfinput_s_action)).setText("Restock weekly");
    }

    /** Takes a photo through the form's camera choice. */
    private void takePhoto() throws Exception {
        // FileProvider keeps the first test's folder, and each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("test.camera", "test.camera.Capture");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(camera, capture);
        shadowOf(main).clearNextStartedActivities();
        form.findViewById(R.id.mfbtn_add_image).performClick();
        Backend.pick(0);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(started.hasExtra(MediaStore.EXTRA_OUTPUT));
        // The camera writes the file that the form created for it.
        for (File file : main.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) {
            if (file.length() == 0) {
                Files.write(file.toPath(), new byte[]{1, 2, 3});
            }
        }
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((EditText) form.findViewById(id)).getText().toString();
    }
}
