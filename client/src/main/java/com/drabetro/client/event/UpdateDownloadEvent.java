/*
 * Carries an update download's state and percent from the download service to EventBus
 * subscribers. complete always carries 100 and fail always carries 0, so a subscriber can read
 * progress in every state.
 */
package com.drabetro.client.event;

public class UpdateDownloadEvent {
    public static final int STATE_PROGRESS = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_FAIL = 2;

    /**
     * One of the three STATE_ constants.
     */
    public final int state;
    public final int progress;

    public UpdateDownloadEvent(int state, int progress) {
        this.state = state;
        this.progress = progress;
    }

    public static UpdateDownloadEvent progress(int progress) {
        return new UpdateDownloadEvent(STATE_PROGRESS, progress);
    }

    public static UpdateDownloadEvent complete() {
        return new UpdateDownloadEvent(STATE_COMPLETE, 100);
    }

    public static UpdateDownloadEvent fail() {
        return new UpdateDownloadEvent(STATE_FAIL, 0);
    }
}
