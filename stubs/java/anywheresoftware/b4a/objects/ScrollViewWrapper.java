// Stand-in for the Basic4Android core library class ScrollViewWrapper: a vertical ScrollView holding one
// inner BALayout panel whose height is the scrollable content height.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * No ScrollChanged event is raised in this stub, unlike B4A's ScrollView, which raises it.
 */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    @Override protected ScrollView newView(Context c) {
        ScrollView sv = new ScrollView(c);
        sv.addView(new BALayout(c), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        return sv;
    }
    public void Initialize(BA ba, int innerHeight) {
        innerInitialize(ba, "", false);
        getPanel().setHeight(innerHeight);
    }
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((ViewGroup) getObject().getChildAt(0));
        return p;
    }
    public void FullScroll(boolean bottom) { getObject().fullScroll(bottom ? View.FOCUS_DOWN : View.FOCUS_UP); }
}
