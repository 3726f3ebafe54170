// Stand-in for the maker's audio player library cn.daily.news.listen (not served): one ExoPlayer
// that plays a queue of NewsBean audio_url links, under the library's one-letter names.
package cn.daily.news.listen;

import com.blankj.utilcode.util.Utils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.pribevan.xsb_news_common.bean.NewsBean;

import java.util.ArrayList;
import java.util.List;

public class AudioPlayer {
    private static AudioPlayer instance;
    private final List<IPlayer.PlayerCallbacks> callbacks = new ArrayList<>();
    private List<NewsBean> list = new ArrayList<>();
    private SimpleExoPlayer player;

    /** The player. */
    public static synchronized AudioPlayer e() {
        if (instance == null) instance = new AudioPlayer();
        return instance;
    }

    private SimpleExoPlayer player() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(Utils.getApp()).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    for (IPlayer.PlayerCallbacks c : new ArrayList<>(callbacks)) c.onPlayState(playWhenReady);
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    for (IPlayer.PlayerCallbacks c : new ArrayList<>(callbacks)) c.onBufferingChanged(state == Player.STATE_BUFFERING);
                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                    for (IPlayer.PlayerCallbacks c : new ArrayList<>(callbacks)) c.onIndex(player.getCurrentWindowIndex());
                }

                @Override
                public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, int reason) {
                    for (IPlayer.PlayerCallbacks c : new ArrayList<>(callbacks)) c.onTimelineChanged();
                }
            });
        }
        return player;
    }

    /** Adds a callback. */
    public void d(IPlayer.PlayerCallbacks callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    /** Removes a callback. */
    public void B(IPlayer.PlayerCallbacks callback) {
        callbacks.remove(callback);
    }

    /** Whether it plays (or is about to). */
    public boolean t() {
        return player != null && player.getPlayWhenReady();
    }

    /** Pauses. */
    public void w() {
        if (player != null) player.pause();
    }

    /** Plays on. */
    public void x() {
        player().play();
    }

    /** The link of the current item, or null. */
    public String i() {
        if (player == null || list.isEmpty()) return null;
        int index = player.getCurrentWindowIndex();
        return index < list.size() ? list.get(index).audio_url : null;
    }

    /** The queue. */
    public List<NewsBean> h() {
        return list;
    }

    /** Sets the queue (nothing plays until an index is chosen). */
    public void H(List<NewsBean> items) {
        list = items == null ? new ArrayList<>() : items;
        List<MediaItem> media = new ArrayList<>();
        for (NewsBean bean : list) media.add(MediaItem.fromUri(bean.audio_url == null ? "" : bean.audio_url));
        player().setMediaItems(media);
        player().prepare();
    }

    void play(int index) {
        if (index < 0 || index >= list.size()) return;
        player().seekTo(index, 0);
        player().prepare();
        player().play();
    }
}
