/*
 * Robolectric tests of MainActivity after Backend.signIn has stored the member and the reference
 * lists. mFragmentStack holds fragment tags in order, and Backend.top returns the fragment tagged
 * with the top one. The tests cover the stored lists, the badge dialog, the home buttons, Back,
 * recreation, the four cases of loadFragment and logging out. Each test restarts the service, so
 * data sent in one test does not reach the next.
 */
package com.bridemex.tataconsumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bridemex.tataconsumer.active.LogInActivity;
import com.bridemex.tataconsumer.active.MainActivity;
import com.bridemex.tataconsumer.fragment.HomeFragment;
import com.bridemex.tataconsumer.fragment.IdeaFragment;
import com.bridemex.tataconsumer.fragment.MarketBoxFragment;
import com.bridemex.tataconsumer.fragment.MarketFragment;
import com.bridemex.tataconsumer.utils.Utils;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        main = Backend.signIn();
    }

    @Test
    public void startStoresTheReferenceLists() {
        // These counts come from the service's data file: three territories, two market categories
        // and two idea categories.
        assertEquals(3, Utils.getTerritoryList().size());
        assertEquals(2, Utils.getMarketCategoryList().size());
        assertEquals(2, Utils.getIdeaCategoryList().size());
        assertEquals("Ten market reports in one month", Utils.getBadgeOfHonourResoun());
        assertTrue(ShadowToast.showedToast("State List has been updated"));
    }

    @Test
    public void badgeOpensItsDialog() {
        // Tapping the badge area opens an AlertDialog whose message is the badge's reason.
        main.findViewById(R.id.b_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Ten market reports in one month", message.getText().toString());
    }

    @Test
    public void homeButtonsOpenTheForms() {
        HomeFragment home = Backend.top(main);
        // The id is spelled btn_matket as it stands in the layout.
        home.getView().findViewById(R.id.btn_matket).performClick();
        assertTrue(Backend.top(main) instanceof MarketFragment);
        // HomeButtonClick takes an index: 0 Home, 1 market form, 2 idea form, 4 idea box, as these
        // tests use them.
        main.HomeButtonClick(0);
        Backend.<HomeFragment>top(main).getView().findViewById(R.id.txt_idea).performClick();
        assertTrue(Backend.top(main) instanceof IdeaFragment);
    }

    @Test
    public void backPopsThenAsksBeforeExit() {
        main.HomeButtonClick(1);
        assertTrue(Backend.top(main) instanceof MarketFragment);
        // One Back removes the top tag, leaving only "home", and Home must be shown again.
        main.onBackPressed();
        assertEquals(1, main.mFragmentStack.size());
        Fragment home = Backend.top(main);
        assertTrue(home instanceof HomeFragment);
        assertFalse(home.isHidden());
        // At the root, Back only warns with a toast; the activity stays open.
        main.onBackPressed();
        assertEquals("Press once again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backStackOutlivesRecreation() {
        // A second MainActivity, built here so it can be recreated.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().HomeButtonClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag stack survives recreation, so it must be saved with the activity's state.
        MainActivity again = screen.recreate().get();
        assertEquals(Arrays.asList("home", "market"), again.mFragmentStack);
        // After the pop, the restored Home fragment must be visible, not left hidden.
        again.onBackPressed();
        assertFalse(Backend.<Fragment>top(again).isHidden());
        assertTrue(Backend.top(again) instanceof HomeFragment);
    }

    @Test
    public void loadFragmentCoversItsFourCases() {
        load(new MarketFragment(), "market");
        load(new MarketBoxFragment(), "marketbox");
        // Kept so the test can check that the same instance, not a new one, returns to the top.
        Fragment market = main.getSupportFragmentManager().findFragmentByTag("market");
        // The tag on top: nothing changes.
        load(new MarketBoxFragment(), "marketbox");
        assertEquals(Arrays.asList("home", "market", "marketbox"), main.mFragmentStack);
        // A tag in the stack: its instance comes back to the top.
        load(new MarketFragment(), "market");
        assertEquals(Arrays.asList("home", "marketbox", "market"), main.mFragmentStack);
        // The new MarketFragment passed in is not used; the stored instance is moved to the top.
        assertSame(market, Backend.top(main));
        assertFalse(market.isHidden());
        // Home: every other fragment goes and Home is the only root.
        load(new HomeFragment(), "home");
        assertEquals(Arrays.asList("home"), main.mFragmentStack);
        // Loading Home removes every other fragment from the manager, not just from the tag list.
        assertEquals(1, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void logOutReturnsToLogin() {
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        // Fires the drawer's logout item as if it were tapped.
        drawer.getMenu().performIdentifierAction(R.id.drawer_logout, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The default is true, so false proves the flag was stored as false.
        assertFalse(Utils.readFromPreferences(main, "user_login_status", true));
        assertEquals(LogInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The next start asks again, and the main screen finds no account.
        assertFalse(Robolectric.buildActivity(LogInActivity.class).setup().get().isFinishing());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity finishes at once when there is no signed-in account.
        assertTrue(again.isFinishing());
    }

    private void load(Fragment fragment, String tag) {
        // Idling the looper lets the fragment transactions run before the next check.
        main.loadFragment(fragment, tag);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
