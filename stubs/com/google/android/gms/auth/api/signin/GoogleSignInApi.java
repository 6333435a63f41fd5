/*
 * Stand-in for Google Play services' GoogleSignInApi (sign-in service; no real OAuth):
 * getSignInIntent gives the intent that starts the stand-in SignInHubActivity with the client's
 * sign-in options; getSignInResultFromIntent reads the account from the result that activity
 * gives back (no data or no account: an unsuccessful result).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class GoogleSignInApi {

    private final Api<GoogleSignInOptions> api;

    public GoogleSignInApi(Api<GoogleSignInOptions> api) {
        this.api = api;
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        GoogleSignInOptions options = client.getApiOptions(api);
        return SignInHubActivity.intent(client.getContext(), options == null ? GoogleSignInOptions.DEFAULT_SIGN_IN : options);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_ID);
        if (id == null) return new GoogleSignInResult(null);
        String photo = data.getStringExtra(SignInHubActivity.EXTRA_PHOTO_URL);
        return new GoogleSignInResult(new GoogleSignInAccount(id,
                data.getStringExtra(SignInHubActivity.EXTRA_DISPLAY_NAME),
                data.getStringExtra(SignInHubActivity.EXTRA_EMAIL),
                photo == null ? null : Uri.parse(photo)));
    }
}
