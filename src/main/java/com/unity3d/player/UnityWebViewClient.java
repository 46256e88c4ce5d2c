/*
 * Forwards WebView page events to a Unity GameObject through UnityPlayer.UnitySendMessage, using
 * the target name given at construction and a different method name for each event. Page start,
 * page finish and intercepted navigation send the URL, with null replaced by an empty string. Load
 * errors from both onReceivedError overloads go through reportLoadError, which builds a JSON
 * payload of code, message and URL, logs it and sends it.
 */
package com.unity3d.player;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityWebViewClient extends WebViewClient {
    private static final String TAG = "[Glacierorchardsbd1]";
    private static final String KEY_ERROR_CODE = "load_error_code";
    private static final String KEY_ERROR_MSG  = "load_error_message";
    private static final String KEY_ERROR_URL  = "load_error_url";

    private final String unityTargetName;

    UnityWebViewClient(String unityTargetName) {
        this.unityTargetName = unityTargetName;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        dispatchToUnity("Toasttrackyfiw", url == null ? "" : url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        dispatchToUnity("Scenerycamelumdn", url == null ? "" : url);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The deprecated callback is raised only for main-frame failures, so it reports without
        // the frame check the newer overload needs.
        reportLoadError(errorCode, nullToEmpty(description), nullToEmpty(failingUrl));
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Failures of subresources such as images or scripts stop here, so only errors that break
        // the page itself reach Unity.
        if (!isMainFrameError(request, error)) return;
        reportLoadError(
                error.getErrorCode(),
                error.getDescription() != null ? error.getDescription().toString() : "",
                request.getUrl() != null ? request.getUrl().toString() : ""
        );
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        dispatchToUnity("Happinessexplorerjl4p", url == null ? "" : url);
        // Returning true cancels the WebView's own navigation, so every link is left for the Unity
        // side to handle after the message is sent.
        return true;
    }

    private static boolean isMainFrameError(WebResourceRequest request, WebResourceError error) {
        return request != null && request.isForMainFrame() && error != null;
    }

    private void dispatchToUnity(String method, String message) {
        UnityPlayer.UnitySendMessage(unityTargetName, method, message);
    }

    private void reportLoadError(int errorCode, String description, String url) {
        String payload = buildErrorPayload(errorCode, description, url);
        Log.e(TAG, payload);
        dispatchToUnity("Youthjazzyezmr", payload);
    }

    private String buildErrorPayload(int errorCode, String description, String url) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(KEY_ERROR_CODE, errorCode);
            obj.put(KEY_ERROR_MSG, description);
            obj.put(KEY_ERROR_URL, url);
            return obj.toString();

        } catch (JSONException e) {
            e.printStackTrace();
            // If JSONObject.put throws, the payload is built by hand, so Unity still gets a
            // message with the same three keys.
            return fallbackErrorJson(errorCode, description, url);
        }
    }

    private static String fallbackErrorJson(int errorCode, String description, String url) {
        return "{\"" + KEY_ERROR_CODE + "\":" + errorCode
                + ",\"" + KEY_ERROR_MSG + "\":\"" + escapeJson(description) + "\""
                + ",\"" + KEY_ERROR_URL + "\":\"" + escapeJson(url) + "\""
                + "}";
    }

    /**
     * Backslashes are escaped first, because escaping quotes first would turn the backslash of \"
     * into \\ and end the string early; other control characters such as tabs pass through
     * unchanged.
     */
    private static String escapeJson(String value) {
        if (value == null) return "";
        return value
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
