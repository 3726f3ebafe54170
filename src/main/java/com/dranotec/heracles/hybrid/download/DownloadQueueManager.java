/*
 * Keeps, for each unique id, a list of pending download parameter builders in one static
 * concurrent map, reached through a lazily created singleton. Callers enqueue builders under an
 * id, check or fetch that id's list, then remove it or clear the whole map. The five queue methods
 * are all synchronized on the single instance, so each check-then-act step runs as one unit.
 */
package com.dranotec.heracles.hybrid.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadQueueManager {

    //文件下载缓存队列
    private static final ConcurrentHashMap<String, List<DownloadParamsBuilder>> downloadQueues = new ConcurrentHashMap<>();

    /**
     * Holder class: the JVM initializes it on the first getInstance call, creating the instance
     * exactly once without explicit locking.
     */
    private static class Instance {
        private static final DownloadQueueManager INSTANCE = new DownloadQueueManager();
    }

    private DownloadQueueManager() {
    }

    public static DownloadQueueManager getInstance() {
        return Instance.INSTANCE;
    }

    /**
     * Appends to an existing non-empty list; a missing or empty list is replaced by a new list
     * holding only params. Duplicate params are kept.
     */
    public synchronized void enqueue(@NonNull String uniqueId, @NonNull DownloadParamsBuilder params) {
        if (hasQueue(uniqueId)) {
            List<DownloadParamsBuilder> queue = downloadQueues.get(uniqueId);
            if (queue == null) {
                queue = new ArrayList<>();
            }
            queue.add(params);
            downloadQueues.put(uniqueId, queue);
        } else {
            List<DownloadParamsBuilder> queue = new ArrayList<>();
            queue.add(params);
            downloadQueues.put(uniqueId, queue);
        }
    }

    public synchronized void clearAll() {
        downloadQueues.clear();
    }

    public synchronized boolean hasQueue(@NonNull String uniqueId) {
        if (downloadQueues.containsKey(uniqueId)) {
            List<DownloadParamsBuilder> queue = downloadQueues.get(uniqueId);
            return queue != null && queue.size() > 0;
        }
        return false;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's edits change the queue;
     * returns null when the id has no entry.
     */
    @Nullable
    public synchronized List<DownloadParamsBuilder> getQueue(@NonNull String uniqueId) {
        List<DownloadParamsBuilder> queue = null;
        if (downloadQueues.containsKey(uniqueId)) {
            queue = downloadQueues.get(uniqueId);
        }
        return queue;
    }

    public synchronized void removeQueue(@NonNull String uniqueId) {
        downloadQueues.remove(uniqueId);
    }

}
