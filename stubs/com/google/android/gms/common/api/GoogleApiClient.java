/*
 * Stand-in for Google Play services' GoogleApiClient (sign-in service; no Play services): a
 * client built for an activity with the APIs and options it uses. The stand-in needs no
 * connection, so the connection-failed listener given to enableAutoManage is only kept.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

public final class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final Map<Api<?>, Object> apis;
    private final OnConnectionFailedListener connectionFailedListener;

    private GoogleApiClient(Context context, Map<Api<?>, Object> apis, OnConnectionFailedListener listener) {
        this.context = context;
        this.apis = apis;
        this.connectionFailedListener = listener;
    }

    public Context getContext() {
        return context;
    }

    /** The options this client was built with for the given API, or null. */
    @SuppressWarnings("unchecked")
    public <O> O getApiOptions(Api<O> api) {
        return (O) apis.get(api);
    }

    public static final class Builder {
        private final Context context;
        private final Map<Api<?>, Object> apis = new HashMap<>();
        private OnConnectionFailedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.listener = listener;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, new HashMap<>(apis), listener);
        }
    }
}
