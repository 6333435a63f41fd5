/*
 * Stand-in for Google Play services' GoogleSignIn (sign-in service): makes a GoogleSignInClient
 * for a context and options.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }
}
