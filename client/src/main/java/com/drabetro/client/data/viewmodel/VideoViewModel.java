package com.drabetro.client.data.viewmodel;

import androidx.lifecycle.ViewModel;

import com.drabetro.client.data.model.VideoParams;

/**
 * The short-video list ShortVideoActivity shares with its fragments.
 */
public class VideoViewModel extends ViewModel {
    public VideoParams params;
    public boolean positionToComment;
}
