/*
 * Holds a ranked list for one section over a date range, with an influence string and one
 * QuestionRankingResult per entry; only getters exist, so every field keeps its Java default
 * unless assigned from outside the class.
 */
package cn.com.ralvazo.easymakelibrary.bean.politics;

import java.util.List;

public class QuestionRanking {
    private String section;
    private String beginDate;
    private String endDate;
    private String influence;
    /**
     * Nothing in this class assigns the list, so it can be null as well as empty.
     */
    private List<QuestionRankingResult> list;

    public String getSection() {
        return section;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getInfluence() {
        return influence;
    }

    public List<QuestionRankingResult> getList() {
        return list;
    }

    /**
     * Static, so a result can be created without an enclosing QuestionRanking.
     */
    public static class QuestionRankingResult {

        private String number;
        private String sectionName;
        /**
         * An int, so an absent count reads as 0 rather than null.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public String getNumber() {
            return number;
        }

        public String getSectionName() {
            return sectionName;
        }
    }
}
