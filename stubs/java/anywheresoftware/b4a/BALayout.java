// Stand-in for the Basic4Android core library class BALayout: an absolute layout that places each child
// at its LayoutParams left/top with its width/height (MATCH_PARENT fills the layout).
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BALayout extends ViewGroup {
    private static float deviceScale = 1;

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

    public BALayout(Context context) {
        super(context);
    }

    public static void setDeviceScale(float scale) {
        deviceScale = scale;
    }

    public static float getDeviceScale() {
        return deviceScale;
    }

    private static LayoutParams lp(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p instanceof LayoutParams ? (LayoutParams) p : new LayoutParams(0, 0, p == null ? LayoutParams.WRAP_CONTENT : p.width, p == null ? LayoutParams.WRAP_CONTENT : p.height);
    }

    private static int spec(int size, int parent) {
        if (size >= 0) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (size == LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(parent, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(parent, parent > 0 ? MeasureSpec.AT_MOST : MeasureSpec.UNSPECIFIED);
    }

    /** Own size: the given size unless unspecified, then the own explicit size, else the children's extent. */
    private int size(int spec, boolean horizontal) {
        if (MeasureSpec.getMode(spec) != MeasureSpec.UNSPECIFIED) return MeasureSpec.getSize(spec);
        ViewGroup.LayoutParams p = getLayoutParams();
        int own = p == null ? -1 : horizontal ? p.width : p.height;
        if (own >= 0) return own;
        int max = 0;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams c = lp(getChildAt(i));
            max = Math.max(max, horizontal ? c.left + Math.max(c.width, 0) : c.top + Math.max(c.height, 0));
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = size(widthSpec, true), h = size(heightSpec, false);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            LayoutParams p = lp(c);
            c.measure(spec(p.width, w), spec(p.height, h));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            LayoutParams p = lp(c);
            c.layout(p.left, p.top, p.left + c.getMeasuredWidth(), p.top + c.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0, p.width, p.height);
    }
}
