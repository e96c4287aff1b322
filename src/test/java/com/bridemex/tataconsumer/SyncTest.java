/*
 * Tests the upload of locally stored market records, ideas and photos. storeLocally puts one of
 * each into DatabaseHelper, and stored() adds up the three tables, so 3 means nothing was sent and
 * 0 means everything was. Syncs are started either from the drawer's sync item or by broadcasting
 * a connectivity change. The tests cover a stopped backend, a device with no network, and the rule
 * that a reconnect uploads only after a spell offline.
 */
package com.bridemex.tataconsumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.bridemex.tataconsumer.active.MainActivity;
import com.bridemex.tataconsumer.fragment.HomeFragment;
import com.bridemex.tataconsumer.model.Idea;
import com.bridemex.tataconsumer.model.IdeaPhotos;
import com.bridemex.tataconsumer.model.Market;
import com.bridemex.tataconsumer.utils.DatabaseHelper;
import com.bridemex.tataconsumer.utils.Utils;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    private MainActivity main;
    private DatabaseHelper db;
    private ConnectivityManager network;

    @Before
    public void setUp() throws Exception {
        Backend.restart();
        main = Backend.signIn();
        db = new DatabaseHelper(main);
        // The offline tests change this manager's shadow network state.
        network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void syncUploadsWhatIsStoredLocallyAndReturnsHome() throws Exception {
        storeLocally();
        main.HomeButtonClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Starts a sync from the navigation drawer while the market form is open; afterwards home
        // must be on top.
        drawer().getMenu().performIdentifierAction(R.id.drawer_synk, 0);
        Backend.await(() -> stored() == 0);
        assertTrue(Backend.top(main) instanceof HomeFragment);
    }

    @Test
    public void failedCallsKeepTheRowsAndTheLists() throws Exception {
        storeLocally();
        Backend.stop();
        drawer().getMenu().performIdentifierAction(R.id.drawer_synk, 0);
        // Also broadcasts, so both triggers run against the stopped backend.
        broadcast();
        // Waits in real time and then idles, so the failed calls have finished before the counts
        // are read.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, stored());
        // The cached territory list still holds three entries, so a failed sync leaves it in
        // place.
        assertEquals(3, Utils.getTerritoryList().size());
    }

    @Test
    public void syncOfflineShowsTheErrorAndSendsNothing() throws Exception {
        storeLocally();
        // Marks every network as disconnected, so the sync finds none and shows the connection
        // error.
        for (NetworkInfo info : network.getAllNetworkInfo()) {
            shadowOf(network).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
        drawer().getMenu().performIdentifierAction(R.id.drawer_synk, 0);
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog);
        assertEquals("Please check your Internet connection and try again.", message.getText().toString());
        // Waits and idles again to confirm that nothing left the tables after the error.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, stored());
    }

    @Test
    public void backOnlineUploadsAgainOnlyAfterGoingOffline() throws Exception {
        storeLocally();
        broadcast();
        // The first connectivity broadcast after sign-in uploads all three rows.
        Backend.await(() -> stored() == 0);

        db.insertMarket(new Market());
        // A second broadcast while still online does not upload the new market row, so one row
        // stays.
        broadcast();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stored());

        NetworkInfo connected = network.getActiveNetworkInfo();
        // A broadcast with no active network, then one with the network restored; only this
        // sequence uploads the remaining row.
        shadowOf(network).setActiveNetworkInfo(null);
        broadcast();
        shadowOf(network).setActiveNetworkInfo(connected);
        broadcast();
        Backend.await(() -> stored() == 0);
    }

    private void storeLocally() throws Exception {
        Market market = new Market();
        market.setTerritoryNum("1");
        market.setObservation("Stored offline");
        db.insertMarket(market);
        Idea idea = new Idea();
        idea.setTitle("Stored offline");
        db.insertIdea(idea);
        File photo = new File(main.getCacheDir(), "offline.jpg");
        // Three bytes in the cache directory give the photo row a real file to read.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        db.insertPhotos(new IdeaPhotos(0, "u1", "offline.jpg", "offline.jpg", photo.getPath()));
    }

    private int stored() {
        return db.getAllMarkets().size() + db.getAllIdea().size() + db.getPhotoList().size();
    }

    private NavigationView drawer() {
        return main.findViewById(R.id.navigation_view);
    }

    private void broadcast() {
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idles the main looper so the receiver has run before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
