/*
 * Accepts scanned strings that start with the fixed URL prefix. The codeType query parameter
 * becomes the action of a QRCode and the whole parsed Uri becomes its data, and the QRCode goes
 * down a second chain of QRCode handlers. Every string is rejected until addHandler has been
 * called.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;
import android.net.Uri;

import cn.com.ralvazo.easymakelibrary.bean.QRCode;

public class ECDecode extends QueueHandler<String> {

    static final String URL = "http://portal.example/assets/doc/introduce.shtml";

    public static final String TYPE_LOGIN = "uc.qrlogin";
    public static final String TYPE_ZHIYUANZHE = "zytj.card";
    public static final String TYPE_NEWS = "mi.news";
    public static final String TYPE_CATEGORY = "mi.category";
    public static final String TYPE_NOTHING = "raw.jump";


    QueueHandler<QRCode> handler;

    @Override
    protected boolean _handle(Context context, String mqCode) {
        if (handler == null) {
            return false;
        }
        if (mqCode.startsWith(URL)) {
            final Uri uri = Uri.parse(mqCode);
            final String codeType = uri.getQueryParameter("codeType");
            return handler.handle(context, new QRCode(codeType, uri));
        }
        return false;
    }

    public void addHandler(QueueHandler<QRCode>... handlers) {
        if (handlers == null || handlers.length == 0) {
            return;
        }
        // Links the handlers in argument order: addHandler(a, b, c) gives a, then b, then c,
        // because setNextHandler returns the handler it just appended.
        handler = handlers[0];
        QueueHandler h = handler;
        for (int i = 1; i < handlers.length; i++) {
            h = h.setNextHandler(handlers[i]);
        }
    }

    @Override
    protected void release() {
        if (handler != null) {
            handler.destroy();
        }
    }

    public static class Bean {
        public String type;
        public Uri uri;

        public Bean(String type, Uri uri) {
            super();
            this.type = type;
            this.uri = uri;
        }

    }
}
