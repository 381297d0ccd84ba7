// Stand-in for the Basic4Android keywords class LayoutBuilder: the designer-script helpers (auto scale)
// and the view entry the layout loader hands to each script.
package anywheresoftware.b4a.keywords;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales position, size and text size by 1 + rate * ((100%x + 100%y) / (320dip + 430dip) - 1). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = (BA.applicationContext != null ? BA.applicationContext.getResources() : Resources.getSystem()).getDisplayMetrics();
        double s = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / (750.0 * dm.density) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> w = v.vw;
            View o = w.getObject();
            ViewGroup.LayoutParams p = o.getLayoutParams(); // a fill (-1) size stays fill
            w.setLeft((int) (w.getLeft() * s));
            w.setTop((int) (w.getTop() * s));
            if (p == null || p.width >= 0) w.setWidth((int) (w.getWidth() * s));
            if (p == null || p.height >= 0) w.setHeight((int) (w.getHeight() * s));
            if (o instanceof TextView) {
                TextView t = (TextView) o;
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * s));
            }
        }
    }
}
