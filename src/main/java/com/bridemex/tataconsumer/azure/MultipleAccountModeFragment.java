/*
 * Sign-in screen. onCreateView goes straight to MainActivity when ISUSERLOGIN is saved. Otherwise
 * it shows the form and creates the MSAL single-account client asynchronously. signIn does nothing
 * until that client exists and the field passes isValidEmail. After MSAL accepts the account, the
 * fragment itself is the listener for recheckAutoLogin. AppNetworkCallResponce closes the progress
 * dialog opened in signIn, then either stores the member or shows the service's message and signs
 * out of MSAL.
 */
package com.bridemex.tataconsumer.azure;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bridemex.tataconsumer.R;
import com.bridemex.tataconsumer.active.MainActivity;
import com.bridemex.tataconsumer.api.API;
import com.bridemex.tataconsumer.fragment.BaseFragmet;
import com.bridemex.tataconsumer.utils.Constants;
import com.bridemex.tataconsumer.utils.MessageDialog;
import com.bridemex.tataconsumer.utils.ToastUtils;
import com.bridemex.tataconsumer.utils.Utils;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

/**
 * Sign-in screen. The username is signed in with the single-account client that MainActivity
 * uses too, then checked with the member service (request code 0). A known member is stored and
 * MainActivity opens; an unknown one sees the service's answer and is signed out again.
 */
public class MultipleAccountModeFragment extends BaseFragmet {

    /**
     * Stays null until onCreated runs; signIn returns early until then.
     */
    private ISingleAccountPublicClientApplication mSingleAccountApp;
    private EditText username;
    /**
     * Opened in signIn before any callback can run, and dismissed by both the MSAL error path and
     * the service reply.
     */
    private MessageDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One already signed in goes straight on.
        if (Utils.readFromPreferences(context, Constants.ISUSERLOGIN, false)) {
            openMain();
        }
        View view = inflater.inflate(R.layout.fragment_multiple_account_mode, container, false);
        username = view.findViewById(R.id.input_username);
        view.findViewById(R.id.btn_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });

        // Creation is asynchronous and reads its settings from the raw resource
        // auth_configbn_single_account.
        PublicClientApplication.createSingleAccountPublicClientApplication(context,
                R.raw.auth_configbn_single_account,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        mSingleAccountApp = application;
                    }

                    @Override
                    public void onError(MsalException exception) {
                        // On failure only a toast appears; the client stays null, so the sign-in
                        // button keeps doing nothing.
                        ToastUtils.show(exception.toString());
                    }
                });
        return view;
    }

    private void signIn() {
        // An invalid address or a client that is not ready returns quietly, before any progress
        // dialog opens.
        if (mSingleAccountApp == null || !Utils.isValidEmail(username)) {
            return;
        }
        dialog = Utils.showDialogProcess(getChildFragmentManager(), "");
        mSingleAccountApp.signIn(activity, username.getText().toString(), new String[]{"User.Read"},
                new ISingleAccountPublicClientApplication.SignInCallback() {
                    @Override
                    public void onSuccess(IAccount account) {
                        // Sends the username MSAL reports for the account, not the typed text,
                        // with num 0.
                        API.recheckAutoLogin(MultipleAccountModeFragment.this, account.getUsername(), 0);
                    }

                    @Override
                    public void onError(MsalException exception) {
                        // Closes the progress dialog before the error dialog replaces it.
                        dialog.dismiss();
                        Utils.showDialogWrong(getChildFragmentManager(), exception.getMessage());
                    }
                });
    }

    @Override
    public void AppNetworkCallResponce(String responseString, int webMethod, boolean status, int code) {
        dialog.dismiss();
        if (status) {
            // The reply text is stored whole as USERINFO. The next line then takes the email from
            // Utils.getUserInfo(); if that email is null, the "" + null concatenation stores the
            // text "null".
            Utils.saveToPreferences(context, Constants.USERINFO, responseString);
            Utils.saveToPreferences(context, Constants.USERID, "" + Utils.getUserInfo().getEmailid());
            // This flag is what onCreateView checks on the next start to skip the form.
            Utils.saveToPreferences(context, Constants.ISUSERLOGIN, true);
            openMain();
        } else {
            Utils.showDialogWrong(getChildFragmentManager(), responseString);
            // Signs the account out again so that the next attempt starts without it; a successful
            // sign-out needs no further action.
            mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
                @Override
                public void onSignOut() {
                }

                @Override
                public void onError(MsalException exception) {
                    ToastUtils.show(exception.toString());
                }
            });
        }
    }

    private void openMain() {
        startActivity(new Intent(context, MainActivity.class));
        // Finishing the hosting activity keeps Back from returning to the sign-in form.
        activity.finish();
    }
}
