/*
 * Builds requests from Api interfaces and routes their replies to annotated callback methods. A
 * call on the proxy from createService only builds a BaseTask, and createTask sends it. run reads
 * the cache mode that buildTask recorded, may answer from replies kept as JSON under
 * task.getKey(), and keeps successful replies. deliver unwraps RT and calls, by reflection, the
 * callback method whose MvpNetResult matches the request code and outcome.
 */
package com.pribevan.xsb_core_net.factory;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.core.network.BaseTask;
import com.core.network.callback.ApiCallback;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.MvpNetResult;
import com.pribevan.xsb_core_net.annotation.POST;
import com.pribevan.xsb_core_net.basebean.RT;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns the Api interfaces into requests (createService) and hands their replies to the
 * {@link MvpNetResult} methods of a callback (createTask).
 */
public class CreateTaskFactory {
    /**
     * Weak keys, so a task's mode lasts only as long as the task; a task with no entry is neither
     * read from nor stored in the cache.
     */
    private static final Map<BaseTask<?>, MvpNetIsCache.CacheMode> CACHE_MODES = Collections.synchronizedMap(new WeakHashMap<>());
    /**
     * Kept replies live in memory only and are shared by every task with the same key.
     */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T createService(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Object methods are answered without a request: equals by identity, hashCode by
                // identity hash, and anything else, such as toString, by the interface's name.
                return "equals".equals(method.getName()) ? proxy == args[0]
                        : "hashCode".equals(method.getName()) ? System.identityHashCode(proxy) : service.getName();
            }
            return buildTask(method, args == null ? new Object[0] : args);
        });
    }

    private static BaseTask<Object> buildTask(Method method, Object[] args) throws Exception {
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        String path = get != null ? get.value() : post.value();
        Type returnType = method.getGenericReturnType();
        // The reply type is the return type's first argument, e.g. RT<Account> for a method
        // returning BaseTask<RT<Account>>; a raw return type gives Object.
        Type type = returnType instanceof ParameterizedType ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Object.class;
        // With %s in the path, every argument goes into it URL-encoded (null as empty), e.g.
        // "news/%s" with "a b" gives "news/a+b", and none is then sent as a parameter.
        if (path.contains("%s")) {
            Object[] encoded = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                encoded[i] = args[i] == null ? "" : URLEncoder.encode(String.valueOf(args[i]), "UTF-8");
            }
            path = String.format(path, encoded);
            args = new Object[0];
        }
        BaseTask<Object> task = new BaseTask<>(get != null ? "GET" : "POST", path, type);
        Annotation[][] paramAnnotations = method.getParameterAnnotations();
        // Each non-null argument marked JSONPARAMS becomes the JSON body; any other is sent as
        // parameters, a Map as it is and other objects after fastjson turns them into a
        // JSONObject.
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) continue;
            boolean json = false;
            for (Annotation a : paramAnnotations[i]) json |= a instanceof JSONPARAMS;
            if (json) {
                task.setJsonBody(JSON.toJSONString(args[i]));
            } else {
                task.setParamsMap(args[i] instanceof Map ? (Map<String, ?>) args[i] : (JSONObject) JSON.toJSON(args[i]));
            }
        }
        MvpNetIsCache cache = method.getAnnotation(MvpNetIsCache.class);
        if (cache != null) CACHE_MODES.put(task, cache.cacheMode());
        return task;
    }

    public static void createTask(Object callBack, BaseTask task, int requestCode) {
        run(callBack, task, requestCode, new Object[0]);
    }

    public static void createTask(Object callBack, Object extra, BaseTask task, int requestCode) {
        run(callBack, task, requestCode, new Object[]{extra});
    }

    public static void createTask(BaseTask task, Object callBack) {
        run(callBack, task, 0, new Object[0]);
    }

    @SuppressWarnings("unchecked")
    private static void run(Object callBack, BaseTask task, int code, Object[] extras) {
        MvpNetIsCache.CacheMode mode = CACHE_MODES.get(task);
        String key = task.getKey();
        Object cached = mode != null && CACHE.containsKey(key) ? JSON.parseObject(CACHE.get(key), task.getType()) : null;
        // FIRST posts a kept reply to the main thread and still goes to the network; ONLY_TO_CACHE
        // always posts, as a failure with code -1 when nothing is kept, and stops there.
        if (mode == MvpNetIsCache.CacheMode.FIRST || mode == MvpNetIsCache.CacheMode.ONLY_TO_CACHE) {
            if (cached != null || mode == MvpNetIsCache.CacheMode.ONLY_TO_CACHE) {
                new Handler(Looper.getMainLooper()).post(() -> deliver(callBack, cached, cached == null ? "no cached reply" : null, -1, code, extras));
            }
            if (mode == MvpNetIsCache.CacheMode.ONLY_TO_CACHE) return;
        }
        task.setCallback(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // A reply that is not an RT counts as a success.
                boolean ok = !(data instanceof RT) || ((RT<?>) data).isSuccess();
                // Any mode that reaches the network stores a successful reply; on a failed RT,
                // AFTER hands over the kept reply instead if one exists.
                if (ok && mode != null) {
                    CACHE.put(key, JSON.toJSONString(data));
                } else if (!ok && mode == MvpNetIsCache.CacheMode.AFTER && cached != null) {
                    data = cached;
                }
                deliver(callBack, data, null, 0, code, extras);
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // Under AFTER, a network error is answered with the kept reply, delivered as a
                // success.
                if (mode == MvpNetIsCache.CacheMode.AFTER && cached != null) {
                    deliver(callBack, cached, null, 0, code, extras);
                } else {
                    deliver(callBack, null, errMsg, errCode, code, extras);
                }
            }
        });
        task.exe();
    }

    /** Calls the callback's success method with the reply's data, or its failure one. */
    private static void deliver(Object callBack, Object reply, String errMsg, int errCode, int code, Object[] extras) {
        // An RT with a non-zero code turns into a failure with its message (null as empty) and its
        // code.
        if (reply instanceof RT && !((RT<?>) reply).isSuccess()) {
            errMsg = ((RT<?>) reply).message == null ? "" : ((RT<?>) reply).message;
            errCode = ((RT<?>) reply).code;
            reply = null;
        }
        boolean success = errMsg == null;
        // Success passes (data, extras...) and failure (message, code, extras...); e.g. a failure
        // with one extra gives [message, code, extra].
        Object[] values = new Object[extras.length + 2];
        if (success) {
            values[0] = reply instanceof RT ? ((RT<?>) reply).data : reply;
            System.arraycopy(extras, 0, values, 1, extras.length);
        } else {
            values[0] = errMsg;
            values[1] = errCode;
            System.arraycopy(extras, 0, values, 2, extras.length);
        }
        // The class and its superclasses are searched, and only the first matching method is
        // called; with no match, the reply is dropped.
        for (Class<?> c = callBack.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                MvpNetResult result = m.getAnnotation(MvpNetResult.class);
                if (result == null || result.isSuccess() != success || result.netRequestCode() != code) continue;
                Object[] callArgs = new Object[m.getParameterCount()];
                System.arraycopy(values, 0, callArgs, 0, Math.min(callArgs.length, values.length));
                if (success && callArgs.length > 0 && callArgs[0] != null && !m.getParameterTypes()[0].isInstance(callArgs[0])) {
                    // Data whose type differs from the parameter's, such as a JSONObject for a
                    // bean, is converted by fastjson.
                    callArgs[0] = TypeUtils.cast(callArgs[0], m.getGenericParameterTypes()[0], ParserConfig.getGlobalInstance());
                }
                try {
                    m.setAccessible(true);
                    m.invoke(callBack, callArgs);
                } catch (ReflectiveOperationException e) {
                    // A failure inside the callback method surfaces as a RuntimeException around
                    // its cause.
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
                return;
            }
        }
    }
}
