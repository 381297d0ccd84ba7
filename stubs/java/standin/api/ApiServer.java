// Stands in for the app's web service: one form-POST API endpoint, the member photos, thumbnails and
// event posters, the update download and the authorisation page, all computed from a JSON data file.
package standin.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * The API answers at /api (form fields ACTION, AUTH, ID, TEXT and per-command fields), the
 * authorisation page at /auth (its sign-in link mailed, the last mail per login at /mail/&lt;login&gt;), photos at /images/&lt;member&gt;/&lt;n&gt;[/hd]?key=&lt;key&gt; and
 * /square/..., and posters at /flyers/&lt;event&gt;.png.
 */
public final class ApiServer {
  private final HttpServer http;
  private final File dataFile;
  private final Map<String, Object> data;
  private final Map<String, Object[]> sessions = new HashMap<>(); // key -> {memberid, issued secs, expired}
  private final Map<String, String> codes = new HashMap<>(); // authorisation code -> memberid
  private final Map<String, byte[]> uploads = new HashMap<>(); // "member/index" -> image bytes
  private final Map<String, String> outbox = new HashMap<>(); // login -> the last mail sent to the member
  private final Random random = new Random();
  private long lifetime;

  private ApiServer(String host, int port, File dataFile) throws IOException {
    System.setProperty("java.awt.headless", "true");
    this.dataFile = dataFile;
    data = map(Json.parse(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)));
    lifetime = num(data.get("sessionLifetime"));
    long now = now();
    for (Map<String, Object> m : list("members")) {
      if (m.get("authcode") != null) codes.put(s(m.get("authcode")), s(m.get("memberid")));
      for (String k : new String[] {"last_logon", "last_update", "checkintime"})
        if (m.get(k) instanceof Long && num(m.get(k)) <= 0) m.put(k, now + num(m.get(k)));
    }
    for (Map<String, Object> m : list("messages")) if (num(m.get("sent")) <= 0) m.put("sent", now + num(m.get("sent")));
    for (String key : new String[] {"events", "travel"})
      for (Map<String, Object> m : list(key))
        for (String k : new String[] {"eventstart", "eventend", "arrival", "departure"}) {
          String v = s(m.get(k));
          if (v.startsWith("+") || v.startsWith("-")) m.put(k, LocalDate.now().plusDays(Long.parseLong(v.replace("+", ""))).toString());
        }
    http = HttpServer.create(new InetSocketAddress(host, port), 0);
    http.createContext("/", x -> {
      try {
        handle(x);
      } catch (Exception e) {
        e.printStackTrace();
        reply(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
      }
    });
    http.start();
  }

  public static ApiServer start(String host, int port, File dataFile) {
    try {
      return new ApiServer(host, port, dataFile);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public int port() { return http.getAddress().getPort(); }

  public String baseUrl() { return "http://" + http.getAddress().getHostString() + ":" + port(); }

  public void stop() { http.stop(0); }

  /** Marks every session key issued so far as expired: its next API request is answered with "reauth". */
  public synchronized void expireSessions() { for (Object[] v : sessions.values()) v[2] = Boolean.TRUE; }

  public static void main(String[] args) {
    ApiServer s = start("127.0.0.1", Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/data/service.json"));
    System.out.println("Web service stand-in at " + s.baseUrl() + "/api");
  }

  // ---- HTTP ----

  private synchronized void handle(HttpExchange x) throws IOException {
    String path = x.getRequestURI().getPath();
    String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    Map<String, String> f = form(x.getRequestURI().getRawQuery());
    f.putAll(form(body));
    String[] p = path.split("/");
    if (path.equals("/api")) {
      Object r = api(f);
      if (r instanceof byte[]) reply(x, 200, f.get("ACTION").equals("update") ? "application/vnd.android.package-archive" : "image/png", (byte[]) r);
      else if (r == null) reply(x, 403, "text/plain", new byte[0]);
      else reply(x, 200, "application/json; charset=utf-8", Json.write(r).getBytes(StandardCharsets.UTF_8));
    } else if (path.startsWith("/auth")) {
      auth(x, f);
    } else if (p.length == 3 && p[1].equals("mail") && outbox.containsKey(dec(p[2]))) {
      reply(x, 200, "text/plain; charset=utf-8", outbox.get(dec(p[2])).getBytes(StandardCharsets.UTF_8));
    } else if ((p.length == 4 || p.length == 5) && (p[1].equals("images") || p[1].equals("square")) && sessions.containsKey(f.get("key"))) {
      byte[] up = uploads.get(p[2] + "/" + p[3]);
      boolean sq = p[1].equals("square"), hd = p.length == 5;
      reply(x, 200, "image/png", up != null ? up : png(sq ? 100 : hd ? 640 : 320, sq ? 100 : hd ? 800 : 400, colour(p[2]), 0));
    } else if (p.length == 3 && p[1].equals("flyers")) {
      reply(x, 200, "image/png", png(300, 420, colour(p[2]), 1));
    } else {
      reply(x, 404, "text/plain", new byte[0]);
    }
  }

  private static void reply(HttpExchange x, int code, String type, byte[] b) throws IOException {
    x.getResponseHeaders().set("Content-Type", type);
    x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
    if (b.length > 0) x.getResponseBody().write(b);
    x.close();
  }

  private static Map<String, String> form(String q) {
    Map<String, String> f = new HashMap<>();
    if (q != null && !q.isEmpty())
      for (String kv : q.split("&")) {
        int e = kv.indexOf('=');
        f.put(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
      }
    return f;
  }

  private static String dec(String t) {
    try {
      return URLDecoder.decode(t, "UTF-8");
    } catch (Exception e) {
      return t;
    }
  }

  /** GET shows the sign-in form; POST signs the member in and mails a link with a new code to the member. */
  private void auth(HttpExchange x, Map<String, String> f) throws IOException {
    String error = "";
    if (x.getRequestMethod().equals("POST")) {
      Map<String, Object> m = null;
      for (Map<String, Object> c : list("members"))
        if (s(c.get("login")).equals(f.get("login")) && s(c.get("password")).equals(f.get("password"))) m = c;
      if (!s(data.get("authKey")).equals(f.get("auth"))) error = "Unknown application.";
      else if (m == null || "y".equals(m.get("disabled"))) error = "Sign-in failed.";
      else {
        String code = "C" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        codes.put(code, s(m.get("memberid")));
        m.put("token", s(f.get("token")));
        String mail = "To: " + f.get("login") + "\nSubject: Sign in\n\nOpen this link on your device to sign in:\nhttp://app.example/auth/" + code + "\n";
        outbox.put(f.get("login"), mail);
        System.out.println(mail);
        reply(x, 200, "text/html; charset=utf-8", "<html><body><h3>Sign in</h3><p>A sign-in link was sent to you by e-mail. Open it on this device.</p></body></html>".getBytes(StandardCharsets.UTF_8));
        return;
      }
    }
    String html = "<html><body><h3>Sign in</h3><p>" + error + "</p><form method=\"post\" action=\"/auth\">"
        + "<input type=\"hidden\" name=\"auth\" value=\"" + html(f.get("auth")) + "\"><input type=\"hidden\" name=\"token\" value=\"" + html(f.get("token")) + "\">"
        + "<input name=\"login\"><input name=\"password\" type=\"password\"><input type=\"submit\" value=\"Sign in\"></form></body></html>";
    reply(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
  }

  private static String html(String t) { return t == null ? "" : t.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"); }

  // ---- API ----

  private Object api(Map<String, String> f) throws IOException {
    String a = s(f.get("ACTION")), id = s(f.get("ID")), text = s(f.get("TEXT"));
    if (a.equals("login")) return login(f);
    Object[] session = sessions.get(f.get("AUTH"));
    boolean binary = a.equals("thumbnail") || a.equals("apithumb") || a.equals("update");
    // No key at all (sent before the app's first login) is kept for replay like an expired one
    if (session == null && (binary || !s(f.get("AUTH")).isEmpty())) return binary ? null : Map.of("status", "error", "info", "Authorisation error");
    if (!binary && (session == null || session[2] == Boolean.TRUE || lifetime > 0 && now() - (Long) session[1] > lifetime))
      return m("status", "reauth", "params", m("action", a, "id", id, "text", text));
    String me = (String) session[0];
    Map<String, Object> ev = find("events", "event", id), mem = member(id), own = member(me);
    String today = LocalDate.now().toString();
    switch (a) {
      case "profile":
        if (mem == null || "y".equals(mem.get("hidden")) && !id.equals(me)) return error(5);
        if (!id.equals(me)) {
          List<Object> v = strings(map(data.computeIfAbsent("visitors", k -> new LinkedHashMap<>())).computeIfAbsent(id, k -> new ArrayList<>()));
          v.remove(me);
          v.add(0, me);
        }
        return ok("profile", profile(me, mem));
      case "photos":
      case "hdphotos":
        if (mem == null) return error(5);
        List<Object> photos = new ArrayList<>();
        List<Object> captions = strings(mem.computeIfAbsent("photos", k -> new ArrayList<>()));
        String key = f.get("AUTH");
        for (int i = 0; i < captions.size(); i++) {
          String src = baseUrl() + "/images/" + id + "/" + i;
          Map<String, Object> ph = m("src", src + "?key=" + key, "width", 320L, "height", 400L, "caption", captions.get(i), "hdformat", "none");
          if (a.equals("hdphotos")) ph.putAll(m("hdformat", "png", "hdx", 640L, "hdy", 800L, "fullsrc", src + "/hd?key=" + key));
          photos.add(ph);
        }
        return ok("photos", photos);
      case "travel":
        List<Object> plans = new ArrayList<>();
        for (Map<String, Object> t : list("travel"))
          if (s(t.get("memberid")).equals(id)) plans.add(m("calendar", s(t.get("calendar")), "place", t.get("place"), "arrival", t.get("arrival"), "departure", t.get("departure")));
        return ok("travelplans", plans);
      case "calendar":
        return ev == null ? error(5) : ok("event", event(ev));
      case "today":
      case "calcity":
      case "calgroup":
        List<Object> events = new ArrayList<>();
        for (Map<String, Object> e : list("events")) {
          String st = s(e.get("eventstart")), en = e.containsKey("eventend") ? s(e.get("eventend")) : st;
          if (a.equals("today") ? st.compareTo(today) <= 0 && en.compareTo(today) >= 0
              : a.equals("calcity") ? s(e.get("city")).equalsIgnoreCase(text) : s(e.get("eventgroup")).equals(id)) events.add(event(e));
        }
        return ok("events", events, "title", a.equals("calcity") ? text : a.equals("calgroup") ? id : today);
      case "attending":
        if (ev == null) return error(5);
        Set<String> who = new LinkedHashSet<>();
        for (Map<String, Object> t : list("tickets")) if (s(t.get("event")).equals(id)) who.add(s(t.get("memberid")));
        for (Map<String, Object> t : list("travel")) if (s(t.get("calendar")).equals(id)) who.add(s(t.get("memberid")));
        return ok("event", ev.get("event"), "title", ev.get("title"), "members", summaries(who));
      case "local":
        Map<String, Object> g = find("locals", "id", id);
        return g == null ? error(5) : ok("group", m("id", g.get("id"), "city", g.get("city")), "members", summaries(strings(g.get("members"))));
      case "online":
        Set<String> on = new LinkedHashSet<>();
        for (Map<String, Object> c : list("members")) if (online(c)) on.add(s(c.get("memberid")));
        return ok("members", summaries(on));
      case "visitors":
        return ok("members", summaries(strings(map(data.getOrDefault("visitors", new HashMap<>())).getOrDefault(me, new ArrayList<>()))));
      case "inbox":
      case "sent":
      case "folder":
      case "fullhistory":
      case "lastmsg":
        List<Object> msgs = new ArrayList<>();
        for (Map<String, Object> msg : list("messages")) {
          String from = s(msg.get("from")), to = s(msg.get("to"));
          if (a.equals("inbox") ? to.equals(me) : a.equals("sent") ? from.equals(me)
              : from.equals(me) && to.equals(id) || from.equals(id) && to.equals(me)) msgs.add(0, message(msg, me));
        }
        if (a.equals("fullhistory")) Collections.reverse(msgs); // a conversation reads oldest first
        if (a.equals("lastmsg")) return msgs.isEmpty() ? error(5) : ok("message", msgs.get(0));
        if (a.equals("folder") && msgs.size() > 10) msgs = msgs.subList(0, 10);
        return ok("messages", msgs, "memberid", id, "nic", name(mem));
      case "message":
        Map<String, Object> msg = mine(id, me);
        if (msg == null) return error(5);
        if (s(msg.get("to")).equals(me)) msg.put("read", "y");
        return ok("message", message(msg, me));
      case "send":
        if (mem == null || text.isEmpty()) return error(7);
        long next = 1;
        for (Map<String, Object> o : list("messages")) next = Math.max(next, Long.parseLong(s(o.get("msgid"))) + 1);
        Map<String, Object> sent = m("msgid", String.valueOf(next), "from", me, "to", id, "text", text, "sent", now(), "read", "n");
        list("messages").add(sent);
        return ok("msgid", sent.get("msgid"), "message", message(sent, me));
      case "delmsg":
        return list("messages").remove(mine(id, me)) ? ok() : error(5);
      case "rawprofile":
        return ok("rawprofile", m("nic", own.get("nic"), "profile", own.get("profile")));
      case "setprofile":
        if (f.containsKey("NIC")) own.put("nic", f.get("NIC"));
        own.put("profile", text);
        own.put("last_update", now());
        return ok();
      case "settags":
        StringBuilder tags = new StringBuilder();
        for (String t : text.split(",")) if (t.trim().matches("\\d+")) tags.append(tags.length() > 0 ? "," : "").append(String.format("%02d", Integer.parseInt(t.trim())));
        own.put("tags", tags.toString());
        own.put("last_update", now());
        return ok();
      case "preview":
        if (mem == null) return error(5);
        return ok("preview", m("memberid", id, "tags", s(mem.get("tags")), "location", place(mem), "updated", mem.get("last_update")));
      case "taglist":
        return ok("description", "en", "taglist", data.get("tags"));
      case "ticketinfo":
        if (ev == null || !ev.containsKey("plusone")) return error(5);
        Map<String, Object> tk = ticket(id, me);
        return ok("reginfo", m("plusone", ev.get("plusone"), "title", ev.get("title"), "places", tk == null ? "0" : s(tk.get("places"))));
      case "ticketreq":
        if (ev == null || !ev.containsKey("plusone")) return error(5);
        list("tickets").remove(ticket(id, me));
        list("tickets").add(m("event", id, "memberid", me, "places", "y".equals(f.get("PLUSONE")) && !"n".equals(ev.get("plusone")) ? 2L : 1L));
        return ok();
      case "traveladd":
        String start = f.getOrDefault("START", ev == null ? today : s(ev.get("eventstart")));
        list("travel").add(m("memberid", me, "calendar", ev == null ? "0" : id, "place", text, "arrival", start,
            "departure", f.getOrDefault("END", ev == null ? start : s(ev.getOrDefault("eventend", start))),
            "city", ev == null ? text : ev.get("city"), "country", ev == null ? "" : s(ev.get("country"))));
        return ok();
      case "register":
        own.put("pushid", text);
        return ok();
      case "xacctdisable":
      case "xacctenable":
      case "xaccthide":
      case "xacctpassword":
      case "xacctlogdonation":
        if (!"yes".equals(own.get("blufadmin"))) return error(4);
        if (mem == null) return error(5);
        if (a.equals("xacctdisable")) mem.put("disabled", "y");
        if (a.equals("xacctenable")) mem.remove("disabled");
        if (a.equals("xaccthide")) mem.put("hidden", "y");
        if (a.equals("xacctlogdonation")) {
          list("donations").add(m("memberid", id, "currency", f.get("CURRENCY"), "amount", text, "source", f.get("SOURCE"), "time", now()));
          mem.put("supporter", "yes");
        }
        return ok();
      case "languages":
        List<Object> langs = new ArrayList<>();
        for (Map<String, Object> l : list("languages")) langs.add(m("name", l.get("name"), "code", l.get("code"), "file", l.get("file")));
        return ok("languages", langs);
      case "localise":
        Map<String, Object> lang = find("languages", "code", id);
        if (lang == null) return error(5);
        Map<String, Object> table = new LinkedHashMap<>();
        File baseFile = new File(dataFile.getParentFile(), s(data.get("baseStrings")));
        if (baseFile.isFile()) {
          Properties pr = new Properties();
          try (Reader r = new InputStreamReader(new FileInputStream(baseFile), StandardCharsets.UTF_8)) { pr.load(r); }
          for (String k : pr.stringPropertyNames()) table.put(k, pr.getProperty(k));
        }
        table.putAll(map(lang.getOrDefault("strings", new HashMap<>())));
        table.put("language", id);
        return ok("localisation", table);
      case "version":
        Map<String, Object> ver = map(data.get("version"));
        return ok("version", ver.get("name"), "code", ver.get("code"));
      case "update":
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
          z.putNextEntry(new ZipEntry("AndroidManifest.xml"));
          z.write(("version " + id).getBytes());
        }
        return zip.toByteArray();
      case "thumbnail":
      case "apithumb":
        if (mem == null || strings(mem.getOrDefault("photos", new ArrayList<>())).isEmpty()) return png(1, 1, Color.WHITE, 0);
        return a.equals("thumbnail") ? png(100, 100, colour(id), 0) : png(64, 64, colour(id), 2);
      case "upload":
        byte[] img = Base64.getMimeDecoder().decode(text);
        if (ImageIO.read(new ByteArrayInputStream(img)) == null) return error(7);
        List<Object> own_photos = strings(own.computeIfAbsent("photos", k -> new ArrayList<>()));
        uploads.put(me + "/" + own_photos.size(), img);
        own_photos.add(s(f.get("NAME")));
        own.put("last_update", now());
        return ok("photo", baseUrl() + "/images/" + me + "/" + (own_photos.size() - 1) + "?key=" + f.get("AUTH"), "count", (long) own_photos.size());
      default:
        return error(6);
    }
  }

  private Object login(Map<String, String> f) {
    if (!s(data.get("loginKey")).equals(f.get("APPKEY"))) return error(1);
    Map<String, Object> m = member(codes.get(f.get("USERKEY")));
    if (m == null) return error(2);
    if ("y".equals(m.get("disabled"))) return error(3);
    String key = "K" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    sessions.put(key, new Object[] {s(m.get("memberid")), now(), Boolean.FALSE});
    m.put("last_logon", now());
    Map<String, Object> auth = m("key", key, "memberid", m.get("memberid"), "country", m.get("country"), "city", m.get("city"),
        "supporter", "yes".equals(m.get("supporter")) ? "yes" : "no");
    if ("yes".equals(m.get("blufadmin"))) auth.put("blufadmin", "yes");
    return ok("auth", auth, "server", m("timestamp", now()));
  }

  // ---- replies built from the data ----

  private Map<String, Object> profile(String viewer, Map<String, Object> c) {
    String id = s(c.get("memberid")), today = LocalDate.now().toString();
    Map<String, Object> p = m("memberid", id);
    for (String k : new String[] {"nic", "fname", "lname", "city", "country", "join_date"}) p.put(k, s(c.get(k)));
    for (String k : new String[] {"tags", "website", "twitterID", "checkinplace", "checkintime"}) if (c.containsKey(k)) p.put(k, c.get(k));
    p.put("deceased", "y".equals(c.get("deceased")) ? "y" : "n");
    p.put("online", online(c) ? "y" : "n");
    p.put("last_logon", c.containsKey("last_logon") ? c.get("last_logon") : "null");
    p.put("last_update", c.getOrDefault("last_update", 0L));
    p.put("profile", s(c.get("profile")).replace("\n", "<br />"));
    if (c.containsKey("linked")) p.put("linked", Json.write(c.get("linked")));
    if (!note(viewer, id).isEmpty()) p.put("notes", note(viewer, id));
    for (Map<String, Object> t : list("travel"))
      if (s(t.get("memberid")).equals(id) && s(t.get("arrival")).compareTo(today) <= 0 && s(t.get("departure")).compareTo(today) >= 0) {
        p.put("travelcity", s(t.get("city")));
        p.put("travelcountry", s(t.get("country")));
      }
    List<Object> locals = new ArrayList<>();
    for (Map<String, Object> g : list("locals")) if (strings(g.get("members")).contains(id)) locals.add(m("id", g.get("id"), "city", g.get("city")));
    if (!locals.isEmpty()) p.put("locals", Json.write(locals));
    return p;
  }

  private Map<String, Object> event(Map<String, Object> e) {
    Map<String, Object> r = new LinkedHashMap<>(e);
    String id = s(e.get("event"));
    r.remove("plusone");
    if (e.containsKey("profiles")) r.put("profiles", Json.write(e.get("profiles")));
    if ("y".equals(r.remove("poster"))) {
      r.put("img", "flyer" + id + ".jpg");
      r.put("imgpath", baseUrl() + "/flyers/" + id + ".png");
    }
    long n = 0;
    for (Map<String, Object> t : list("tickets")) if (s(t.get("event")).equals(id)) n += num(t.get("places"));
    for (Map<String, Object> t : list("travel")) if (s(t.get("calendar")).equals(id)) n++;
    r.put("attending", String.valueOf(n));
    return r;
  }

  /** A message with both members' names, and the location and tags of the other member. */
  private Map<String, Object> message(Map<String, Object> msg, String me) {
    Map<String, Object> r = new LinkedHashMap<>(msg), from = member(s(msg.get("from"))), to = member(s(msg.get("to")));
    Map<String, Object> other = me.equals(msg.get("from")) ? to : from;
    r.put("fromnic", name(from));
    r.put("tonic", name(to));
    if (other != null) r.putAll(m("location", place(other), "tags", s(other.get("tags"))));
    return r;
  }

  private List<Object> summaries(Collection<Object> ids) {
    List<Object> r = new ArrayList<>();
    for (Object id : ids) {
      Map<String, Object> c = member(s(id));
      if (c != null && !"y".equals(c.get("hidden")))
        r.add(m("memberid", c.get("memberid"), "nic", name(c), "city", s(c.get("city")), "country", s(c.get("country")),
            "online", online(c) ? "y" : "n", "tags", s(c.get("tags")), "last_logon", c.getOrDefault("last_logon", "null")));
    }
    return r;
  }

  private List<Object> summaries(Set<String> ids) { return summaries(new ArrayList<Object>(ids)); }

  private boolean online(Map<String, Object> c) {
    if ("y".equals(c.get("online"))) return true;
    for (Object[] v : sessions.values()) if (v[0].equals(c.get("memberid")) && v[2] != Boolean.TRUE && (lifetime <= 0 || now() - (Long) v[1] <= lifetime)) return true;
    return false;
  }

  /** The nickname, or the full name for a member without one. */
  private static String name(Map<String, Object> c) {
    return c == null ? "" : s(c.get("nic")).isEmpty() ? (s(c.get("fname")) + " " + s(c.get("lname"))).trim() : s(c.get("nic"));
  }

  private static String place(Map<String, Object> c) { return s(c.get("city")).isEmpty() ? s(c.get("country")) : c.get("city") + ", " + c.get("country"); }

  private Map<String, Object> mine(String msgid, String me) {
    Map<String, Object> msg = find("messages", "msgid", msgid);
    return msg != null && (me.equals(msg.get("from")) || me.equals(msg.get("to"))) ? msg : null;
  }

  private Map<String, Object> ticket(String event, String me) {
    for (Map<String, Object> t : list("tickets")) if (s(t.get("event")).equals(event) && s(t.get("memberid")).equals(me)) return t;
    return null;
  }

  private String note(String me, String other) { return s(map(map(data.getOrDefault("notes", new HashMap<>())).getOrDefault(me, new HashMap<>())).get(other)); }

  // ---- helpers ----

    private Map<String, Object> member(String id) { return find("members", "memberid", id); }

  private Map<String, Object> find(String list, String key, String value) {
    for (Map<String, Object> m : list(list)) if (s(m.get(key)).equals(value)) return m;
    return null;
  }

  @SuppressWarnings("unchecked")
  private List<Map<String, Object>> list(String key) { return (List<Map<String, Object>>) data.computeIfAbsent(key, k -> new ArrayList<>()); }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

  @SuppressWarnings("unchecked")
  private static List<Object> strings(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }

  private static Map<String, Object> m(Object... kv) {
    Map<String, Object> r = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
    return r;
  }

  private static Map<String, Object> ok(Object... kv) {
    Map<String, Object> r = m("status", "ok");
    r.putAll(m(kv));
    return r;
  }

  private static Map<String, Object> error(int code) { return m("status", "error", "code", (long) code, "info", "error" + code); }

  private static String s(Object o) { return o == null ? "" : String.valueOf(o); }

  private static long num(Object o) { return o instanceof Number ? ((Number) o).longValue() : 0; }

  private static long now() { return System.currentTimeMillis() / 1000; }

  private static Color colour(String id) {
    return new Color(Color.HSBtoRGB((Math.abs(id.hashCode()) % 360) / 360f, 0.5f, 0.8f));
  }

  /** A PNG of plain shapes: 0 a person (head and shoulders), 1 a poster (band and disc), 2 a round badge. */
  private static byte[] png(int w, int h, Color c, int shape) throws IOException {
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(shape == 2 ? Color.WHITE : c);
    g.fillRect(0, 0, w, h);
    g.setColor(shape == 2 ? c : c.darker());
    if (shape == 0) {
      g.fillOval(w * 3 / 10, h / 6, w * 2 / 5, w * 2 / 5);
      g.fillRoundRect(w / 6, h * 3 / 5, w * 2 / 3, h / 2, w / 4, w / 4);
    } else if (shape == 1) {
      g.fillRect(0, h * 2 / 3, w, h / 6);
      g.setColor(c.brighter());
      g.fillOval(w / 4, h / 6, w / 2, w / 2);
    } else {
      g.fillOval(2, 2, w - 4, h - 4);
    }
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }
}
