// Stand-in for the Basic4Android QuickAction library's ActionItem (de.amberhome.quickaction.ActionItem): one entry
// (id, title, icon, selected state, tag) of an ICSMenu or QuickAction3D popup.
package de.amberhome.quickaction;

import android.graphics.drawable.Drawable;

public class ActionItem {
    int id;
    String title = "";
    Drawable icon;
    boolean selected;
    private Object tag;

    public void Initialize(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public void setSelected(boolean b) { selected = b; }
    public void setTag(Object t) { tag = t; }
    public Object getTag() { return tag; }
}
