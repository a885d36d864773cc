// Stand-in for JVerification (cn.jiguang.verifysdk): one agreement named on the auth page.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    final String name;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
    }
}
