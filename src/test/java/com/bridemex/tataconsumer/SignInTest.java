package com.bridemex.tataconsumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.bridemex.tataconsumer.active.LogInActivity;
import com.bridemex.tataconsumer.active.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        Backend.restart();
    }

    @Test
    public void memberSignsIn() throws Exception {
        ActivityController<LogInActivity> controller = Robolectric.buildActivity(LogInActivity.class).setup();
        final LogInActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.input_username)).setText("asha.rao@example.com");
        activity.findViewById(R.id.btn_sign_in).performClick();
        Backend.await(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
