// Stand-in for the Basic4Android core library class StateListDrawable: drawables per view state.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.AbsObjectWrapper;

public class StateListDrawable extends AbsObjectWrapper<Drawable> {
    public static final int State_Pressed = android.R.attr.state_pressed, State_Enabled = android.R.attr.state_enabled;

    public void Initialize() { setObject(new android.graphics.drawable.StateListDrawable()); }
    public void AddState(int state, Drawable d) {
        ((android.graphics.drawable.StateListDrawable) getObject()).addState(new int[] {state}, d);
    }
    public void AddCatchAllState(Drawable d) {
        ((android.graphics.drawable.StateListDrawable) getObject()).addState(new int[0], d);
    }
}
