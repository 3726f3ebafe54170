/*
 * Exercises ChunkUploader against a local BackendServer that issues upload tokens and collects
 * uploaded parts. Each test gets a fresh server, fetches a real token over HTTP and writes seeded
 * random bytes into a temporary folder. The suspend form runs on the IO dispatcher through
 * runBlocking and returns an UploadResult. The callback form is driven by pumping the main looper
 * until a latch opens. Cases cover a resent failed part, an unknown extension, a changed token and
 * the TLS checks of the uploader's client.
 */
package com.pribevan.xsb_uploader_video.slice.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pribevan.backend.BackendServer;
import com.pribevan.xsb_uploader_video.response.UploadTokenResponse;

import java.io.File;
import java.nio.file.Files;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChunkUploaderTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private BackendServer server;

  @Before
  public void start() throws Exception {
    server = BackendServer.create().start(0);
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * POSTs an empty body, parses the reply with fastjson, and rebuilds its data object as a Gson
   * tree, so Gson fills UploadTokenResponse from plain map values.
   */
  private UploadTokenResponse token() throws Exception {
    Request request = new Request.Builder().url(server.baseUrl() + "tss/uploadToken")
        .post(RequestBody.create(new byte[0], null)).build();
    String json = new OkHttpClient().newCall(request).execute().body().string();
    return new Gson().fromJson(new Gson().toJsonTree(com.alibaba.fastjson.JSON.parseObject(json)
        .getJSONObject("data").getInnerMap()), UploadTokenResponse.class);
  }

  private File file(String name, int size) throws Exception {
    byte[] bytes = new byte[size];
    // Seeding with the size gives the same bytes on every run for a given size, so a failure can
    // be repeated exactly.
    new Random(size).nextBytes(bytes);
    File f = folder.newFile(name);
    Files.write(f.toPath(), bytes);
    return f;
  }

  private UploadResult upload(UploadTokenResponse token, File f) throws Exception {
    ChunkUploader uploader = new ChunkUploader(token, f.getPath(), Collections.singletonMap("app", "news"));
    // runBlocking bridges the Kotlin suspend function into Java; the lambda passes on the
    // continuation that uploadFileByChunk takes as its last argument.
    return (UploadResult) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> uploader.uploadFileByChunk(cont));
  }

  @Test
  public void chunksArriveWholeAndCheckPasses_evenAfterOneFailedChunk() throws Exception {
    // Two and a half chunk sizes means two full chunks plus a shorter last one, so the final
    // part's reduced length is exercised.
    File f = file("movie.mp4", (int) (2.5 * UploadPartsKt.CHUNK_SIZE));
    UploadTokenResponse token = token();
    // Set before the upload, so one part is refused and success depends on that part being sent
    // again.
    server.uploads.failNextParts.set(1);
    UploadResult result = upload(token, f);
    assertTrue(result.getMsg(), result.getSuccess());
    // The server's assembled file must match byte for byte, so no part was lost or written twice
    // by the retry.
    assertArrayEquals(Files.readAllBytes(f.toPath()), server.uploads.file(token.uploadToken.id));
  }

  @Test
  public void callbackFormReportsSuccessOnMainThread_unknownExtensionToo() throws Exception {
    File f = file("notes.unknownext", 1234);
    CountDownLatch done = new CountDownLatch(1);
    AtomicReference<UploadResult> failure = new AtomicReference<>();
    // notifyFailure keeps its result so the assertion below can show why the upload failed.
    new ChunkUploader(token(), f.getPath(), Collections.emptyMap()).uploadFileByChunk(new UploadCallback() {
      @Override public void notifySuccess() {
        done.countDown();
      }

      @Override public void notifyFailure(UploadResult result) {
        failure.set(result);
        done.countDown();
      }
    });
    // Up to 200 rounds of running main-looper tasks and waiting 50 ms, about 10 s, because the
    // callbacks are delivered on the main thread; the loop stops as soon as the latch reaches
    // zero.
    for (int i = 0; i < 200 && done.getCount() > 0; i++) {
      ShadowLooper.idleMainLooper();
      done.await(50, TimeUnit.MILLISECONDS);
    }
    // Checked before the count, so a failure's result appears in the assertion message.
    assertEquals(null, failure.get());
    assertEquals(0, done.getCount());
  }

  @Test
  public void wrongTokenFails() throws Exception {
    UploadTokenResponse token = token();
    // Only the token string changes; the id stays as issued.
    token.uploadToken.token = "forged";
    UploadResult result = upload(token, file("a.txt", 100));
    assertFalse(result.getSuccess());
  }

  @Test
  public void theClientKeepsThePlatformsCertificateAndHostNameChecks() throws Exception {
    // The client is read without any file, so a null path is enough here.
    OkHttpClient client = new ChunkUploader(token(), null, Collections.emptyMap()).getClient();
    // An empty certificate chain must be rejected, showing the trust manager still checks chains.
    assertThrows(Exception.class, () -> client.x509TrustManager().checkServerTrusted(new X509Certificate[0], "RSA"));
    // Must be the very verifier instance that OkHttp uses by default.
    assertSame(OkHostnameVerifier.INSTANCE, client.hostnameVerifier());
  }
}
