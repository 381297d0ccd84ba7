// Stand-in for the Basic4Android core library class EditTextWrapper: an EditText raising
// TextChanged(old, new), EnterPressed and FocusChanged(hasFocus).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import anywheresoftware.b4a.BA;

/**
 * No FocusChanged event is raised in this stub, unlike B4A's EditText, which raises it.
 */
public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override protected EditText newView(Context c) { return new EditText(c); }

    @Override protected void innerInitialize(BA ba, String eventName, boolean keepOld) {
        super.innerInitialize(ba, eventName, keepOld);
        EditText e = getObject();
        if (has("_textchanged")) e.addTextChangedListener(new TextWatcher() {
            String old = "";
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { old = s.toString(); }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) { raise(e, "_textchanged", old, s.toString()); }
        });
        if (has("_enterpressed")) e.setOnEditorActionListener((v, id, ev) -> { raise(e, "_enterpressed"); return false; });
    }

    public void setForceDoneButton(boolean b) { getObject().setImeOptions(b ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED); }
    public void setInputType(int t) { getObject().setInputType(t); }
    public void setWrap(boolean b) { getObject().setHorizontallyScrolling(!b); }
}
