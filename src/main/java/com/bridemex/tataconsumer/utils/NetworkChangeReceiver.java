/*
 * Reacts to connectivity broadcasts by uploading records that were stored locally while offline,
 * and tells MainActivity whether the device is online. On a connected broadcast with the online
 * flag still set, it clears the flag, then reads pending markets, ideas and photos from
 * DatabaseHelper and submits each one through API, passing along the row's num. API reports each
 * result back through AppNetworkCallResponce, which deletes the matching local row on success. A
 * disconnected broadcast sets the flag again, so on this receiver instance a sync runs once per
 * reconnect rather than on every connected broadcast. db and context are shared with the callback,
 * so a response relies on an earlier onReceive having set them.
 */
package com.bridemex.tataconsumer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.bridemex.tataconsumer.active.MainActivity;
import com.bridemex.tataconsumer.api.API;
import com.bridemex.tataconsumer.api.AppNetworkCalls;
import com.bridemex.tataconsumer.model.Idea;
import com.bridemex.tataconsumer.model.IdeaPhotos;
import com.bridemex.tataconsumer.model.Market;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver implements AppNetworkCalls.AppNetworkCallListener {

    DatabaseHelper db;
    List<Market> markets = new ArrayList<>();
    List<Idea> ideas = new ArrayList<>();
    List<IdeaPhotos> images = new ArrayList<>();
    Context context;
    /**
     * Starts true so the first connected broadcast triggers a sync; cleared while connected and
     * set back to true on disconnect.
     */
    boolean online = true;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Kept for the callback's toasts, which arrive after this method returns.
        this.context =context;

        try {

            if(isOnline(context)) {

                if (online) {

                    // Cleared before any upload starts, so further connected broadcasts to this
                    // instance skip the sync until a disconnect re-arms it.
                    online=false;

                    // The callback deletes rows through this same field, so it must be assigned
                    // before any upload is issued.
                    db = new DatabaseHelper(context);

                    //market info
                    markets = db.getAllMarkets();
                    if (markets.size() > 0) {
                        for (Market m : markets) {
                            // getNum is passed with the request so the response can name which
                            // local row to delete.
                            API.AddMarketIntelligence(this, m, m.getNum());
                        }
                    }

                    //idea info
                    ideas = db.getAllIdea();
                    for (Idea idea : ideas) {
                        API.AddIdeaWithImages(this, idea, idea.getNum());
                    }


                    images = db.getPhotoList();
                    if (images.size() > 0) {
                        for (IdeaPhotos ph : images) {
                            API.UploadImage(this, ph.getPhotographSavedAs(), ph.getFilepath(), context, ph.getNum());

                        }
                    }

                    Log.e("netlog", "Online Connect Intenet ");


                }

                // Reported on every connected broadcast, including those where the sync was
                // skipped.
                MainActivity.onInterNateActive(true);

            } else {
                // Re-arms the sync for the next reconnect.
                online =true;
                MainActivity.onInterNateActive(false);
                Log.e("netlog", "Conectivity Failure !!! ");
            }
        }catch (Exception e){e.printStackTrace();}

    }


    private boolean isOnline(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            //should check null because in air plan mode it will be null
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // A network that exists but is still connecting counts as offline here.
            return (netInfo != null && netInfo.isConnected());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }



    /**
     * The api code picks the table: 4 for idea, 7 for market, 6 for photo. The row is deleted
     * only when isSuccess is true, and other codes are ignored.
     */
    @Override
    public void AppNetworkCallResponce(String responce, int api, boolean isSuccess, int num) {
        if (!isSuccess)
            return;

        switch (api) {

            case 4:
                db.deleteIdea(num);
                // context is set on each onReceive; the toast is skipped if it was never set.
                if (context!=null){
                    Toast.makeText(context, "Your Idea Information has been submitted", Toast.LENGTH_LONG).show();

                }
                break;
            case 7:
                db.deleteMarket(num);
                if (context!=null){
                    Toast.makeText(context, "Your Market Information has been submitted", Toast.LENGTH_LONG).show();

                }
                break;
            case 6:
                // Photo rows are removed without a toast.
                db.deletePhotos(num);

        }
    }

}
