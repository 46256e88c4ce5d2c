package com.unity3d.player;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Unity의 C# 코드에서 호출되어 WebView를 생성하고, 지정된 URL의 웹 페이지를 여는 플러그인 진입 클래스.
 * 페이지 이벤트와 JavaScript 메시지는 지정된 GameObject로 전달된다.
 */
public class Glacierorchardsbd1 {

    public static void open(final Activity activity, final String gameObjectName, final String url) {
        // Unity calls from its own thread; views are made on the UI thread.
        activity.runOnUiThread(() -> {
            WebView webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new UnityWebViewClient(gameObjectName));
            webView.addJavascriptInterface(new UnityJavascriptBridge(gameObjectName), "Unity");
            activity.addContentView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.loadUrl(url);
        });
    }
}
