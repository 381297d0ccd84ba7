// Stand-in for the Basic4Android FlingableWebView library (uk.co.martinpearman.b4a.webkit.FlingableWebView): a WebView
// raising <event>_Fling(velocityX, velocityY, deltaX, deltaY) and <event>_OverrideUrl(url); a True answer consumes it.
package uk.co.martinpearman.b4a.webkit;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class FlingableWebView extends AbsObjectWrapper<WebView> {
    public void Initialize(final BA ba, String eventName) {
        final String ev = eventName.toLowerCase(BA.cul);
        final WebView w = new WebView(ba.context);
        w.setWebViewClient(new WebViewClient() {
            @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return Boolean.TRUE.equals(ba.raiseEvent(w, ev + "_overrideurl", url));
            }
        });
        final GestureDetector g = new GestureDetector(ba.context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                float dx = e1 == null ? 0 : e2.getX() - e1.getX(), dy = e1 == null ? 0 : e2.getY() - e1.getY();
                return Boolean.TRUE.equals(ba.raiseEvent(w, ev + "_fling", vx, vy, dx, dy));
            }
        });
        w.setOnTouchListener((v, e) -> g.onTouchEvent(e));
        setObject(w);
    }

    public void setColor(int color) { getObject().setBackgroundColor(color); }

    public void LoadHtml(String html) { getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null); }
}
