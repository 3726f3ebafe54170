/*
 * Tests that CreateTaskFactory turns an API interface into a BaseTask, runs it against a per-test
 * BackendServer and delivers the reply to the callback method whose MvpNetResult code matches the
 * request code, 3 in every test here. ChannelCallBack records what arrives and whether it arrived
 * on the main looper, and await pumps that looper until one of its two methods has run. The cases
 * cover a parsed success, an error reply from the server, a stopped server, and the AFTER cache
 * mode answering from the previous reply once the network is gone.
 */
package com.pribevan.xsb_core_net.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.core.network.BaseTask;
import com.lorvivan.tvlive.api.TvLiveApi;
import com.lorvivan.tvlive.bean.LiveDetailBean;
import com.pribevan.backend.BackendServer;
import com.pribevan.mvp.netcallback.NetCallBack;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.basebean.RT;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateTaskFactoryTest {
    private BackendServer server;

    /**
     * This test-only interface carries its own cache annotation, so the cache case does not depend
     * on how TvLiveApi is annotated.
     */
    interface CachedApi {
        @GET("tvLiveChannel/getChannelByType?type=%s")
        @MvpNetIsCache(cacheMode = MvpNetIsCache.CacheMode.AFTER)
        BaseTask<RT<List<LiveDetailBean>>> channels(String type);
    }

    static class ChannelCallBack extends NetCallBack {
        List<LiveDetailBean> channels;
        String failMsg;
        int failCode;
        boolean done;
        boolean onMainThread;

        /**
         * Both methods use request code 3, matching the code passed to createTask; isSuccess =
         * false marks the method that receives failures as a message and a code.
         */
        @MvpNetResult(netRequestCode = 3)
        public void success(List<LiveDetailBean> list) {
            channels = list;
            finish();
        }

        @MvpNetResult(netRequestCode = 3, isSuccess = false)
        public void fail(String msg, int code) {
            failMsg = msg;
            failCode = code;
            finish();
        }

        private void finish() {
            done = true;
            // The thread is recorded at delivery so await can assert that results come back on the
            // main looper rather than the thread that ran the request.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        ChannelCallBack await() throws InterruptedException {
            // Waits at most about five seconds, idling the main looper after each 10 ms sleep so
            // the posted result can run; the assert then fails if nothing arrived in time or it
            // arrived off the main thread.
            for (int i = 0; i < 500 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(done && onMainThread);
            return this;
        }
    }

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.create().start(0);
        BaseTask.setBaseUrl(server.baseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private ChannelCallBack requestChannels(Integer type) throws InterruptedException {
        ChannelCallBack callBack = new ChannelCallBack();
        BaseTask<RT<List<LiveDetailBean>>> task = CreateTaskFactory.createService(TvLiveApi.class).getTvLiveChannelListData();
        // A null type leaves the task without parameters, which the server answers with an error
        // reply (code 400 in failedReplyReachesFailureMethod).
        if (type != null) task.setParamsMap(Collections.singletonMap("type", type));
        CreateTaskFactory.createTask(callBack, task, 3);
        return callBack.await();
    }

    @Test
    public void apiReplyReachesSuccessMethodWithParsedData() throws Exception {
        ChannelCallBack callBack = requestChannels(1);
        assertNull(callBack.failMsg);
        assertEquals(1, callBack.channels.size());
        assertEquals("交通广播", callBack.channels.get(0).getName());
        assertEquals(Integer.valueOf(1), callBack.channels.get(0).getType());
    }

    @Test
    public void failedReplyReachesFailureMethod() throws Exception {
        ChannelCallBack callBack = requestChannels(null);
        assertNull(callBack.channels);
        assertEquals(400, callBack.failCode);
        assertEquals("缺少频道类型", callBack.failMsg);
    }

    @Test
    public void unreachableServerReachesFailureMethod() throws Exception {
        // With the server stopped first, the request cannot connect, and the callback sees code -1
        // instead of an HTTP status.
        server.stop();
        ChannelCallBack callBack = requestChannels(0);
        assertNull(callBack.channels);
        assertEquals(-1, callBack.failCode);
    }

    @Test
    public void afterCacheModeFallsBackToTheLastReplyWhenTheNetworkFails() throws Exception {
        ChannelCallBack first = new ChannelCallBack();
        // The first request succeeds, and under AFTER mode its reply is kept, so the identical
        // second request can be answered from it once the server is stopped.
        CreateTaskFactory.createTask(first, CreateTaskFactory.createService(CachedApi.class).channels("0"), 3);
        assertEquals(2, first.await().channels.size());
        server.stop();
        ChannelCallBack second = new ChannelCallBack();
        CreateTaskFactory.createTask(second, CreateTaskFactory.createService(CachedApi.class).channels("0"), 3);
        assertNull(second.await().failMsg);
        assertEquals("综合频道", second.channels.get(0).getName());
    }
}
