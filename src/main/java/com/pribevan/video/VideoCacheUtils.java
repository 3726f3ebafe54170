/*
 * Creates ExoPlayer instances and progressive media sources whose bytes pass through one shared
 * SimpleCache under the app's cache directory. The cache is built lazily for the first media
 * source and reused by every later one. cache() is synchronized so that two threads cannot both
 * build it. createPlayer only sets looping and autoplay; the caller attaches the source and
 * prepares the player.
 */
package com.pribevan.video;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

/** ExoPlayer instances, and media sources that keep what they load in a disk cache. */
public class VideoCacheUtils {
    private static SimpleCache cache;
    private static File cacheDir;

    public static SimpleExoPlayer createPlayer(Context context, boolean isLoop, boolean playWhenReady) {
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
        player.setRepeatMode(isLoop ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        player.setPlayWhenReady(playWhenReady);
        return player;
    }

    public static MediaSource createMediaSource(Context context, String url) {
        CacheDataSource.Factory source = new CacheDataSource.Factory()
                .setCache(cache(context))
                .setUpstreamDataSourceFactory(new DefaultDataSourceFactory(context))
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        // A null URL becomes an empty Uri, because Uri.parse would throw on null.
        return new ProgressiveMediaSource.Factory(source).createMediaSource(MediaItem.fromUri(url == null ? Uri.EMPTY : Uri.parse(url)));
    }

    private static synchronized SimpleCache cache(Context context) {
        File dir = new File(context.getCacheDir(), "video_cache");
        // The cache is rebuilt only when the folder path differs from the one in use. The old
        // instance is released first, because SimpleCache allows only one instance per folder.
        if (cache == null || !dir.equals(cacheDir)) {
            if (cache != null) cache.release();
            // 256L << 20 is 256 MiB; beyond that, the least recently used content is evicted.
            cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(256L << 20), new ExoDatabaseProvider(context));
            cacheDir = dir;
        }
        return cache;
    }
}
