/*
 * Runs the plugin once in place of Unity and a browser, printing each message Unity would receive.
 * After open, it fires page start, page finish, a followed link, a load error and a bridge message
 * in that order. The system properties url, link, failing and message replace the defaults, for
 * example -Dmessage=ping.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Unity와 WebView의 역할을 대신하여 플러그인을 실행하고, Unity가 받을 메시지를 출력하는 예제.
 * Robolectric의 WebView는 페이지를 불러오지 않으므로 페이지 이벤트를 직접 발생시킨다.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    @SuppressWarnings("deprecation")
    public void run() {
        // Sends log output to standard output, so the stub's lines appear in the run's output.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Glacierorchardsbd1.open(activity, "WebViewReceiver",
                System.getProperty("url", "https://example.com/"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        WebView webView = (WebView) content.getChildAt(0);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, loaded, null);
        client.onPageFinished(webView, loaded);
        client.shouldOverrideUrlLoading(webView, System.getProperty("link", "https://example.com/next"));
        // The deprecated overload reports without a main-frame check, so no request object is
        // needed.
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED",
                System.getProperty("failing", "https://missing.example/"));
        ((UnityJavascriptBridge) shadowOf(webView).getJavascriptInterface("Unity"))
                .hi3qi6(System.getProperty("message", "Hello from the page"));
    }
}
