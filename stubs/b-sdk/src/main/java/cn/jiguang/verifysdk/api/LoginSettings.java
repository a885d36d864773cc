// Stand-in for JVerification (cn.jiguang.verifysdk): how loginAuth runs its auth page.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    boolean autoFinish;
    AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }

    /**
     * The stand-in answers at once, so no wait runs out.
     */
    public void setTimeout(int timeout) {
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        authPageEventListener = listener;
    }
}
