/*
 * Stand-in for the Facebook SDK's Graph "me" request (sign-in service; no network). The account
 * the Graph answers for is the one the run or test sets in the system properties
 * signin.facebook.id, signin.facebook.name, signin.facebook.email and signin.facebook.picture
 * (picture URL). executeAsync answers on the main thread with the fields asked for in the
 * "fields" parameter (e-mail only when the token was granted "email"), or with an error when
 * there is no token or it does not belong to that account.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {

    /** Receives the JSON of a "me" request, or null with the response's error. */
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters == null ? new Bundle() : parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            GraphResponse response = executeAndWait();
            if (callback != null) callback.onCompleted(response.getJSONObject(), response);
        });
    }

    public GraphResponse executeAndWait() {
        if (accessToken == null) {
            return new GraphResponse(null, new FacebookRequestError("An active access token must be used to query the current user."));
        }
        String id = setting("id");
        if (id == null || !id.equals(accessToken.getUserId())) {
            return new GraphResponse(null, new FacebookRequestError("Error validating access token."));
        }
        String fields = parameters.getString("fields", "id,name");
        try {
            JSONObject me = new JSONObject();
            for (String field : fields.split(",")) {
                switch (field.trim()) {
                    case "id":
                        me.put("id", id);
                        break;
                    case "name":
                        if (setting("name") != null) me.put("name", setting("name"));
                        break;
                    case "email":
                        if (setting("email") != null && accessToken.getPermissions().contains("email")) {
                            me.put("email", setting("email"));
                        }
                        break;
                    case "picture":
                        String url = setting("picture");
                        me.put("picture", new JSONObject().put("data", new JSONObject()
                                .put("url", url == null ? "" : url)
                                .put("is_silhouette", url == null)));
                        break;
                    default:
                        break;
                }
            }
            return new GraphResponse(me, null);
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
    }

    /** The account setting signin.facebook.&lt;key&gt;, or null when it is not set or empty. */
    static String setting(String key) {
        String value = System.getProperty("signin.facebook." + key);
        return value == null || value.isEmpty() ? null : value;
    }
}
