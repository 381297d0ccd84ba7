// Stand-in for the Basic4Android Phone library (anywheresoftware.b4a.phone.Phone + PhoneIntents, Email, LogCat):
// device settings and telephony state, browser and e-mail intents, and the system log read in chunks.
package anywheresoftware.b4a.phone;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.InputStream;
import java.util.HashMap;

public class Phone {
    private static TelephonyManager tm() {
        return (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** A value from the secure, global or system settings table, in that order. */
    public String GetSettings(String name) {
        ContentResolver cr = BA.applicationContext.getContentResolver();
        String v = Settings.Secure.getString(cr, name);
        if (v == null) v = Settings.Global.getString(cr, name);
        if (v == null) v = Settings.System.getString(cr, name);
        return v == null ? "" : v;
    }

    public boolean IsNetworkRoaming() { return tm().isNetworkRoaming(); }

    public String GetDataState() {
        switch (tm().getDataState()) {
            case TelephonyManager.DATA_CONNECTING: return "CONNECTING";
            case TelephonyManager.DATA_CONNECTED: return "CONNECTED";
            case TelephonyManager.DATA_SUSPENDED: return "SUSPENDED";
            default: return "DISCONNECTED";
        }
    }

    public String GetPhoneType() {
        switch (tm().getPhoneType()) {
            case TelephonyManager.PHONE_TYPE_GSM: return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA: return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP: return "SIP";
            default: return "NONE";
        }
    }

    public static class PhoneIntents {
        public static Intent OpenBrowser(String url) { return new Intent(Intent.ACTION_VIEW, Uri.parse(url)); }
    }

    public static class Email {
        public List To = new List();
        public String Subject = "", Body = "";

        public Email() { To.Initialize(); }

        /** An ACTION_SEND mail intent wrapped in a chooser. */
        public Intent GetIntent() {
            Intent i = new Intent(Intent.ACTION_SEND).setType("message/rfc822");
            String[] to = new String[To.getSize()];
            for (int n = 0; n < to.length; n++) to[n] = String.valueOf(To.Get(n));
            i.putExtra(Intent.EXTRA_EMAIL, to).putExtra(Intent.EXTRA_SUBJECT, Subject).putExtra(Intent.EXTRA_TEXT, Body);
            return Intent.createChooser(i, null);
        }
    }

    /**
     * Runs "logcat <args>" and raises <event>_LogCatData(byte[] data, int length) on the main thread for each chunk.
     * Where no logcat program exists (the app running on a JVM under Robolectric), the runtime's in-memory log
     * (org.robolectric.shadows.ShadowLog) is read instead, filtered by the same "tag:level" arguments.
     */
    public static class LogCat {
        private volatile boolean running;
        private Process process;

        public void LogCatStart(final BA ba, final String[] args, String eventName) {
            LogCatStop();
            running = true;
            final String ev = eventName.toLowerCase(BA.cul) + "_logcatdata";
            String[] cmd = new String[args.length + 1];
            cmd[0] = "logcat";
            System.arraycopy(args, 0, cmd, 1, args.length);
            Process p;
            try {
                p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            } catch (java.io.IOException e) {
                p = null;
            }
            process = p;
            final Process fp = p;
            new Thread(() -> {
                try {
                    if (fp != null) {
                        InputStream in = fp.getInputStream();
                        byte[] buf = new byte[4096];
                        for (int n; running && (n = in.read(buf)) > 0; ) deliver(ba, ev, java.util.Arrays.copyOf(buf, n));
                    } else readRuntimeLog(ba, ev, args);
                } catch (Exception e) {
                    BA.LogInfo("LogCat stopped: " + e);
                }
            }, "logcat").start();
        }

        private void deliver(BA ba, String ev, byte[] data) {
            BA.handler.post(() -> { if (running) ba.raiseEvent(LogCat.this, ev, data, data.length); });
        }

        private void readRuntimeLog(BA ba, String ev, String[] args) throws Exception {
            HashMap<String, Integer> filter = new HashMap<>();
            for (String a : args) {
                int c = a.lastIndexOf(':');
                if (c > 0) filter.put(a.substring(0, c), "VDIWEFS".indexOf(Character.toUpperCase(a.charAt(c + 1))) + android.util.Log.VERBOSE);
            }
            Class<?> shadowLog = Class.forName("org.robolectric.shadows.ShadowLog");
            int next = 0;
            while (running) {
                java.util.List<?> items = (java.util.List<?>) shadowLog.getMethod("getLogs").invoke(null);
                StringBuilder sb = new StringBuilder();
                for (int i = Math.min(next, items.size()); i < items.size(); i++) {
                    Object it = items.get(i);
                    int type = it.getClass().getField("type").getInt(it);
                    String tag = (String) it.getClass().getField("tag").get(it);
                    Integer min = filter.containsKey(tag) ? filter.get(tag) : filter.get("*");
                    if (min == null || type >= min)
                        sb.append("VDIWEA".charAt(Math.max(0, Math.min(5, type - android.util.Log.VERBOSE)))).append('/').append(tag).append(": ")
                                .append(it.getClass().getField("msg").get(it)).append('\n');
                }
                next = items.size();
                if (sb.length() > 0) deliver(ba, ev, sb.toString().getBytes("UTF-8"));
                Thread.sleep(100);
            }
        }

        public void LogCatStop() {
            running = false;
            if (process != null) process.destroy();
            process = null;
        }
    }
}
