package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;
import java.util.stream.Collectors;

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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Glacierorchardsbd1.open(activity, "Receiver", URL);
        ViewGroup content = activity.findViewById(android.R.id.content);
        webView = (WebView) content.getChildAt(0);
        client = shadowOf(webView).getWebViewClient();
    }

    private static List<String> unity() {
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private Landscapecliffkine bridge() {
        return (Landscapecliffkine) shadowOf(webView).getJavascriptInterface("Unity");
    }

    @Test
    public void opensTheUrlInAWebViewWithClientAndBridge() {
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertTrue(client instanceof Permanentwisdomazr9);
        bridge().hi3qi6("hi");
        assertEquals(List.of("Receiver.Blackberrygrapekeiv(hi)"), unity());
    }

    @Test
    public void pageStartedAndFinishedSendTheUrlAndNullAsEmpty() {
        client.onPageStarted(webView, URL, null);
        client.onPageFinished(webView, null);
        assertEquals(List.of("Receiver.Toasttrackyfiw(" + URL + ")", "Receiver.Scenerycamelumdn()"), unity());
    }

    @Test
    public void followedLinkGoesToUnityAndTheWebViewStays() {
        assertTrue(client.shouldOverrideUrlLoading(webView, URL + "next"));
        assertEquals(List.of("Receiver.Happinessexplorerjl4p(" + URL + "next)"), unity());
    }

    @Test
    public void bridgeDropsNullAndMessagesOf20000Characters() {
        String longest = "x".repeat(19_999);
        bridge().hi3qi6(longest);
        bridge().hi3qi6(longest + "x");
        bridge().hi3qi6(null);
        assertEquals(List.of("Receiver.Blackberrygrapekeiv(" + longest + ")"), unity());
    }
}
