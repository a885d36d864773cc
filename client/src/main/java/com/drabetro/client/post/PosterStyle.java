package com.drabetro.client.post;

import android.app.Activity;
import android.view.View;

import com.drabetro.client.data.model.Poster;
import com.drabetro.client.view.advertisement.BasePosterView;
import com.drabetro.client.view.advertisement.SinglePicAdView;
import com.drabetro.client.view.advertisement.ThreePicAdView;

/**
 * Builds the ad card for a poster under a content: three pictures when it has three, else one.
 */
public class PosterStyle {

    public static View getPosterView(Activity activity, Poster poster, PosterCloseInterface closeInterface) {
        BasePosterView view = poster.thumbs != null && poster.thumbs.size() >= 3
                ? new ThreePicAdView(activity) : new SinglePicAdView(activity);
        view.initData(poster, closeInterface);
        return view;
    }
}
