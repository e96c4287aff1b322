// Stand-in for the sign-in service's client, which cannot be had here. It contacts nothing and
// checks nothing: signIn signs in the username it is given (there is no password page), and the
// account is kept in this app's own preferences file until signOut, so every activity finds it.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PublicClientApplication implements ISingleAccountPublicClientApplication {

    private static final String USERNAME = "username";
    private final SharedPreferences store;

    private PublicClientApplication(Context context) {
        store = context.getApplicationContext().getSharedPreferences("sign_in_stand_in", Context.MODE_PRIVATE);
    }

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
                                                                  ISingleAccountApplicationCreatedListener listener) {
        listener.onCreated(new PublicClientApplication(context));
    }

    @Override
    public void getCurrentAccountAsync(CurrentAccountCallback callback) {
        callback.onAccountLoaded(account(store.getString(USERNAME, null)));
    }

    @Override
    public void signIn(Activity activity, String loginHint, String[] scopes, SignInCallback callback) {
        store.edit().putString(USERNAME, loginHint).apply();
        callback.onSuccess(account(loginHint));
    }

    @Override
    public void signOut(SignOutCallback callback) {
        store.edit().remove(USERNAME).apply();
        callback.onSignOut();
    }

    private static IAccount account(final String username) {
        if (username == null) {
            return null;
        }
        return new IAccount() {
            @Override
            public String getUsername() {
                return username;
            }
        };
    }
}
