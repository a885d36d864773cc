/*
 * Forwards cancel to an inner request that setCancelable can swap, so callers keep one handle
 * across successive requests; with a null inner, cancel does nothing.
 */
package cn.com.ralvazo.appmodel;

import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public class CancelWrapper implements ENCancelable {
    ENCancelable cancelable;
    public CancelWrapper(ENCancelable cancelable) {
        this.cancelable = cancelable;
    }

    @Override
    public void cancel() {
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    public void setCancelable(ENCancelable cancelable) {
        this.cancelable = cancelable;
    }
}
