/*
 * Robolectric run that restarts Backend, builds LogInActivity and, when the signin system property
 * is set, signs that address in and switches to a new MainActivity. It then lays out the window's
 * decor view at 480x800, prints every visible text depth-first and draws the view into a PNG. On
 * the sign-in path it waits twice: for the login activity to finish, then for Utils to hold a
 * badge name.
 */
package com.bridemex.tataconsumer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bridemex.tataconsumer.active.LogInActivity;
import com.bridemex.tataconsumer.active.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (not one of the tests): runs the member-service stand-in, opens LogInActivity,
 * prints the texts on the screen and writes it to target/screen.png. With -Dsignin=E-MAIL it
 * signs that member in and shows the main screen instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend.restart();
        // setup() runs create, start and resume, so the form is ready to be clicked.
        Activity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        String email = System.getProperty("signin");
        if (email != null) {
            ((EditText) activity.findViewById(R.id.input_username)).setText(email);
            activity.findViewById(R.id.btn_sign_in).performClick();
            final Activity login = activity;
            // Backend.await idles the main looper between checks. The activity finishes only after
            // a successful reply makes the fragment call openMain.
            Backend.await(() -> login.isFinishing());
            final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Capturing before a badge name is stored would draw the main screen without its data.
            Backend.await(() -> !com.bridemex.tataconsumer.utils.Utils.getBadgeOfHonourname().isEmpty());
            activity = main;
        }
        View screen = activity.getWindow().getDecorView();
        // EXACTLY specs force the 480x800 size whatever the views ask for, so the size matches the
        // bitmap below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        // The target folder must already exist; otherwise FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }

    /**
     * Views that are invisible or gone are skipped together with all their children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint in brackets, so an empty username field with hint
            // "Email" prints "[Email]". A view with neither text nor hint gives "[null]", which is
            // dropped.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            if (!shown.equals("[null]")) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
