// Stand-in for the Basic4Android core library class CompoundButtonWrapper (CheckBoxWrapper, RadioButtonWrapper):
// raises CheckedChange(checked) when an enabled box changes; checking a RadioButton unchecks the others of its parent.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    @Override protected void innerInitialize(BA ba, String eventName, boolean keepOld) {
        super.innerInitialize(ba, eventName, keepOld);
        boolean hasEvent = has("_checkedchange");
        getObject().setOnCheckedChangeListener((b, checked) -> {
            // radio buttons of one parent form a group: the others are unchecked first (their events come first)
            if (checked && b instanceof RadioButton && b.getParent() instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) b.getParent();
                for (int i = 0; i < g.getChildCount(); i++)
                    if (g.getChildAt(i) != b && g.getChildAt(i) instanceof RadioButton) ((RadioButton) g.getChildAt(i)).setChecked(false);
            }
            if (hasEvent && b.isEnabled()) raise(b, "_checkedchange", checked); // a disabled box is changed silently
        });
    }
    public void setChecked(boolean b) { getObject().setChecked(b); }
    public boolean getChecked() { return getObject().isChecked(); }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
        @Override protected CheckBox newView(Context c) { return new CheckBox(c); }
    }
    public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
        @Override protected RadioButton newView(Context c) { return new RadioButton(c); }
    }
}
