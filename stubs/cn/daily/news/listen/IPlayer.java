// Stand-in for the maker's audio player library cn.daily.news.listen (not served): the callbacks
// of AudioPlayer.
package cn.daily.news.listen;

public interface IPlayer {
    interface PlayerCallbacks {
        void onProgress(long progress, long duration);

        void onIndex(int index);

        void onPlayState(boolean playWhenReady);

        void onPlayerRelease();

        void onTimelineChanged();

        void onBufferingChanged(boolean buffering);
    }
}
