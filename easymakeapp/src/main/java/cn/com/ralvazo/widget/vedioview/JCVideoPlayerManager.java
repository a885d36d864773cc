package cn.com.ralvazo.widget.vedioview;

/**
 * The players that own the media: the first floor is the one in the page, the second floor its
 * fullscreen copy while shown. Media events go to the second floor when there is one.
 */
public class JCVideoPlayerManager {

    private static JCVideoPlayer firstFloor;
    private static JCVideoPlayer secondFloor;

    public static void putFirstFloor(JCVideoPlayer player) {
        firstFloor = player;
    }

    public static void putSecondFloor(JCVideoPlayer player) {
        secondFloor = player;
    }

    public static JCVideoPlayer getFirstFloor() {
        return firstFloor;
    }

    public static JCVideoPlayer getSecondFloor() {
        return secondFloor;
    }

    public static JCMediaPlayerListener getCurrentJcvdOnSecondFloor() {
        return secondFloor;
    }

    public static JCVideoPlayer getCurrentJcvd() {
        return secondFloor != null ? secondFloor : firstFloor;
    }

    /**
     * Puts both floors back to the normal state, which releases the media, and forgets them.
     */
    public static void completeAll() {
        if (secondFloor != null) {
            secondFloor.setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_NORMAL);
        }
        if (firstFloor != null) {
            firstFloor.setUiWitStateAndScreen(JCVideoPlayer.CURRENT_STATE_NORMAL);
        }
        secondFloor = null;
        firstFloor = null;
    }
}
