/*
 * Base of a chain of responsibility. handle returns true at the first handler whose _handle
 * accepts the code, and false after the last one declines. setNextHandler returns its argument so
 * links can be chained, and destroy and isHandling walk the rest of the chain.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;

public abstract class QueueHandler<T> {

    QueueHandler<T> nextHandler;

    protected abstract boolean _handle(Context context, T mqCode);

    protected boolean _isHandling(){
        return false;
    }

    public final boolean handle(Context context, T mqCode) {
        if (_handle(context, mqCode)) {
            return true;
        }
        if (nextHandler != null) {
            return nextHandler.handle(context, mqCode);
        }
        return false;
    }

    public final QueueHandler<T> setNextHandler(QueueHandler<T> decode) {
        nextHandler = decode;
        return decode;
    }

    protected abstract void release();

    public final void destroy() {
        release();
        if (nextHandler != null) {
            nextHandler.destroy();
        }
    }

    public final boolean isHandling() {
        if(!_isHandling()){
            if(nextHandler==null || !nextHandler.isHandling()){
                return false;
            }
        }
        return true;
    }
}
