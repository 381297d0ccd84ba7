// Stand-in for the Basic4Android core library class IntentWrapper: wraps an android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_VIEW = Intent.ACTION_VIEW;

    public void Initialize(String action, String data) {
        Intent i = new Intent(action);
        if (data != null && data.length() > 0) i.setData(Uri.parse(data));
        setObject(i);
    }
    public void SetType(String type) {
        Intent i = getObject();
        if (i.getData() != null) i.setDataAndType(i.getData(), type); else i.setType(type);
    }
    public void PutExtra(String name, Object value) {
        Intent i = getObject();
        if (value instanceof String) i.putExtra(name, (String) value);
        else if (value instanceof Integer) i.putExtra(name, (Integer) value);
        else if (value instanceof Long) i.putExtra(name, (Long) value);
        else if (value instanceof Boolean) i.putExtra(name, (Boolean) value);
        else if (value instanceof Double) i.putExtra(name, (Double) value);
        else if (value instanceof Parcelable) i.putExtra(name, (Parcelable) value);
        else if (value instanceof java.io.Serializable) i.putExtra(name, (java.io.Serializable) value);
        else i.putExtra(name, String.valueOf(value));
    }
    public void WrapAsIntentChooser(String title) { setObject(Intent.createChooser(getObject(), title)); }
    public void setFlags(int flags) { getObject().setFlags(flags); }
    public String GetData() { return getObject().getDataString(); }
    public boolean HasExtra(String name) { return getObject().hasExtra(name); }
    public Object GetExtra(String name) {
        Bundle b = getObject().getExtras();
        return b == null ? null : b.get(name);
    }
    public String getAction() { return getObject().getAction(); }
}
