/*
 * Stand-in for Google Play services' ConnectionResult (sign-in service): why a GoogleApiClient
 * connection failed.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    private final int errorCode;
    private final String errorMessage;

    public ConnectionResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
