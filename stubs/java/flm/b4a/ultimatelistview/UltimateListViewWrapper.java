// Stand-in for the Basic4Android UltimateListView library (flm.b4a.ultimatelistview.UltimateListViewWrapper): a
// ListView whose rows are panels built by the module's creator sub and filled by its filler sub, per named layout.
package flm.b4a.ultimatelistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Usage: Initialize(ba, 0, 0, "", "ev"); AddLayout("NAME", "creatorSub", "fillerSub", rowHeightPx, True);
 * AddItem("NAME", id) or BulkAddItems(count, "NAME", firstId); add getObject() to a panel.
 * Subs called: creatorSub(layoutName As String, panel As Panel) once per row view; fillerSub(id As Long,
 * layoutName As String, panel As Panel, position As Int) each time a row shows an item.
 * Events: ev_ItemClick(id As Long, position As Int, panel As Panel); in selection mode 1 (single) or 2 (multiple) a
 * tap toggles the item's selection first and raises ev_ItemSelectedStateChanged(id As Long, position As Int,
 * selected As Boolean).
 */
public class UltimateListViewWrapper extends AbsObjectWrapper<ListView> {
    private BA ba;
    private String eventName;
    private int selectionMode;
    private final HashMap<String, Object[]> layouts = new HashMap<>(); // name -> {creator, filler, height}
    private final ArrayList<Item> items = new ArrayList<>();

    private static class Item {
        String layout;
        final long id;
        boolean selected;
        Item(String layout, long id) { this.layout = layout; this.id = id; }
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override public int getCount() { return items.size(); }
        @Override public Object getItem(int position) { return items.get(position); }
        @Override public long getItemId(int position) { return items.get(position).id; }

        @Override public View getView(int position, View convert, ViewGroup parent) {
            Item it = items.get(position);
            Object[] l = layouts.get(it.layout);
            int h = (Integer) l[2];
            BALayout row = convert != null && it.layout.equals(convert.getTag()) ? (BALayout) convert : null;
            if (row == null) {
                int w = parent.getWidth() > 0 ? parent.getWidth() : parent.getLayoutParams() != null && parent.getLayoutParams().width > 0
                        ? parent.getLayoutParams().width : parent.getResources().getDisplayMetrics().widthPixels;
                row = new BALayout(parent.getContext());
                row.setTag(it.layout);
                row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h));
                BALayout panel = new BALayout(parent.getContext());
                row.addView(panel, new BALayout.LayoutParams(0, 0, w, h));
                panel.layout(0, 0, w, h);
                ba.raiseEvent2(UltimateListViewWrapper.this, true, (String) l[0], false, it.layout, panel(row));
            }
            ba.raiseEvent2(UltimateListViewWrapper.this, true, (String) l[1], false, it.id, it.layout, panel(row), position);
            return row;
        }
    };

    private static PanelWrapper panel(View row) {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) ((ViewGroup) row).getChildAt(0));
        return p;
    }

    public void Initialize(BA ba, byte b, int i, String s, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        ListView lv = new ListView(ba.context);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            Item it = items.get(position);
            if (selectionMode == 1 || selectionMode == 2) {
                if (selectionMode == 1 && !it.selected)
                    for (int n = 0; n < items.size(); n++) if (n != position) items.get(n).selected = false;
                it.selected = !it.selected;
                ba.raiseEvent(lv, this.eventName + "_itemselectedstatechanged", it.id, position, it.selected);
            }
            ba.raiseEvent(lv, this.eventName + "_itemclick", it.id, position, panel(view));
        });
        setObject(lv);
    }

    public void setDividerHeight(int h) { getObject().setDividerHeight(h); }
    public void setColor(int color) { getObject().setBackgroundColor(color); getObject().setCacheColorHint(color); }
    public void setVisible(boolean b) { getObject().setVisibility(b ? View.VISIBLE : View.GONE); }

    /** rowHeight in pixels; creatorSub and fillerSub are sub names of the module (any case). */
    public void AddLayout(String layoutName, String creatorSub, String fillerSub, int rowHeight, boolean clickable) {
        // The clickable flag is ignored, so a tap on any row raises ItemClick here; in the
        // library, rows of a layout added with clickable False raise no click.
        layouts.put(layoutName, new Object[] {creatorSub.toLowerCase(BA.cul), fillerSub.toLowerCase(BA.cul), rowHeight});
    }

    public void ClearContent(BA ba) { items.clear(); adapter.notifyDataSetChanged(); }

    public void AddItem(String layoutName, long id) { items.add(new Item(layoutName, id)); adapter.notifyDataSetChanged(); }

    /** Adds count items with ids firstId, firstId + 1, ... */
    public void BulkAddItems(int count, String layoutName, int firstId) {
        for (int n = 0; n < count; n++) items.add(new Item(layoutName, firstId + n));
        adapter.notifyDataSetChanged();
    }

    public void JumpTo(int position, boolean smooth) {
        if (smooth) getObject().smoothScrollToPosition(position); else getObject().setSelection(position);
    }

    public void setSelectionMode(int mode) { selectionMode = mode; }
    public int getSelectionMode() { return selectionMode; }
    public void SetSelected(int position, boolean selected) { items.get(position).selected = selected; }
    public boolean IsSelected(int position) { return items.get(position).selected; }

    public void ReplaceItemLayoutAt(String layoutName, int position) {
        items.get(position).layout = layoutName;
        adapter.notifyDataSetChanged();
    }

    /** Ids (Long) of the selected items, in list order. */
    public List GetSelectedIDs() {
        List l = new List();
        l.Initialize();
        for (Item it : items) if (it.selected) l.Add(it.id);
        return l;
    }
}
