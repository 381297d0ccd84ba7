// Stand-in for the Basic4Android QuickAction library's ICSMenu (de.amberhome.quickaction.ICSMenu): a popup list of
// ActionItems (a list dialog on the anchor's activity); a tap raises <event>_Click(position, itemId).
package de.amberhome.quickaction;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class ICSMenu {
    protected BA ba;
    protected String eventName;
    protected final ArrayList<ActionItem> items = new ArrayList<>();

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        items.clear();
    }

    public void AddActionItem(ActionItem item) { items.add(item); }

    /** Shows the items (icon, title; selected ones in bold) on the anchor's activity. */
    public void Show(View anchor) {
        Context c = anchor != null ? anchor.getContext() : ba.currentActivity();
        int pad = (int) (8 * c.getResources().getDisplayMetrics().density);
        ArrayAdapter<ActionItem> a = new ArrayAdapter<ActionItem>(c, android.R.layout.simple_list_item_1, items) {
            @Override public View getView(int position, View convert, ViewGroup parent) {
                TextView t = (TextView) super.getView(position, convert, parent);
                ActionItem it = getItem(position);
                t.setText(it.title);
                t.setTypeface(null, it.selected ? Typeface.BOLD : Typeface.NORMAL);
                if (it.icon != null) it.icon.setBounds(0, 0, pad * 4, pad * 4);
                t.setCompoundDrawables(it.icon, null, null, null);
                t.setCompoundDrawablePadding(pad);
                return t;
            }
        };
        new AlertDialog.Builder(c).setAdapter(a, (d, which) ->
                ba.raiseEvent(this, eventName + "_click", which, items.get(which).id)).show();
    }
}
