// Stand-in for the chunked-upload (TSS) server: hands out upload tokens, takes the multipart
// chunks that ChunkUploader posts, assembles them in part order and answers /tss/checkFile/{id}
// from the MD5 of the bytes it really holds.
package com.pribevan.backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MultipartReader;
import okio.Okio;

public class UploadEndpoints {
  static class Upload {
    final String token = UUID.randomUUID().toString();
    final Map<Integer, byte[]> parts = new TreeMap<>();
  }

  private final Map<Long, Upload> uploads = new ConcurrentHashMap<>();
  private final AtomicLong ids = new AtomicLong(1000);
  /** How many of the next chunks are refused with a server error (a test sets it). */
  public final AtomicInteger failNextParts = new AtomicInteger();

  public static UploadEndpoints register(BackendServer s) {
    UploadEndpoints u = new UploadEndpoints();
    s.on("tss/uploadToken", call -> {
      long id = u.ids.incrementAndGet();
      Upload upload = new Upload();
      u.uploads.put(id, upload);
      return new JSONObject(true).fluentPut("uploadToken", new JSONObject(true).fluentPut("id", id)
          .fluentPut("uploadUrl", s.url("/tss/upload"))
          .fluentPut("token", upload.token));
    });
    s.raw("/tss/", u::serve);
    return u;
  }

  /** The assembled bytes of an upload. */
  public byte[] file(long id) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    synchronized (uploads.get(id)) {
      uploads.get(id).parts.values().forEach(out::writeBytes);
    }
    return out.toByteArray();
  }

  private void serve(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    String signature = ex.getRequestHeaders().getFirst("X-SIGNATURE");
    if (path.equals("/tss/upload")) {
      String type = ex.getRequestHeaders().getFirst("Content-Type");
      MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(ex.getRequestBody())),
          type.substring(type.indexOf("boundary=") + 9));
      Map<String, byte[]> fields = new TreeMap<>();
      MultipartReader.Part part;
      while ((part = reader.nextPart()) != null) {
        String disposition = part.headers().get("Content-Disposition");
        String name = disposition.replaceAll(".*; name=\"([^\"]*)\".*", "$1");
        fields.put(name, part.body().readByteArray());
      }
      Upload upload = uploads.get(Long.parseLong(new String(fields.get("id"), StandardCharsets.UTF_8)));
      if (upload == null || !upload.token.equals(signature)) {
        reply(ex, 401, "{\"success\":false,\"message\":\"bad signature\"}");
      } else if (failNextParts.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
        reply(ex, 503, "{\"success\":false}");
      } else {
        synchronized (upload) {
          upload.parts.put(Integer.parseInt(new String(fields.get("currentPartNum"), StandardCharsets.UTF_8)),
              fields.get("file"));
        }
        reply(ex, 200, "{\"success\":true}");
      }
    } else if (path.startsWith("/tss/checkFile/")) {
      long id = Long.parseLong(path.substring("/tss/checkFile/".length()));
      String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      String hash = form.replaceAll(".*fileHash=([0-9a-fA-F]*).*", "$1");
      Upload upload = uploads.get(id);
      if (upload == null || !upload.token.equals(signature)) {
        reply(ex, 401, "{\"success\":false}");
      } else {
        reply(ex, 200, "{\"success\":" + md5(file(id)).equalsIgnoreCase(hash) + "}");
      }
    } else {
      reply(ex, 404, "{\"success\":false}");
    }
  }

  private static String md5(byte[] bytes) {
    try {
      StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
      return hex.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static void reply(HttpExchange ex, int status, String json) throws IOException {
    byte[] out = json.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json");
    ex.sendResponseHeaders(status, out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }
}
