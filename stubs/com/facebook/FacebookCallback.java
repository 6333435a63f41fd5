/*
 * Stand-in for the Facebook SDK's FacebookCallback (sign-in service): what a login reports
 * back, one of success, cancel or error.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
