/*
 * Stand-in for Google Play services' GoogleSignInOptions (sign-in service): which parts of the
 * account (id, profile, e-mail) a sign-in asks for. DEFAULT_SIGN_IN asks for id and profile.
 */
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(true, true, false);

    final boolean requestId;
    final boolean requestProfile;
    final boolean requestEmail;

    private GoogleSignInOptions(boolean requestId, boolean requestProfile, boolean requestEmail) {
        this.requestId = requestId;
        this.requestProfile = requestProfile;
        this.requestEmail = requestEmail;
    }

    /**
     * This stub keeps only the id, profile and e-mail flags; the Play services builder also offers
     * ID tokens, server auth codes and extra scopes.
     */
    public static final class Builder {
        private boolean requestId;
        private boolean requestProfile;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            requestId = options.requestId;
            requestProfile = options.requestProfile;
            requestEmail = options.requestEmail;
        }

        public Builder requestId() {
            requestId = true;
            return this;
        }

        public Builder requestProfile() {
            requestProfile = true;
            return this;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestId, requestProfile, requestEmail);
        }
    }
}
