// Stand-in for the Basic4Android core library class File: the app's folders (assets, files, cache, external
// files), file operations, Properties-text maps, and the stream wrappers.
package anywheresoftware.b4a.objects.streams;

import android.content.Context;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class File {
    private static final String ASSETS = "AssetsDir";

    private static Context ctx() { return BA.applicationContext; }

    public static String getDirAssets() { return ASSETS; }
    public static String getDirInternal() { return ctx().getFilesDir().toString(); }
    public static String getDirInternalCache() { return ctx().getCacheDir().toString(); }
    public static String getDirDefaultExternal() {
        java.io.File d = ctx().getExternalFilesDir(null);
        if (d == null || (!d.exists() && !d.mkdirs())) return getDirInternal();
        return d.toString();
    }

    public static InputStream openInputStream(String dir, String name) throws IOException {
        if (ASSETS.equals(dir)) return ctx().getAssets().open(name);
        return new FileInputStream(new java.io.File(dir, name));
    }

    public static boolean Exists(String dir, String name) {
        if (!ASSETS.equals(dir)) return new java.io.File(dir, name).exists();
        try (InputStream in = ctx().getAssets().open(name)) { return true; } catch (IOException e) { return false; }
    }
    public static boolean Delete(String dir, String name) { return new java.io.File(dir, name).delete(); }
    public static long Size(String dir, String name) { return new java.io.File(dir, name).length(); }
    public static String Combine(String dir, String name) { return new java.io.File(dir, name).toString(); }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(openInputStream(dir, name));
        return w;
    }
    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return w;
    }
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        out.close();
    }

    public static Map ReadMap(String dir, String name) throws IOException {
        Properties p = new Properties();
        try (InputStream in = openInputStream(dir, name)) { p.load(new InputStreamReader(in, StandardCharsets.UTF_8)); }
        Map m = new Map();
        m.Initialize();
        for (String k : p.stringPropertyNames()) m.Put(k, p.getProperty(k));
        return m;
    }
    public static void WriteMap(String dir, String name, Map map) throws IOException {
        Properties p = new Properties();
        for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
            p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        try (OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, name)), StandardCharsets.UTF_8)) {
            p.store(w, null);
        }
    }
    public static List ListFiles(String dir) throws IOException {
        List l = new List();
        l.Initialize();
        String[] names = ASSETS.equals(dir) ? ctx().getAssets().list("") : new java.io.File(dir).list();
        if (names == null) throw new IOException("Not a folder: " + dir);
        for (String n : names) l.Add(n);
        return l;
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> { }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void InitializeToBytesArray(int size) { setObject(new ByteArrayOutputStream(size)); }
        public byte[] ToBytesArray() { return ((ByteArrayOutputStream) getObject()).toByteArray(); }
        public void Close() throws IOException { getObject().close(); }
    }
}
