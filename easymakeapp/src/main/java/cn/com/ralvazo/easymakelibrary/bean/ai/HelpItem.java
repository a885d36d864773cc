/*
 * Help entries, each with an icon, title and message, and a nested HelpList that groups them under
 * a nickname.
 */
package cn.com.ralvazo.easymakelibrary.bean.ai;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class HelpItem {

    String icon;

    String message;

    String title;


    public String getIcon() {
        return icon;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    @Keep
    public static class HelpList {
        String nickname;
        List<HelpItem> items;

        /**
         * Named getList but returns the items field, which is null if it was never set.
         */
        public List<HelpItem> getList() {
            return items;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
