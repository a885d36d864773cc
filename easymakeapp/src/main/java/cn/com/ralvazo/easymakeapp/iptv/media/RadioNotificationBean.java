/*
 * Holds the title, subtitle and icon strings for the playback notification. PlayRadioService puts
 * the title and subtitle into the notification's text views. All three are plain mutable fields,
 * set by the constructor and the setters.
 */
package cn.com.ralvazo.easymakeapp.iptv.media;

public class RadioNotificationBean {

    private String title;
    private String subTitle;
    private String icon;

    public RadioNotificationBean(String title1, String subTitle1, String icon1) {
        title = title1;
        subTitle = subTitle1;
        icon = icon1;
    }

    public String getIcon() {
        return icon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
