// Stand-in for the maker's com.core.network library (not served by any registry): one HTTP
// request on okhttp, its reply parsed with fastjson into the task's type.
package com.core.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.core.network.callback.ApiCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class BaseTask<T> {
  /** Base of relative paths; the system property xsb.baseUrl sets it at start. */
  private static volatile String baseUrl = System.getProperty("xsb.baseUrl", "http://127.0.0.1:8090/api/");
  /** Hosts of absolute addresses sent to another base; the system property xsb.hostBase
   *  ("host=http://127.0.0.1:8090,...") sets them at start. */
  private static final Map<String, HttpUrl> hostBases = new ConcurrentHashMap<>();
  /** Headers sent with every request (the session after sign-in). */
  public static final Map<String, String> commonHeaders = new ConcurrentHashMap<>();
  private static final OkHttpClient CLIENT = new OkHttpClient();

  private final String method;
  private final String url;
  private final Type type;
  private final Map<String, Object> params = new LinkedHashMap<>();
  private final Map<String, String> headers = new LinkedHashMap<>();
  private String jsonBody;
  private boolean hasNetUrlPath = true;
  private ApiCallback<T> callback;

  public BaseTask(String method, String url, Type type) {
    this.method = method;
    this.url = url;
    this.type = type;
  }

  public static String getBaseUrl() {
    return baseUrl;
  }

  public static void setBaseUrl(String url) {
    baseUrl = url;
  }

  /** Sends absolute addresses on the given host to the scheme, host and port of base instead. */
  public static void setHostBase(String host, String base) {
    hostBases.put(host, HttpUrl.get(base));
  }

  static {
    for (String pair : System.getProperty("xsb.hostBase", "").split(",")) {
      int eq = pair.indexOf('=');
      if (eq > 0) setHostBase(pair.substring(0, eq), pair.substring(eq + 1));
    }
  }

  public Type getType() {
    return type;
  }

  public BaseTask<T> setParamsMap(Map<String, ?> map) {
    params.putAll(map);
    return this;
  }

  public BaseTask<T> put(String key, Object value) {
    params.put(key, value);
    return this;
  }

  public void setJsonBody(String json) {
    jsonBody = json;
  }

  /** false: the path is taken from the host's root instead of the base URL's path. */
  public void setHasNetUrlPath(boolean has) {
    hasNetUrlPath = has;
  }

  public void addHeader(String name, String value) {
    headers.put(name, value);
  }

  public void setCallback(ApiCallback<T> callback) {
    this.callback = callback;
  }

  /** Identifies the request (URL, parameters and body) for the callers' reply cache. */
  public String getKey() {
    return method + " " + url + " " + params + " " + jsonBody;
  }

  private Request request() {
    HttpUrl base = HttpUrl.get(baseUrl);
    HttpUrl full = url.startsWith("http") ? HttpUrl.get(url) : base.resolve(hasNetUrlPath ? url : "/" + url);
    HttpUrl to = hostBases.get(full.host());
    if (to != null) full = full.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    Request.Builder builder = new Request.Builder();
    if ("GET".equals(method)) {
      HttpUrl.Builder query = full.newBuilder();
      for (Map.Entry<String, Object> e : params.entrySet()) {
        if (e.getValue() != null) query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
      }
      builder.url(query.build()).get();
    } else if (jsonBody != null) {
      builder.url(full).post(RequestBody.create(jsonBody, MediaType.get("application/json; charset=utf-8")));
    } else {
      FormBody.Builder form = new FormBody.Builder();
      for (Map.Entry<String, Object> e : params.entrySet()) {
        if (e.getValue() != null) form.add(e.getKey(), String.valueOf(e.getValue()));
      }
      builder.url(full).post(form.build());
    }
    for (Map.Entry<String, String> e : commonHeaders.entrySet()) builder.header(e.getKey(), e.getValue());
    for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
    return builder.build();
  }

  @SuppressWarnings("unchecked")
  private T parse(Response response) throws IOException {
    ResponseBody body = response.body();
    byte[] bytes = body == null ? new byte[0] : body.bytes();
    if (!response.isSuccessful()) throw new HttpError(response.code(), "HTTP " + response.code());
    if (type == Response.class) {
      return (T) response.newBuilder().body(ResponseBody.create(bytes, body == null ? null : body.contentType())).build();
    }
    String text = new String(bytes, "UTF-8");
    return type == String.class ? (T) text : JSON.parseObject(text, type);
  }

  /** Sends the request on okhttp's threads; the callback gets the result on the main thread. */
  public void exe() {
    CLIENT.newCall(request()).enqueue(new Callback() {
      @Override
      public void onResponse(Call c, Response response) {
        T data;
        try (Response r = response) {
          data = parse(r);
        } catch (Exception e) {
          onFailure(c, e instanceof IOException ? (IOException) e : new IOException(e.getMessage(), e));
          return;
        }
        onMain(() -> callback.onSuccess(data));
      }

      @Override
      public void onFailure(Call c, IOException e) {
        int code = e instanceof HttpError ? ((HttpError) e).code : -1;
        String msg = e.getMessage() == null ? e.toString() : e.getMessage();
        onMain(() -> callback.onError(msg, code));
      }
    });
  }

  private void onMain(Runnable r) {
    if (callback != null) new Handler(Looper.getMainLooper()).post(r);
  }

  private static class HttpError extends IOException {
    final int code;

    HttpError(int code, String message) {
      super(message);
      this.code = code;
    }
  }
}
