/*
 * Exercises the market form and the market box inside a Robolectric-run MainActivity. Before every
 * test, setUp calls Backend.restart and then Backend.signIn, and opens the form through
 * HomeButtonClick(1). Each test fills the form through the form's own pick dialogs, then submits
 * it. The assertions check the rows kept in DatabaseHelper, the field texts and errors, the submit
 * button, and, after HomeButtonClick(3), the rows of the box's RecyclerView. The form view is
 * cached in a field, so a test that opens the form a second time must read it again before
 * filling.
 */
package com.bridemex.tataconsumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MarketFormTest {

    private MainActivity main;
    /**
     * Points at the current MarketFragment's view; fill and text both read from it, so it must be
     * refreshed whenever the form is reopened.
     */
    private View form;
    /**
     * Opened on the activity so tests can count the market and photo rows still held locally.
     */
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        // Runs before signIn on every test, so the activity is always created after the restart.
        Backend.restart();
        main = Backend.signIn();
        db = new DatabaseHelper(main);
        // Tab 1 must leave a MarketFragment on top, because the next line reads it at that type.
        main.HomeButtonClick(1);
        form = Backend.<MarketFragment>top(main).getView();
    }

    @Test
    public void submitSendsRecordAndPhotosThenTheBoxShowsThem() throws Exception {
        // fill picks Karnataka, Beverages and Coffee; the row checks below depend on those picks.
        fill();
        Backend.takePhoto(main, form.findViewById(R.id.mfbtn_add_image));
        // Moves the shadow clock on by one second between the captures; the row check at the end
        // expects both photos to show as separate images.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Backend.takePhoto(main, form.findViewById(R.id.mfbtn_add_image));
        form.findViewById(R.id.mfbtn_submit).performClick();
        // A finished submit is seen as the home fragment coming back on top.
        Backend.await(() -> Backend.top(main) instanceof HomeFragment);
        // After a successful submit no market or photo row stays local, unlike
        // failedCallsKeepTheLocalRowsAndResetTheForm, where they stay.
        assertEquals(0, db.getAllMarkets().size());
        assertEquals(0, db.getPhotoList().size());
        // form still refers to the old fragment's view, and the submit has emptied its fields.
        assertEquals("", text(R.id.mfinput_territory));
        assertEquals("", text(R.id.mfinput_observation));

        main.HomeButtonClick(3);
        final RecyclerView list = Backend.<MarketBoxFragment>top(main).getView().findViewById(R.id.mbrv_market);
        // The list fills asynchronously, so the test waits for the count instead of asserting at
        // once.
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        View row = Backend.row(list, 0);
        assertEquals("Karnataka", ((TextView) row.findViewById(R.id.txt_territory)).getText().toString());
        assertEquals("Beverages", ((TextView) row.findViewById(R.id.txt_category)).getText().toString());
        assertEquals("Coffee", ((TextView) row.findViewById(R.id.txt_sub_category)).getText().toString());
        assertEquals("Shelf space grew", ((TextView) row.findViewById(R.id.txt_observation)).getText().toString());
        // The nested image list must hold both photos taken above.
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.rv_images)).getAdapter().getItemCount());
    }

    @Test
    public void spinnersListChildrenOfTheChosenCategory() {
        fill();
        // Territory index 1 leaves "2" in the hidden value field.
        assertEquals("2", text(R.id.mfinput_territory_value));
        assertEquals("Beverages", text(R.id.mfinput_category));
        // The value fields hold comma-joined pairs, which the test compares as literal text.
        assertEquals("1,0", text(R.id.mfinput_category_value));
        assertEquals("Coffee", text(R.id.mfinput_sub_category));
        assertEquals("12,1", text(R.id.mfinput_sub_category_value));
        // A new category clears the chosen sub-category.
        form.findViewById(R.id.mfinput_category).performClick();
        // Index 1 chooses a different category from the index 0 that fill used.
        Backend.pick(1);
        // The sub-category value is emptied when the category changes.
        assertEquals("", text(R.id.mfinput_sub_category_value));
        form.findViewById(R.id.mfinput_sub_category).performClick();
        // The first child of the new category is Salt, which shows the sub-category list was
        // rebuilt for the new parent.
        Backend.pick(0);
        assertEquals("Salt", text(R.id.mfinput_sub_category));
    }

    @Test
    public void emptyFieldsStopTheSubmit() throws Exception {
        // The test starts from a full form and blanks one required field at a time.
        fill();
        ((EditText) form.findViewById(R.id.mfinput_observation)).setText("");
        form.findViewById(R.id.mfbtn_submit).performClick();
        // Drains queued main-looper work so the validation has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("please fill out this field", ((EditText) form.findViewById(R.id.mfinput_observation)).getError());
        assertEquals(0, db.getAllMarkets().size());
        // A refused submit leaves the button enabled, so the user can try again.
        assertTrue(form.findViewById(R.id.mfbtn_submit).isEnabled());

        ((EditText) form.findViewById(R.id.mfinput_observation)).setText("Shelf space grew");
        ((EditText) form.findViewById(R.id.mfinput_sub_category_value)).setText("");
        form.findViewById(R.id.mfbtn_submit).performClick();
        // Waits in real time and then idles, so any work the click posts late still runs before
        // the checks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty hidden sub-category value puts the error on the visible sub-category field, not
        // on the value field.
        assertEquals("please fill out this field", ((EditText) form.findViewById(R.id.mfinput_sub_category)).getError());
        // The observation typed before the failed submit is kept.
        assertEquals("Shelf space grew", text(R.id.mfinput_observation));
        assertEquals(0, db.getAllMarkets().size());
        assertTrue(form.findViewById(R.id.mfbtn_submit).isEnabled());
    }

    /**
     * Native graphics makes bitmap decoding real. The test expects the photo it takes to fail
     * there, to show a dialog and to leave no saved record.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoThatIsNoImageShowsTheErrorAndFreesSubmit() throws Exception {
        fill();
        Backend.takePhoto(main, form.findViewById(R.id.mfbtn_add_image));
        form.findViewById(R.id.mfbtn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        assertEquals(0, db.getAllMarkets().size());
        // The button is enabled again after the error.
        assertTrue(form.findViewById(R.id.mfbtn_submit).isEnabled());
    }

    @Test
    public void failedCallsKeepTheLocalRowsAndResetTheForm() throws Exception {
        fill();
        Backend.takePhoto(main, form.findViewById(R.id.mfbtn_add_image));
        // Stopped before the click, so the calls made by the submit fail.
        Backend.stop();
        form.findViewById(R.id.mfbtn_submit).performClick();
        Backend.await(() -> Backend.top(main) instanceof HomeFragment);
        // One market row and one photo row stay local for a later sync.
        assertEquals(1, db.getAllMarkets().size());
        assertEquals(1, db.getPhotoList().size());
        // The form is reset even though the upload failed.
        assertEquals("", text(R.id.mfinput_observation));
    }

    @Test
    public void boxFiltersByTerritory() throws Exception {
        fill();
        form.findViewById(R.id.mfbtn_submit).performClick();
        Backend.await(() -> Backend.top(main) instanceof HomeFragment);
        // Reopening the form replaces the fragment, so its view is read again on the next line.
        main.HomeButtonClick(1);
        form = Backend.<MarketFragment>top(main).getView();
        fill();
        // Overrides fill's territory index 1 with index 0, giving the second record a different
        // territory (Maharashtra, according to the last assertion).
        form.findViewById(R.id.mfinput_territory).performClick();
        Backend.pick(0);
        form.findViewById(R.id.mfbtn_submit).performClick();
        Backend.await(() -> Backend.top(main) instanceof HomeFragment);

        main.HomeButtonClick(3);
        View box = Backend.<MarketBoxFragment>top(main).getView();
        final RecyclerView list = box.findViewById(R.id.mbrv_market);
        // Both records are listed before any filter is applied.
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        box.findViewById(R.id.mbinput_territory).performClick();
        // Index 0 of the box's territory filter leaves only the Maharashtra record.
        Backend.pick(0);
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Maharashtra", ((TextView) Backend.row(list, 0).findViewById(R.id.txt_territory)).getText().toString());
    }

    /** Karnataka, Beverages, Coffee, an observation and an action, through the form's own lists. */
    private void fill() {
        // Each click opens a list dialog, and Backend.pick chooses an item by its index: territory
        // 1, category 0, then sub-category 1.
        form.findViewById(R.id.mfinput_territory).performClick();
        Backend.pick(1);
        form.findViewById(R.id.mfinput_category).performClick();
        Backend.pick(0);
        // This must follow the category pick, because the sub-category list holds that category's
        // children.
        form.findViewById(R.id.mfinput_sub_category).performClick();
        Backend.pick(1);
        ((EditText) form.findViewById(R.id.mfinput_observation)).setText("Shelf space grew");
        ((EditText) form.findViewById(R.id.mfinput_s_action)).setText("Restock weekly");
    }

    private String text(int id) {
        // Casts to EditText, so every id passed must be an EditText, including the clickable pick
        // fields.
        return ((EditText) form.findViewById(id)).getText().toString();
    }
}
