/*
 * A chain of string decoders: decode tries this decoder and forwards to the next one only when it
 * declines, and destroy releases this decoder and then every later one.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

public abstract class QRResultDecode {

    QRResultDecode nextDecode;

    protected abstract boolean decodeMQCode(String mqCode);

    public void decode(String mqCode) {
        if (decodeMQCode(mqCode)) {
            return;
        }
        if (nextDecode != null) {
            nextDecode.decode(mqCode);
        }
    }

    public QRResultDecode setNextDecode(QRResultDecode decode) {
        nextDecode = decode;
        return decode;
    }

    protected abstract void release();

    public final void destroy() {
        release();
        if (nextDecode != null) {
            nextDecode.destroy();
        }
    }
}
