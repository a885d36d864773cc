package com.drabetro.client.data;

/**
 * Callback type of the draft requests (BlogRequest.setWorkFlag, BlogRequest.read).
 */
public class DraftRequest {

    public interface DraftCallback {
        void onResult(String result);
    }
}
