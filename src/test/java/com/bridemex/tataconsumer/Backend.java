package com.bridemex.tataconsumer;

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

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridemex.tataconsumer.active.LogInActivity;
import com.bridemex.tataconsumer.active.MainActivity;
import com.bridemex.tataconsumer.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;

import server.MemberService;

/** Runs the member-service stand-in for the tests, fresh for each, and drives the app's screens. */
public final class Backend {

    public static final String MEMBER = "asha.rao@example.com";
    private static HttpServer server;
    private static int port;

    /** Starts a fresh service (on the same port as before) and points the app's settings at it. */
    public static void restart() throws Exception {
        stop();
        System.setProperty("http.keepAlive", "false");
        server = MemberService.start(port, "stubs/server/data.json");
        port = server.getAddress().getPort();
        System.setProperty("tataconsumer.url", "http://127.0.0.1:" + port);
        System.setProperty("tataconsumer.photo_url", "http://127.0.0.1:" + port + "/userUploadedPhotograph/");
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the main looper until done holds, for at most about ten seconds. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** Signs MEMBER in on the login screen and opens the main screen once its lists are stored. */
    public static MainActivity signIn() throws Exception {
        final LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_username)).setText(MEMBER);
        login.findViewById(R.id.btn_sign_in).performClick();
        await(() -> login.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> !Utils.getBadgeOfHonourname().isEmpty() && !Utils.getTerritoryList().isEmpty()
                && !Utils.getMarketCategoryList().isEmpty() && !Utils.getIdeaCategoryList().isEmpty());
        return main;
    }

    /** The fragment on top of MainActivity's stack. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T top(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) main.getSupportFragmentManager().findFragmentByTag(main.mFragmentStack.peek());
    }

    /** Taps row position of the list dialog shown last (CustomSpinner, ImagePikerSpinner). */
    public static void pick(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Takes a photo through a form's add-image button and the camera choice. */
    public static void takePhoto(MainActivity main, View addImage) throws Exception {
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
        addImage.performClick();
        pick(0);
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
}
