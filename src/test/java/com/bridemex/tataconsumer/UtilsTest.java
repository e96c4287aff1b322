/*
 * Checks the preference-backed readers in Utils: user info, reference lists and badge text parsed
 * from stored JSON, and what each returns when its key is missing or holds malformed JSON.
 */
package com.bridemex.tataconsumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bridemex.tataconsumer.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * The Utils getters take no context, yet the test expects them to see values saved through
     * this one.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void userComesFromTheFirstElementOrEmpty() {
        // With no user saved, the name and the id are null rather than an exception.
        assertNull(Utils.getUserInfo().getName());
        assertNull(Utils.getUserId());
        // A value that is not JSON gives the same nulls.
        Utils.saveToPreferences(context, "user", "not json");
        assertNull(Utils.getUserInfo().getName());
        assertNull(Utils.getUserId());
        // Only the first array element counts, so the id is 7, not 8.
        Utils.saveToPreferences(context, "user", "[{\"userid\":\"7\",\"name\":\"Ravi\"},{\"userid\":\"8\"}]");
        assertEquals("Ravi", Utils.getUserInfo().getName());
        assertEquals("7", Utils.getUserId());
    }

    @Test
    public void listsAreEmptyWhenMissingOrMalformed() {
        assertTrue(Utils.getTerritoryList().isEmpty());
        // An empty territory list also shows a "Sync Data" toast.
        assertEquals("Sync Data", ShadowToast.getTextOfLatestToast());
        assertTrue(Utils.getMarketCategoryList().isEmpty());
        assertTrue(Utils.getIdeaSubCategory(1).isEmpty());
        assertEquals("", Utils.getBadgeOfHonourname());

        // Broken JSON gives an empty list, and an empty array gives empty badge text.
        Utils.saveToPreferences(context, "TERRITORY_", "{broken");
        Utils.saveToPreferences(context, "BADGE_", "[]");
        assertTrue(Utils.getTerritoryList().isEmpty());
        assertEquals("", Utils.getBadgeOfHonourResoun());
    }

    @Test
    public void categoriesSplitIntoTopLevelAndChildren() {
        // Two top-level categories (parent 0) and two children of category 1.
        String categories = "[{\"num\":1,\"parentCategoryID\":0},{\"num\":11,\"parentCategoryID\":1},"
                + "{\"num\":12,\"parentCategoryID\":1},{\"num\":2,\"parentCategoryID\":0}]";
        Utils.saveToPreferences(context, "MARKETI_", categories);
        Utils.saveToPreferences(context, "IDEAMANAGEMENT_", categories);
        assertEquals(2, Utils.getMarketCategoryList().size());
        assertEquals(2, Utils.getMarketSubCategory_(1).size());
        // Children keep their stored order, so index 1 is num 12.
        assertEquals(12, Utils.getMarketSubCategory_(1).get(1).getNum());
        assertEquals(2, Utils.getIdeaCategoryList().get(1).getNum());
        // Category 2 has no children, so its list is empty.
        assertTrue(Utils.getIdeaSubCategory(2).isEmpty());
    }
}
