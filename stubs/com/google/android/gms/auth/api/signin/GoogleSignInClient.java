/*
 * Stand-in for Google Play services' GoogleSignInClient (sign-in service): holds the context and
 * options it was made with (the app starts sign-in through GoogleSignInApi).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }
}
