/*
 * Stand-in for Google Play services' Auth entry points (sign-in service): the Google sign-in API
 * to add to a GoogleApiClient and the GoogleSignInApi that starts sign-in and reads its result.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi(GOOGLE_SIGN_IN_API);

    private Auth() {
    }
}
