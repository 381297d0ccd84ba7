// Stand-in for the Basic4Android core library class BitmapDrawable: wraps a drawable made from a Bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class BitmapDrawable extends AbsObjectWrapper<Drawable> {
    public void Initialize(Bitmap b) {
        setObject(new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), b));
    }
}
