/*
 * Robolectric tests that open the plugin in a real Activity, take the WebView it added to the
 * content view, and call its client callbacks and JavaScript bridge directly. The stub UnityPlayer
 * logs each send under the tag "Unity" as "object.method(message)", so every test compares that
 * log with the exact messages Unity would receive. The setup method runs before each test, so each
 * test gets a new Activity and WebView.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class Glacierorchardsbd1Test {
    private static final String URL = "https://example.com/";
    private WebView webView;
    private WebViewClient client;

    @Before
    public void open() {
        // setup() takes the Activity through create, start and resume, so its content view exists
        // before the plugin adds to it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test runs on the main thread, so runOnUiThread runs the view setup at once and the
        // WebView is in place when this call returns.
        Glacierorchardsbd1.open(activity, "Receiver", URL);
        ViewGroup content = activity.findViewById(android.R.id.content);
        webView = (WebView) content.getChildAt(0);
        client = shadowOf(webView).getWebViewClient();
    }

    private static List<String> unity() {
        // Returns the logged strings in send order; with the object "Receiver", a bridge call with
        // "hi" reads "Receiver.Blackberrygrapekeiv(hi)".
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private UnityJavascriptBridge bridge() {
        return (UnityJavascriptBridge) shadowOf(webView).getJavascriptInterface("Unity");
    }

    @Test
    public void opensTheUrlInAWebViewWithClientAndBridge() {
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(client instanceof UnityWebViewClient);
        bridge().hi3qi6("hi");
        assertEquals(List.of("Receiver.Blackberrygrapekeiv(hi)"), unity());
    }

    @Test
    public void pageStartedAndFinishedSendTheUrlAndNullAsEmpty() {
        client.onPageStarted(webView, URL, null);
        // The null URL becomes an empty string, so the second entry ends in empty parentheses.
        client.onPageFinished(webView, null);
        assertEquals(List.of("Receiver.Toasttrackyfiw(" + URL + ")", "Receiver.Scenerycamelumdn()"), unity());
    }

    @Test
    public void followedLinkGoesToUnityAndTheWebViewStays() {
        // True means the WebView cancels the navigation, and the link only reaches Unity.
        assertTrue(client.shouldOverrideUrlLoading(webView, URL + "next"));
        assertEquals(List.of("Receiver.Happinessexplorerjl4p(" + URL + "next)"), unity());
    }

    @Test
    public void bridgeDropsNullAndMessagesOf20000Characters() {
        // 19,999 characters is the longest accepted length, and one more reaches the 20,000 limit,
        // so only the first of the three calls below is logged.
        String longest = "x".repeat(19_999);
        bridge().hi3qi6(longest);
        bridge().hi3qi6(longest + "x");
        bridge().hi3qi6(null);
        assertEquals(List.of("Receiver.Blackberrygrapekeiv(" + longest + ")"), unity());
    }

    /**
     * Every call other than getUrl returns the given flag, which is how isForMainFrame answers.
     */
    private static WebResourceRequest request(boolean forMainFrame) {
        // Answers only the two members that the client calls.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(URL) : forMainFrame);
    }

    private static WebResourceError error() {
        return new WebResourceError() {
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "net::ERR_FAILED"; }
        };
    }

    private static JSONObject onlyErrorSent() throws JSONException {
        List<String> sent = unity();
        assertEquals(1, sent.size());
        String prefix = "Receiver.Youthjazzyezmr(";
        assertTrue(sent.get(0).startsWith(prefix));
        // Strips the prefix and the closing parenthesis and parses the rest as JSON, so the checks
        // do not depend on key order.
        return new JSONObject(sent.get(0).substring(prefix.length(), sent.get(0).length() - 1));
    }

    @Test
    public void mainFrameErrorReachesUnityOnceAsJson() throws JSONException {
        client.onReceivedError(webView, request(true), error());
        JSONObject json = onlyErrorSent();
        assertEquals(-2, json.getInt("load_error_code"));
        assertEquals("net::ERR_FAILED", json.getString("load_error_message"));
        assertEquals(URL, json.getString("load_error_url"));
    }

    @Test
    public void subresourceErrorIsNotReported() {
        // A request not for the main frame fails isMainFrameError, so nothing is sent.
        client.onReceivedError(webView, request(false), error());
        assertEquals(List.of(), unity());
    }

    @Test
    public void deprecatedOverloadReportsNullsAsEmpty() throws JSONException {
        // The deprecated overload has no main-frame check and turns the null description and URL
        // into empty strings.
        client.onReceivedError(webView, -6, null, null);
        JSONObject json = onlyErrorSent();
        assertEquals(-6, json.getInt("load_error_code"));
        assertEquals("", json.getString("load_error_message"));
        assertEquals("", json.getString("load_error_url"));
    }
}
