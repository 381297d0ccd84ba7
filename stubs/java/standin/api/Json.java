// Stands in for the app's web service: the small JSON reader and writer its stand-in server uses.
package standin.api;

import java.util.*;

/** Parses JSON text into LinkedHashMap, ArrayList, String, Long, Double, Boolean and null, and writes them back. */
final class Json {
  private final String s;
  private int i;

  private Json(String s) { this.s = s; }

  static Object parse(String text) { Json j = new Json(text); Object v = j.value(); j.ws(); return v; }

  private void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

  private Object value() {
    ws();
    char c = s.charAt(i);
    if (c == '{') {
      Map<String, Object> m = new LinkedHashMap<>();
      i++; ws();
      if (s.charAt(i) == '}') { i++; return m; }
      while (true) {
        ws(); String k = str(); ws(); i++; // ':'
        m.put(k, value()); ws();
        if (s.charAt(i++) == '}') return m;
      }
    }
    if (c == '[') {
      List<Object> l = new ArrayList<>();
      i++; ws();
      if (s.charAt(i) == ']') { i++; return l; }
      while (true) { l.add(value()); ws(); if (s.charAt(i++) == ']') return l; }
    }
    if (c == '"') return str();
    if (s.startsWith("true", i)) { i += 4; return Boolean.TRUE; }
    if (s.startsWith("false", i)) { i += 5; return Boolean.FALSE; }
    if (s.startsWith("null", i)) { i += 4; return null; }
    int st = i;
    while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
    String n = s.substring(st, i);
    if (n.isEmpty()) throw new IllegalArgumentException("Bad JSON at " + st);
    return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
  }

  private String str() {
    StringBuilder b = new StringBuilder();
    i++; // opening quote
    while (true) {
      char c = s.charAt(i++);
      if (c == '"') return b.toString();
      if (c != '\\') { b.append(c); continue; }
      c = s.charAt(i++);
      switch (c) {
        case 'n': b.append('\n'); break;
        case 't': b.append('\t'); break;
        case 'r': b.append('\r'); break;
        case 'b': b.append('\b'); break;
        case 'f': b.append('\f'); break;
        case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
        default: b.append(c);
      }
    }
  }

  static String write(Object v) { StringBuilder b = new StringBuilder(); write(b, v); return b.toString(); }

  private static void write(StringBuilder b, Object v) {
    if (v instanceof Map) {
      b.append('{');
      String sep = "";
      for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
        b.append(sep); quote(b, String.valueOf(e.getKey())); b.append(':'); write(b, e.getValue()); sep = ",";
      }
      b.append('}');
    } else if (v instanceof Collection) {
      b.append('[');
      String sep = "";
      for (Object o : (Collection<?>) v) { b.append(sep); write(b, o); sep = ","; }
      b.append(']');
    } else if (v instanceof Number || v instanceof Boolean || v == null) {
      b.append(v);
    } else {
      quote(b, v.toString());
    }
  }

  private static void quote(StringBuilder b, String t) {
    b.append('"');
    for (char c : t.toCharArray()) {
      if (c == '"' || c == '\\') b.append('\\').append(c);
      else if (c == '\n') b.append("\\n");
      else if (c == '\r') b.append("\\r");
      else if (c == '\t') b.append("\\t");
      else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
      else b.append(c);
    }
    b.append('"');
  }
}
