// Stand-in for the Basic4Android core library class PanelWrapper: a BALayout panel; LoadLayout reads the
// project's text layout files (.bal in assets), fills the module's fields and runs the designer scripts.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    @Override protected ViewGroup newView(Context c) { return new BALayout(c); }

    public void AddView(View v, int left, int top, int width, int height) {
        getObject().addView(v, new BALayout.LayoutParams(left, top, width, height));
    }
    public ConcreteViewWrapper GetView(int i) {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(getObject().getChildAt(i));
        return w;
    }
    public int getNumberOfViews() { return getObject().getChildCount(); }
    public void RemoveViewAt(int i) { getObject().removeViewAt(i); }
    public void RemoveAllViews() { getObject().removeAllViews(); }

    static Activity activityOf(BA ba) {
        if (ba.activity != null) return ba.activity;
        return ba.context instanceof Activity ? (Activity) ba.context : null;
    }

    /** Size used for layout percentages and the designer script: laid-out or attached size, else the activity's. */
    static int[] sizeFor(View v, BA ba) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        int w = p != null && p.width >= 0 ? p.width : v.getWidth(), h = p != null && p.height >= 0 ? p.height : v.getHeight();
        if (w > 0 && (v.isAttachedToWindow() || v.getWidth() > 0)) return new int[] {w, h};
        Activity a = activityOf(ba);
        if (a != null) {
            ViewGroup content = a.findViewById(android.R.id.content);
            View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
            if (root != null && root.getWidth() > 0) return new int[] {root.getWidth(), root.getHeight()};
        }
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        return new int[] {dm.widthPixels, dm.heightPixels};
    }

    private static final String[] TYPES = {"label", "button", "edittext", "imageview", "panel", "scrollview", "webview", "checkbox", "radiobutton"};
    private static final Class<?>[] WRAPPERS = {LabelWrapper.class, ButtonWrapper.class, EditTextWrapper.class, ImageViewWrapper.class,
            PanelWrapper.class, ScrollViewWrapper.class, WebViewWrapper.class, CompoundButtonWrapper.CheckBoxWrapper.class,
            CompoundButtonWrapper.RadioButtonWrapper.class};

    /**
     * Loads assets/&lt;layout lower-cased&gt;.bal into this panel. The file is text, one view a line
     * ('#' starts a comment): name|type|eventName|parent|left|top|width|height|text|props, with
     * positions in dip, N%x / N%y of the parent, or -1 to fill; props are key=value pairs split by
     * ';' (textSize, textColor, color, gravity, visible, enabled, singleLine, hint, bitmap, checked,
     * innerHeight). Then the layout's designer script runs: LS_general, then the closest variant.
     */
    public void LoadLayout(String layout, BA ba) {
        try { loadLayout(layout, ba); }
        catch (RuntimeException e) { throw e; }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    private void loadLayout(String layout, BA ba) throws Exception {
        String name = layout.toLowerCase(Locale.US);
        if (name.endsWith(".bal")) name = name.substring(0, name.length() - 4);
        String text;
        // Reads the layout as UTF-8 text in the pipe-separated format described on LoadLayout,
        // unlike Basic4Android, whose designer saves .bal layout files in a binary format.
        try (InputStream in = ba.context.getAssets().open(name + ".bal")) {
            text = new String(in.readAllBytes(), "UTF-8");
        }
        float density = ba.context.getResources().getDisplayMetrics().density;
        int[] psize = sizeFor(getObject(), ba);
        Class<?> module = Class.forName(ba.className);
        Object target = ba.eventsTarget != null ? ba.eventsTarget : activityOf(ba);
        LinkedHashMap<String, ViewWrapperAndAnchor> map = new LinkedHashMap<>();
        HashMap<String, ViewGroup> panels = new HashMap<>();
        HashMap<String, int[]> sizes = new HashMap<>();
        for (String line : text.split("\r?\n")) {
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#")) continue;
            String[] f = java.util.Arrays.copyOf(line.split("\\|", -1), 10);
            for (int i = 0; i < f.length; i++) f[i] = f[i] == null ? "" : f[i].trim();
            String vname = f[0], lname = vname.toLowerCase(Locale.US);
            String ev = f[2].isEmpty() ? vname : f[2];
            ViewGroup parent = f[3].isEmpty() ? getObject() : panels.get(f[3].toLowerCase(Locale.US));
            if (parent == null) throw new RuntimeException("Layout " + name + ": unknown parent " + f[3]);
            int[] ps = f[3].isEmpty() ? psize : sizes.get(f[3].toLowerCase(Locale.US));
            HashMap<String, String> props = new HashMap<>();
            for (String kv : f[9].split(";")) {
                int eq = kv.indexOf('=');
                if (eq > 0) props.put(kv.substring(0, eq).trim(), kv.substring(eq + 1).trim());
            }
            // wrapper class: the field's type if it is one of ours, else by the type column
            Field field = null;
            try { field = module.getDeclaredField("_" + lname); field.setAccessible(true); } catch (NoSuchFieldException e) { }
            int ti = java.util.Arrays.asList(TYPES).indexOf(f[1].toLowerCase(Locale.US));
            Class<?> wc = ti >= 0 ? WRAPPERS[ti] : null;
            if (field != null && ViewWrapper.class.isAssignableFrom(field.getType())
                    && java.util.Arrays.asList(WRAPPERS).contains(field.getType())) wc = field.getType();
            if (wc == null) throw new RuntimeException("Layout " + name + ": unknown view type " + f[1]);
            @SuppressWarnings({"unchecked", "rawtypes"}) ViewWrapper w = (ViewWrapper) wc.getDeclaredConstructor().newInstance();
            View v = (View) w.newView(ba.context);
            w.setObject(v); // properties first, events after (loading raises no TextChanged/CheckedChange)
            int left = dim(f[4], ps, density, false), top = dim(f[5], ps, density, true);
            int width = f[6].equals("-1") ? ps[0] - left : dim(f[6], ps, density, false);
            int height = f[7].equals("-1") ? ps[1] - top : dim(f[7], ps, density, true);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(f[8]);
                if (props.containsKey("textSize")) tv.setTextSize(Float.parseFloat(props.get("textSize")));
                if (props.containsKey("textColor")) tv.setTextColor(android.graphics.Color.parseColor(props.get("textColor")));
                if (props.containsKey("gravity")) tv.setGravity(gravity(props.get("gravity")));
                if (props.containsKey("singleLine")) tv.setSingleLine(Boolean.parseBoolean(props.get("singleLine")));
                if (props.containsKey("hint")) tv.setHint(props.get("hint"));
                if (props.containsKey("checked") && v instanceof android.widget.CompoundButton)
                    ((android.widget.CompoundButton) v).setChecked(Boolean.parseBoolean(props.get("checked")));
            }
            if (props.containsKey("color")) v.setBackgroundColor(android.graphics.Color.parseColor(props.get("color")));
            if (props.containsKey("visible")) v.setVisibility(Boolean.parseBoolean(props.get("visible")) ? View.VISIBLE : View.GONE);
            if (props.containsKey("enabled")) v.setEnabled(Boolean.parseBoolean(props.get("enabled")));
            if (w instanceof ImageViewWrapper && props.containsKey("bitmap"))
                try (InputStream in = ba.context.getAssets().open(props.get("bitmap"))) {
                    ((ImageViewWrapper) w).setBitmap(BitmapFactory.decodeStream(in));
                }
            if (w instanceof ImageViewWrapper && props.containsKey("gravity")) ((ImageViewWrapper) w).setGravity(gravity(props.get("gravity")));
            w.innerInitialize(ba, ev, true);
            parent.addView(v, new BALayout.LayoutParams(left, top, width, height));
            if (w instanceof ScrollViewWrapper) {
                ScrollViewWrapper sv = (ScrollViewWrapper) w;
                int ih = props.containsKey("innerHeight") ? Math.round(Float.parseFloat(props.get("innerHeight")) * density) : height;
                sv.getPanel().setHeight(ih);
                panels.put(lname, sv.getPanel().getObject());
                sizes.put(lname, new int[] {width, ih});
            } else if (w instanceof PanelWrapper) {
                panels.put(lname, (ViewGroup) v);
                sizes.put(lname, new int[] {width, height});
            }
            if (field != null && field.getType().isInstance(w))
                field.set(Modifier.isStatic(field.getModifiers()) ? null : target, w);
            map.put(lname, new ViewWrapperAndAnchor(w));
        }
        runScript(ba, name, map, psize, density);
    }

    private static int dim(String s, int[] ps, float density, boolean vertical) {
        if (s.isEmpty()) return 0;
        String l = s.toLowerCase(Locale.US);
        if (l.endsWith("%x")) return Math.round(Float.parseFloat(l.substring(0, l.length() - 2)) * ps[0] / 100f);
        if (l.endsWith("%y")) return Math.round(Float.parseFloat(l.substring(0, l.length() - 2)) * ps[1] / 100f);
        return Math.round(Float.parseFloat(l) * density);
    }

    private static int gravity(String s) {
        int g = 0;
        for (String p : s.toLowerCase(Locale.US).split("\\+")) {
            switch (p.trim()) {
                case "left": g |= android.view.Gravity.LEFT; break;
                case "right": g |= android.view.Gravity.RIGHT; break;
                case "top": g |= android.view.Gravity.TOP; break;
                case "bottom": g |= android.view.Gravity.BOTTOM; break;
                case "center": g |= android.view.Gravity.CENTER; break;
                case "center_vertical": g |= android.view.Gravity.CENTER_VERTICAL; break;
                case "center_horizontal": g |= android.view.Gravity.CENTER_HORIZONTAL; break;
                case "fill": g |= android.view.Gravity.FILL; break;
                default:
            }
        }
        return g;
    }

    private static final Pattern VARIANT = Pattern.compile("LS_(\\d+)x(\\d+)_(\\d+)(?:_(\\d+))?");

    /** Runs LS_general, then the variant closest to the device (orientation, then size in dip, then scale). */
    private static void runScript(BA ba, String name, LinkedHashMap<String, ViewWrapperAndAnchor> map, int[] psize, float density)
            throws Exception {
        String cn = ba.className.substring(0, ba.className.lastIndexOf('.') + 1) + "designerscripts.LS_" + name;
        Class<?> script;
        try { script = Class.forName(cn); } catch (ClassNotFoundException e) { return; }
        DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
        float dw = dm.widthPixels / density, dh = dm.heightPixels / density;
        Method general = null, best = null;
        double bestScore = Double.MAX_VALUE;
        for (Method m : script.getMethods()) {
            if (!Modifier.isStatic(m.getModifiers())) continue;
            if (m.getName().equals("LS_general")) { general = m; continue; }
            Matcher x = VARIANT.matcher(m.getName());
            if (!x.matches()) continue;
            float w = Float.parseFloat(x.group(1)), h = Float.parseFloat(x.group(2));
            float sc = Float.parseFloat(x.group(3) + (x.group(4) != null ? "." + x.group(4) : ""));
            double score = ((w > h) != (dw > dh) ? 1e7 : 0) + Math.abs(w - dw) + Math.abs(h - dh) + Math.abs(sc - density);
            if (score < bestScore) { bestScore = score; best = m; }
        }
        try {
            if (general != null) general.invoke(null, map, psize[0], psize[1], density);
            if (best != null) best.invoke(null, map, psize[0], psize[1], density);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
        }
    }
}
