package com.unity3d.player;

import android.webkit.JavascriptInterface;

/**
 * WebView의 JavaScript에서 수신한 메시지를 Unity의 지정된 GameObject에 전달하는 JavaScript 브릿지 클래스.
 * WebView의 JavascriptInterface로 등록되어 웹 페이지에서 호출된다.
 */
public class UnityJavascriptBridge {

    /**
     * The limit is exclusive: a 19,999-character message passes, and one of 20,000 characters is
     * dropped.
     */
    private static final int MAX_MESSAGE_LENGTH = 20_000;
    private static final String UNITY_METHOD     = "Blackberrygrapekeiv";

    private final String targetGameObjectName;

    public UnityJavascriptBridge(String targetGameObjectName) {
        this.targetGameObjectName = targetGameObjectName;
    }

    /**
     * JavaScript에서 호출 가능한 메시지 수신 메서드.
     * 유효성 검사 후 Unity의 지정 GameObject에 메시지를 전달한다.
     */
    @JavascriptInterface
    public void hi3qi6(String message) {
        // Null or over-long messages are dropped silently, and the JavaScript caller gets no
        // error.
        if (!isValidMessage(message)) return;
        sendToUnity(message);
    }

    private static boolean isValidMessage(String message) {
        return message != null && message.length() < MAX_MESSAGE_LENGTH;
    }

    private void sendToUnity(String message) {
        UnityPlayer.UnitySendMessage(targetGameObjectName, UNITY_METHOD, message);
    }
}
