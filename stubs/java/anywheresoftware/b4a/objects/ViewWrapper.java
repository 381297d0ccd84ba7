// Stand-in for the Basic4Android core library class ViewWrapper: base of the view wrappers
// (absolute position/size through BALayout.LayoutParams, Click/LongClick events, tag, colour).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    /** Creates the Android view of this wrapper (overridden by each concrete wrapper). */
    protected T newView(Context c) { throw new UnsupportedOperationException(); }

    public void Initialize(BA ba, String eventName) { innerInitialize(ba, eventName, false); }

    protected void innerInitialize(BA ba, String eventName, boolean keepOld) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(java.util.Locale.US);
        if (!keepOld || getObject() == null) setObject(newView(ba.context));
        T v = getObject();
        if (v.getId() == View.NO_ID) v.setId(++lastId);
        if (has("_click")) v.setOnClickListener(x -> raise(x, "_click"));
        if (has("_longclick")) v.setOnLongClickListener(x -> { raise(x, "_longclick"); return true; });
    }

    /** True when the event sub exists in the module (the activity BA's own subs or its process BA's). */
    protected boolean has(String suffix) {
        if (ba == null || eventName == null || eventName.length() == 0) return false;
        String n = eventName + suffix;
        return ba.subExists(n) || (ba.processBA != null && ba.processBA.subExists(n));
    }

    protected Object raise(Object sender, String suffix, Object... params) {
        return ba.raiseEvent(sender, eventName + suffix, params);
    }

    protected BALayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof BALayout.LayoutParams) return (BALayout.LayoutParams) p;
        T v = getObject();
        return new BALayout.LayoutParams(v.getLeft(), v.getTop(),
                p != null ? p.width : v.getWidth(), p != null ? p.height : v.getHeight());
    }

    private void apply(BALayout.LayoutParams p) {
        ViewGroup.LayoutParams cur = getObject().getLayoutParams();
        if (cur != null && !(cur instanceof BALayout.LayoutParams)) { // e.g. a ScrollView's inner panel
            cur.width = p.width; cur.height = p.height; getObject().setLayoutParams(cur);
        } else getObject().setLayoutParams(p);
    }

    public int getLeft() { return lp().left; }
    public int getTop() { return lp().top; }
    public int getWidth() { int w = lp().width; return w >= 0 ? w : getObject().getWidth(); }
    public int getHeight() { int h = lp().height; return h >= 0 ? h : getObject().getHeight(); }
    public void setLeft(int v) { BALayout.LayoutParams p = lp(); p.left = v; apply(p); }
    public void setTop(int v) { BALayout.LayoutParams p = lp(); p.top = v; apply(p); }
    public void setWidth(int v) { BALayout.LayoutParams p = lp(); p.width = v; apply(p); }
    public void setHeight(int v) { BALayout.LayoutParams p = lp(); p.height = v; apply(p); }

    public void setVisible(boolean b) { getObject().setVisibility(b ? View.VISIBLE : View.GONE); }
    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setEnabled(boolean b) { getObject().setEnabled(b); }
    public void setColor(int color) { getObject().setBackgroundColor(color); }
    public void setBackground(android.graphics.drawable.Drawable d) { getObject().setBackground(d); }
    public void setTag(Object tag) { getObject().setTag(tag); }
    public Object getTag() { return getObject().getTag(); }
    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup) ((ViewGroup) getObject().getParent()).removeView(getObject());
    }
}
