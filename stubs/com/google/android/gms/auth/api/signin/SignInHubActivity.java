/*
 * Stand-in for Google's sign-in screen (sign-in service; no real OAuth). GoogleSignInApi starts
 * it for a result. It signs in the account the run or test sets in the system properties
 * signin.google.id, signin.google.name, signin.google.email and signin.google.picture (photo
 * URL), giving back only the parts the sign-in options ask for, with RESULT_OK. With no
 * signin.google.id set it gives RESULT_CANCELED and no account, an unsuccessful sign-in.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {

    static final String EXTRA_ID = "googleSignIn.id";
    static final String EXTRA_DISPLAY_NAME = "googleSignIn.displayName";
    static final String EXTRA_EMAIL = "googleSignIn.email";
    static final String EXTRA_PHOTO_URL = "googleSignIn.photoUrl";
    private static final String EXTRA_REQUEST_PROFILE = "googleSignIn.requestProfile";
    private static final String EXTRA_REQUEST_EMAIL = "googleSignIn.requestEmail";

    static Intent intent(Context context, GoogleSignInOptions options) {
        return new Intent(context, SignInHubActivity.class)
                .putExtra(EXTRA_REQUEST_PROFILE, options.requestProfile)
                .putExtra(EXTRA_REQUEST_EMAIL, options.requestEmail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = setting("id");
        if (id == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent().putExtra(EXTRA_ID, id);
            if (getIntent().getBooleanExtra(EXTRA_REQUEST_PROFILE, false)) {
                result.putExtra(EXTRA_DISPLAY_NAME, setting("name"));
                result.putExtra(EXTRA_PHOTO_URL, setting("picture"));
            }
            if (getIntent().getBooleanExtra(EXTRA_REQUEST_EMAIL, false)) {
                result.putExtra(EXTRA_EMAIL, setting("email"));
            }
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static String setting(String key) {
        String value = System.getProperty("signin.google." + key);
        return value == null || value.isEmpty() ? null : value;
    }
}
