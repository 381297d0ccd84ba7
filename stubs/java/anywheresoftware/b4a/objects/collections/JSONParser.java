// Stand-in for the Basic4Android JSON library class JSONParser (+ JSONGenerator) on org.json: objects
// become Map.MyMap, arrays java.util.List; the generator writes them back.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONParser {
    private JSONTokener tok;

    public void Initialize(String json) { tok = new JSONTokener(json); }
    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((Map.MyMap) convert(tok.nextValue()));
        return m;
    }
    @SuppressWarnings("unchecked")
    public List NextArray() throws JSONException {
        List l = new List();
        l.setObject((java.util.List<Object>) convert(tok.nextValue()));
        return l;
    }
    static Object convert(Object o) throws JSONException {
        if (o instanceof JSONObject) {
            JSONObject j = (JSONObject) o;
            Map.MyMap m = new Map.MyMap();
            java.util.Iterator<String> it = j.keys(); // org.json keeps the text's key order on Android
            while (it.hasNext()) { String k = it.next(); m.put(k, convert(j.get(k))); }
            return m;
        }
        if (o instanceof JSONArray) {
            JSONArray a = (JSONArray) o;
            ArrayList<Object> l = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) l.add(convert(a.get(i)));
            return l;
        }
        return o == JSONObject.NULL ? null : o;
    }

    public static class JSONGenerator {
        private Object root;
        public void Initialize(Map map) { root = map.getObject(); }
        public void Initialize2(List list) { root = list.getObject(); }
        public String ToString() {
            try { return String.valueOf(toJson(root)); } catch (JSONException e) { throw new RuntimeException(e); }
        }
        static Object toJson(Object o) throws JSONException {
            if (o instanceof Map) o = ((Map) o).getObject();
            if (o instanceof List) o = ((List) o).getObject();
            if (o instanceof java.util.Map) {
                JSONObject j = new JSONObject();
                for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet()) j.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                return j;
            }
            if (o instanceof java.util.List) {
                JSONArray a = new JSONArray();
                for (Object x : (java.util.List<?>) o) a.put(toJson(x));
                return a;
            }
            if (o instanceof Object[]) return toJson(java.util.Arrays.asList((Object[]) o));
            return o == null ? JSONObject.NULL : o;
        }
    }
}
