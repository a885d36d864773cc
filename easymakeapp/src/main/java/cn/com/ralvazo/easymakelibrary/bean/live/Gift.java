/*
 * Models a gift with id, name, score, icon and a count stored as text, plus GiftList, which pairs
 * a list of gifts with a text total; both numbers are parsed to int only when read.
 */
package cn.com.ralvazo.easymakelibrary.bean.live;

import java.util.List;

public class Gift {
    String id;
    String name;
    String score;
    String icon;
    String count;

    /**
     * 礼物数量
     */
    public int getCount() {
        // Integer.valueOf throws on null, empty, non-digit or out-of-range text, so "3" gives 3
        // but "3 " or "abc" gives 0; a negative value such as "-2" passes through.
        try {
            return Integer.valueOf(count);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    @Override
    public String toString() {
        return "Gift{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", score='" + score + '\'' +
                ", icon='" + icon + '\'' +
                ", count='" + count + '\'' +
                '}';
    }

    public static class GiftList {
        List<Gift> gifts;
        String total;

        /**
         * 礼物列表
         */
        public List<Gift> getGifts() {
            return gifts;
        }

        /**
         * 礼物总数量
         */
        public int getTotal() {
            // Parsed the same way as Gift.getCount, so a missing or malformed total reads as 0.
            try {
                return Integer.valueOf(total);
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
