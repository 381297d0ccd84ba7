// Stand-in for the Basic4Android HttpUtils2 class module HttpJob (anywheresoftware.b4a.samples.httputils2.httpjob):
// one HTTP request on a background thread (HttpURLConnection), then JobDone(job) in the target module on the main thread.
package anywheresoftware.b4a.samples.httputils2;

import android.graphics.BitmapFactory;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    public Object _tag;
    private BA ba;
    private Object target;
    private byte[] body = new byte[0];

    /** target: the module (X.getObject()) whose JobDone sub receives this job. */
    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        this._jobname = name;
        this.target = target;
        return "";
    }

    /** POSTs text as application/x-www-form-urlencoded. */
    public String _poststring(String url, String text) {
        send(url, text.getBytes(StandardCharsets.UTF_8));
        return "";
    }

    /** GETs url. */
    public String _download(String url) {
        send(url, null);
        return "";
    }

    private void send(final String link, final byte[] post) {
        new Thread(() -> {
            boolean ok = false;
            String error = "";
            byte[] data = new byte[0];
            HttpURLConnection c = null;
            try {
                c = (HttpURLConnection) new URL(link).openConnection();
                c.setConnectTimeout(30000);
                c.setReadTimeout(30000);
                if (post != null) {
                    c.setDoOutput(true);
                    c.setRequestMethod("POST");
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    c.setFixedLengthStreamingMode(post.length);
                    try (OutputStream out = c.getOutputStream()) { out.write(post); }
                }
                int code = c.getResponseCode();
                ok = code >= 200 && code < 300;
                InputStream in = ok ? c.getInputStream() : c.getErrorStream();
                if (in != null) data = readAll(in);
                if (!ok) error = data.length > 0 ? new String(data, StandardCharsets.UTF_8) : code + " " + c.getResponseMessage();
            } catch (Exception e) {
                ok = false;
                error = e.toString();
            } finally {
                if (c != null) c.disconnect();
            }
            final boolean success = ok;
            final String message = error;
            final byte[] result = data;
            BA.handler.post(() -> {
                _success = success;
                _errormessage = message;
                body = result;
                Common.CallSubDelayed2(ba, target, "JobDone", httpjob.this);
            });
        }, "httpjob " + _jobname).start();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toByteArray();
        }
    }

    public String _getstring() { return new String(body, StandardCharsets.UTF_8); }

    /** The answer decoded as an image (an uninitialized wrapper when it is not one). */
    public CanvasWrapper.BitmapWrapper _getbitmap() {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.setObject(BitmapFactory.decodeByteArray(body, 0, body.length));
        return b;
    }

    public File.InputStreamWrapper _getinputstream() {
        File.InputStreamWrapper w = new File.InputStreamWrapper();
        w.setObject(new ByteArrayInputStream(body));
        return w;
    }

    public String _release() {
        body = new byte[0];
        return "";
    }
}
