/*
 * Stand-in for the Facebook SDK's CallbackManager (sign-in service). The activity hands every
 * activity result to onActivityResult; the manager passes it to the handler registered for that
 * request code (LoginManager registers the login one) and says whether one took it.
 */
package com.facebook;

import android.content.Intent;
import android.util.SparseArray;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Handles the result of one request code. */
    interface ResultHandler {
        boolean onActivityResult(int resultCode, Intent data);
    }

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new Impl();
        }
    }

    /** The manager Factory.create gives: one handler per request code. */
    final class Impl implements CallbackManager {
        private final SparseArray<ResultHandler> handlers = new SparseArray<>();

        public void registerCallback(int requestCode, ResultHandler handler) {
            handlers.put(requestCode, handler);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            ResultHandler handler = handlers.get(requestCode);
            return handler != null && handler.onActivityResult(resultCode, data);
        }
    }
}
