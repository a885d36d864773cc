package com.drabetro.client.post;

import com.drabetro.client.data.model.Poster;

/**
 * Told when the reader closes an ad card.
 */
public interface PosterCloseInterface {
    void onClose(Poster poster);
}
