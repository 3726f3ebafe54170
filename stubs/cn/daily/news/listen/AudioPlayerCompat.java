// Stand-in for the maker's audio player library cn.daily.news.listen (not served): plays an item
// of AudioPlayer's queue.
package cn.daily.news.listen;

public class AudioPlayerCompat {
    /** Plays the queue's item at index. */
    public static void f(int index) {
        AudioPlayer.e().play(index);
    }
}
