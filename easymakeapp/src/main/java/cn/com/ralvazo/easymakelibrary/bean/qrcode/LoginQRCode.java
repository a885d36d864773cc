/*
 * Only a getter exists, so appName stays null unless assigned from outside the class.
 */
package cn.com.ralvazo.easymakelibrary.bean.qrcode;

/**
 * 登录二维码数据
 *      appName：应用名称
 */
public class LoginQRCode {
    String appName;
    public String getAppName() {
        return appName;
    }
}
