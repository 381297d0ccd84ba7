// Stand-in for the Basic4Android core library class ConcreteViewWrapper: wraps any View.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
    @Override protected View newView(android.content.Context c) { return new View(c); }
}
