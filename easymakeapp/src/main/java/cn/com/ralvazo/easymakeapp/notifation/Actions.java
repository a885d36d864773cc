/*
 * Short action names for app-local broadcasts; LocalReceiverKits adds the package prefix before
 * use.
 */
package cn.com.ralvazo.easymakeapp.notifation;

public class Actions {

    /**
     * 音频状态改变
     */
    public static final String ACTION_AUDIO_STATE_CHANGE = "AUDIO_STATE_CHANGE";
    /**
     * 当前用户可能改变
     */
    public static final String ACTION_USER_CHANGE = "USER_CHANGE";

}
