// Stand-in for the Basic4Android core library class ImageViewWrapper: an ImageView showing a Bitmap.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override protected ImageView newView(Context c) {
        ImageView v = new ImageView(c);
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        return v;
    }
    public void setBitmap(Bitmap b) {
        getObject().setImageDrawable(b == null ? null : new BitmapDrawable(getObject().getResources(), b));
    }
    /** FILL stretches the image; CENTER (or any other value) keeps its size, centred. */
    public void setGravity(int g) {
        getObject().setScaleType(g == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_INSIDE);
    }
}
