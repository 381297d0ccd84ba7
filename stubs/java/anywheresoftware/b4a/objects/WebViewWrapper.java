// Stand-in for the Basic4Android core library class WebViewWrapper: a WebView (JavaScript on) raising
// OverrideUrl(url) -> boolean and PageFinished(url).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    @Override protected WebView newView(Context c) {
        WebView w = new WebView(c);
        w.getSettings().setJavaScriptEnabled(true);
        return w;
    }
    @Override protected void innerInitialize(BA ba, String eventName, boolean keepOld) {
        super.innerInitialize(ba, eventName, keepOld);
        getObject().setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView v, String url) {
                return has("_overrideurl") && Boolean.TRUE.equals(raise(v, "_overrideurl", url));
            }
            @Override public void onPageFinished(WebView v, String url) {
                if (has("_pagefinished")) raise(v, "_pagefinished", url);
            }
        });
    }
    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }
    public void LoadUrl(String url) { getObject().loadUrl(url); }
}
