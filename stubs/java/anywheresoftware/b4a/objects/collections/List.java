// Stand-in for the Basic4Android core library class List: wraps a java.util.List.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayList;

public class List extends AbsObjectWrapper<java.util.List<Object>> {
    public void Initialize() { setObject(new ArrayList<>()); }
    public void Initialize2(List l) { setObject(l.getObject()); }
    public void Add(Object o) { getObject().add(o); }
    public void AddAll(List l) { getObject().addAll(l.getObject()); }
    public Object Get(int i) { return getObject().get(i); }
    public void RemoveAt(int i) { getObject().remove(i); }
    public void Clear() { getObject().clear(); }
    public int getSize() { return getObject().size(); }
}
