/*
 * Stand-in for the Facebook SDK's login screen (sign-in service; no real OAuth). LoginManager
 * starts it for a result. It signs in the account the run or test sets in the system property
 * signin.facebook.id (see GraphRequest): it returns RESULT_OK with a new token, that user id and
 * the asked permissions. With no account set it returns an error, which the login reports
 * through FacebookCallback.onError. Leaving it with Back gives RESULT_CANCELED (onCancel).
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.UUID;

public class FacebookActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "com.facebook.permissions";
    public static final String EXTRA_TOKEN = "com.facebook.access_token";
    public static final String EXTRA_USER_ID = "com.facebook.user_id";
    public static final String EXTRA_ERROR = "com.facebook.error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        String userId = GraphRequest.setting("id");
        if (userId == null) {
            result.putExtra(EXTRA_ERROR, "No Facebook account is set (system property signin.facebook.id).");
        } else {
            ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
            result.putExtra(EXTRA_TOKEN, UUID.randomUUID().toString());
            result.putExtra(EXTRA_USER_ID, userId);
            result.putStringArrayListExtra(EXTRA_PERMISSIONS, permissions == null ? new ArrayList<String>() : permissions);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
