// Stand-in for the app's backend (no part of it can be had): an HTTP server on 127.0.0.1 whose
// endpoints read and change a store loaded from backend-data.json. Replies take the backend's
// form {"code":0,"message":"success","data":...}; a failed one has another code and a message.
package com.pribevan.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
  /** Default data file; the system property xsb.backendData names another. */
  public static final String DATA_FILE = "stubs/com/pribevan/backend/backend-data.json";
  public static final String SESSION_HEADER = "X-SESSION-ID";

  public interface Endpoint {
    Object handle(Call call);
  }

  /** An endpoint's failed reply. */
  public static class Failure extends RuntimeException {
    final int code;
    final int status;

    public Failure(int code, String message) {
      this(code, message, 200);
    }

    /** A failed reply sent with an HTTP status too, for callers that read only the status. */
    public Failure(int code, String message, int status) {
      super(message);
      this.code = code;
      this.status = status;
    }
  }

  /** One request: its query or form parameters, its JSON body, and the store. */
  public static class Call {
    public final String method;
    public final Map<String, String> params = new LinkedHashMap<>();
    public JSONObject body;
    public final JSONObject store;
    final String session;

    Call(String method, String session, JSONObject store) {
      this.method = method;
      this.session = session;
      this.store = store;
    }

    public String param(String name) {
      String v = params.get(name);
      return v != null || body == null ? v : body.getString(name);
    }

    public int intParam(String name, int def) {
      String v = param(name);
      return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    /** The signed-in account, or null. */
    public JSONObject account() {
      String id = session == null ? null : store.getJSONObject("sessions").getString(session);
      return id == null ? null : find(store.getJSONArray("accounts"), "id", id);
    }

    public JSONObject requireAccount() {
      JSONObject a = account();
      if (a == null) throw new Failure(401, "请先登录");
      return a;
    }
  }

  public final JSONObject store;
  private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
  private final Map<String, HttpHandler> rawHandlers = new LinkedHashMap<>();
  private HttpServer server;
  public UploadEndpoints uploads;

  public BackendServer(JSONObject store) {
    this.store = store;
    if (!store.containsKey("sessions")) store.put("sessions", new JSONObject());
  }

  /** A server on the default data file with every endpoint of the app. */
  public static BackendServer create() throws IOException {
    BackendServer s = new BackendServer(readData(System.getProperty("xsb.backendData", DATA_FILE)));
    StartEndpoints.register(s);
    TvLiveEndpoints.register(s);
    NewsCommonEndpoints.register(s);
    NewsHomeEndpoints.register(s);
    s.uploads = UploadEndpoints.register(s);
    NewsPaperEndpoints.register(s);
    MineEndpoints.register(s);
    ReportEndpoints.register(s);
    HybridEndpoints.register(s);
    AppActionEndpoints.register(s);
    ListenEndpoints.register(s);
    ForumEndpoints.register(s);
    LiveEndpoints.register(s);
    return s;
  }

  /** A JSON data file of the stand-in, by its path from the working directory. */
  static JSONObject readData(String path) {
    try {
      return JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  /** Registers an endpoint under its path relative to the base URL, e.g. "article/channel_list". */
  public BackendServer on(String path, Endpoint endpoint) {
    endpoints.put(path, endpoint);
    return this;
  }

  /** Serves a path prefix outside the backend's JSON form (e.g. the upload server's). */
  public BackendServer raw(String prefix, HttpHandler handler) {
    rawHandlers.put(prefix, handler);
    return this;
  }

  /** Starts on the given port of 127.0.0.1 (0: any free port). */
  public BackendServer start(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", this::serve);
    rawHandlers.forEach(server::createContext);
    server.start();
    return this;
  }

  public int port() {
    return server.getAddress().getPort();
  }

  /** The base URL that the app's requests go to (BaseTask.setBaseUrl). */
  public String baseUrl() {
    return url("/api/");
  }

  /** The address of a path on this server, e.g. a stream under "/audio/". */
  public String url(String path) {
    return "http://127.0.0.1:" + port() + path;
  }

  public void stop() {
    server.stop(0);
  }

  private void serve(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath().replaceFirst("^/(api/)?", "");
    Call call = new Call(ex.getRequestMethod(), ex.getRequestHeaders().getFirst(SESSION_HEADER), store);
    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    parseForm(ex.getRequestURI().getRawQuery(), call.params);
    String type = ex.getRequestHeaders().getFirst("Content-Type");
    if (type != null && type.startsWith("application/json")) {
      call.body = JSON.parseObject(body);
    } else {
      parseForm(body, call.params);
    }
    Endpoint endpoint = endpoints.get(path);
    JSONObject reply = new JSONObject(true);
    int status = 200;
    if (endpoint == null) {
      status = 404;
      reply.fluentPut("code", 404).fluentPut("message", "no endpoint " + path);
    } else {
      try {
        Object data;
        synchronized (store) {
          data = endpoint.handle(call);
        }
        reply.fluentPut("code", 0).fluentPut("message", "success").fluentPut("data", data);
      } catch (Failure f) {
        status = f.status;
        reply.fluentPut("code", f.code).fluentPut("message", f.getMessage());
      } catch (RuntimeException e) {
        status = 500;
        reply.fluentPut("code", 500).fluentPut("message", String.valueOf(e));
      }
    }
    byte[] out = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(status, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private static void parseForm(String text, Map<String, String> into) {
    if (text == null || text.isEmpty()) return;
    for (String pair : text.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
  }

  public static JSONObject find(JSONArray items, String key, String value) {
    for (int i = 0; i < items.size(); i++) {
      if (value.equals(items.getJSONObject(i).getString(key))) return items.getJSONObject(i);
    }
    return null;
  }

  /** Runs the stand-in until the process ends: port from the first argument (default 8090). */
  public static void main(String[] args) throws IOException {
    BackendServer s = create().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    System.out.println("backend stand-in at " + s.baseUrl());
  }
}
