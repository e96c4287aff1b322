/*
 * Checks sign-in through LogInActivity and MainActivity under Robolectric. A known member ends up
 * signed in, with name and badge shown, and later launches of the login screen go straight on to
 * MainActivity. A username without an at-sign is refused locally, while an unknown one gets the
 * service's message in a dialog and nothing is saved. The last test drives the login screen's own
 * fragment stack and its back handling.
 */
package com.bridemex.tataconsumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bridemex.tataconsumer.active.LogInActivity;
import com.bridemex.tataconsumer.active.MainActivity;
import com.bridemex.tataconsumer.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        // Only restarts; memberSignsInAndSeesNameAndBadge signs in by itself, and the other tests
        // stay signed out.
        Backend.restart();
    }

    @Test
    public void memberSignsInAndSeesNameAndBadge() throws Exception {
        MainActivity main = Backend.signIn();
        // The login flag and the userid are saved in preferences under these keys.
        assertTrue(Utils.readFromPreferences(main, "user_login_status", false));
        assertEquals(Backend.MEMBER, Utils.readFromPreferences(main, "userid", ""));
        Fragment home = Backend.top(main);
        assertEquals("Asha Rao", ((TextView) home.getView().findViewById(R.id.txt_name)).getText().toString());
        // The badge is read from the activity, not from the home fragment's view.
        assertEquals("Star Observer", ((TextView) main.findViewById(R.id.txt_badge)).getText().toString());

        // Signed in, the login screen goes straight on.
        LogInActivity again = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // With the login status stored, a new LogInActivity finishes during setup and starts
        // MainActivity.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void malformedOrUnknownUsernameIsRefused() throws Exception {
        final LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        EditText username = login.findViewById(R.id.input_username);
        username.setText("no-at-sign");
        login.findViewById(R.id.btn_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter a valid Username", username.getError().toString());
        // The local check answers without any dialog, so the latest dialog is still null.
        assertNull(ShadowDialog.getLatestDialog());

        username.setText("nobody@example.com");
        login.findViewById(R.id.btn_sign_in).performClick();
        // The reply for an unknown address arrives later, so the test waits for a dialog whose
        // text view exists.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog);
        assertEquals("No member is registered under nobody@example.com", message.getText().toString());
        assertFalse(login.isFinishing());
        // A refused sign-in saves no login status and starts no activity.
        assertFalse(Utils.readFromPreferences(login, "user_login_status", false));
        Intent started = shadowOf(login).getNextStartedActivity();
        assertNull(started);
    }

    @Test
    public void secondBackAtTheRootExitsAfterATagWasMoved() {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // Loads three fragments, using tag "a" twice. After three backs the stack holds one entry
        // and the activity stays open, and only a fourth back finishes it.
        for (String tag : new String[]{"a", "b", "a"}) {
            login.loadFragment(new Fragment(), tag);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 3; i++) {
            login.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, login.mFragmentStack.size());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }
}
