/*
 * Robolectric tests of the idea form that HomeButtonClick(2) opens, each starting from a restarted
 * Backend and a signed-in member. choose fills the form through its own list fields by tapping
 * each field and picking a row in the dialog it opens. The tests check four things: submitted
 * ideas reach the service and never the local DatabaseHelper table, empty fields block submit, a
 * photo that cannot be decoded shows a dialog and re-enables submit, and the idea box
 * (HomeButtonClick(4)) lists and filters what was sent.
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
import com.bridemex.tataconsumer.fragment.IdeaBoxFragment;
import com.bridemex.tataconsumer.fragment.IdeaFragment;
import com.bridemex.tataconsumer.utils.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IdeaFormTest {

    private MainActivity main;
    private View form;
    private DatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        // signIn waits until the category lists are stored, so the form's list dialogs have rows
        // to pick.
        main = Backend.signIn();
        db = new DatabaseHelper(main);
        main.HomeButtonClick(2);
        // The form view is kept in a field; the test helpers use it to reach each input.
        form = Backend.<IdeaFragment>top(main).getView();
    }

    @Test
    public void submitSendsTheIdeaAndTheBoxFiltersIt() throws Exception {
        // The two ideas differ in both lists (rows 0/1, then 1/0), so the category filter below
        // can tell them apart.
        submit(0, 1, "Refill packs");
        // A submit returns to Home, so the form is opened again and its new view fetched before
        // the second idea.
        main.HomeButtonClick(2);
        form = Backend.<IdeaFragment>top(main).getView();
        submit(1, 0, "Van routes");
        // Both submits went to the service, so the local idea table is still empty.
        assertEquals(0, db.getAllIdea().size());

        main.HomeButtonClick(4);
        View box = Backend.<IdeaBoxFragment>top(main).getView();
        final RecyclerView list = box.findViewById(R.id.ibrv_idea);
        // The box fills its list from the service after it opens, so the test waits until both
        // ideas are shown.
        Backend.await(() -> list.getAdapter().getItemCount() == 2);
        box.findViewById(R.id.ibinput_category).performClick();
        // Category row 1 is "Process", the second idea's category, so only "Van routes" should
        // remain.
        Backend.pick(1);
        Backend.await(() -> list.getAdapter().getItemCount() == 1);
        // Backend.row lays the list out first; without layout the row view at position 0 does not
        // exist.
        View row = Backend.row(list, 0);
        assertEquals("Van routes", ((TextView) row.findViewById(R.id.ideatxt_title)).getText().toString());
        assertEquals("Process", ((TextView) row.findViewById(R.id.ideatxt_category)).getText().toString());
        assertEquals("Distribution", ((TextView) row.findViewById(R.id.ideatxt_sub_category)).getText().toString());
    }

    @Test
    public void emptyFieldsStopTheSubmit() throws Exception {
        // Submitting with nothing chosen or typed.
        form.findViewById(R.id.ifbtn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("please fill out this field", ((EditText) form.findViewById(R.id.ifinput_category)).getError());
        assertEquals("please fill out this field", ((EditText) form.findViewById(R.id.ifinput_description)).getError());
        assertEquals(0, db.getAllIdea().size());
        assertTrue(form.findViewById(R.id.ifbtn_submit).isEnabled());

        // Category and type chosen, title left empty, description filled.
        choose(0, 1, "", "Details");
        form.findViewById(R.id.ifbtn_submit).performClick();
        // The short sleep lets work started by the click post back before the looper is idled.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("please fill out this field", ((EditText) form.findViewById(R.id.ifinput_title)).getError());
        // A blocked submit keeps what was typed.
        assertEquals("Details", ((EditText) form.findViewById(R.id.ifinput_description)).getText().toString());
        assertEquals(0, db.getAllIdea().size());
        assertTrue(form.findViewById(R.id.ifbtn_submit).isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoThatIsNoImageShowsTheErrorAndFreesSubmit() throws Exception {
        choose(0, 1, "Refill packs", "Details");
        // takePhoto writes the three bytes 1, 2, 3 into the camera file, which no image decoder
        // accepts.
        Backend.takePhoto(main, form.findViewById(R.id.ifbtn_add_image));
        form.findViewById(R.id.ifbtn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Passes if any dialog is showing, which here is the error shown for the unreadable photo.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        assertEquals(0, db.getAllIdea().size());
        assertTrue(form.findViewById(R.id.ifbtn_submit).isEnabled());
    }

    private void submit(int category, int type, String title) throws Exception {
        choose(category, type, title, "Details of " + title);
        form.findViewById(R.id.ifbtn_submit).performClick();
        // A submit counts as done once Home is on top of the stack; the cleared title shows the
        // form was reset.
        Backend.await(() -> Backend.top(main) instanceof HomeFragment);
        assertEquals("", ((EditText) form.findViewById(R.id.ifinput_title)).getText().toString());
    }

    /** Fills the form through its own lists. */
    private void choose(int category, int type, String title, String description) {
        // Category first, then application type, each followed by a tap on the given row of the
        // dialog that opened.
        form.findViewById(R.id.ifinput_category).performClick();
        Backend.pick(category);
        form.findViewById(R.id.ifinput_application_type).performClick();
        Backend.pick(type);
        ((EditText) form.findViewById(R.id.ifinput_title)).setText(title);
        ((EditText) form.findViewById(R.id.ifinput_description)).setText(description);
    }
}
