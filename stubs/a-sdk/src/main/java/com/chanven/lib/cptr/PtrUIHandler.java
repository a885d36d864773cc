// Stand-in for chanven CommonPullToRefresh (com.chanven.lib.cptr): a header that follows the refresh states.
package com.chanven.lib.cptr;

public interface PtrUIHandler {
    /**
     * Back at rest, nothing pulled.
     */
    void onUIReset(PtrFrameLayout frame);

    /**
     * A pull has started (or an automatic refresh is about to start).
     */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);
}
