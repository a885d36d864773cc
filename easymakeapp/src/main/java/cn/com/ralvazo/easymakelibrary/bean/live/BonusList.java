/*
 * Holds a tip summary: a total kept as a raw string, and a list of BonusUser entries whose avatar,
 * nickname and amount are also strings. Every getter returns the stored value without parsing,
 * copying or null checks.
 */
package cn.com.ralvazo.easymakelibrary.bean.live;

import java.util.List;

public class BonusList {
    String totalScore;
    List<BonusUser> users;

    /**
     * 所有打赏的新干币
     */
    public String getTotalScore() {
        return totalScore;
    }

    /**
     * 获取用户打赏列表
     */
    public List<BonusUser> getUsers() {
        return users;
    }

    public static class BonusUser {
        String icon;
        String name;
        String score;

        /**
         * 打赏用户头像
         */
        public String getIcon() {
            return icon;
        }

        /**
         * 打赏用户昵称
         */
        public String getName() {
            return name;
        }

        /**
         * 打赏用户打赏数额
         */
        public String getScore() {
            return score;
        }
    }
}
