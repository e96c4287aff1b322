/*
 * Stores the host context and activity when the fragment is created and supplies a
 * network-response handler that does nothing unless a subclass overrides it.
 */
package com.bridemex.tataconsumer.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bridemex.tataconsumer.api.AppNetworkCalls;

public class BaseFragmet extends Fragment implements
        AppNetworkCalls.AppNetworkCallListener {

    public Context context;
    public Activity activity;
    public AppNetworkCalls.AppNetworkCallListener listener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android runs onCreate after the fragment is attached, so both values are set here;
        // before onCreate they are null.
        context=getContext();
        activity=getActivity();
    }

    /**
     * Ignores every response, whatever its status or code.
     */
    @Override
    public void AppNetworkCallResponce(String responseString, int webMethod, boolean status, int code) {

    }
}
