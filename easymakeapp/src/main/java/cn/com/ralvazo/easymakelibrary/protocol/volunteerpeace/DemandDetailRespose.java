/*
 * Holds a demand's detail reply as a BasicResult of DemandDetailResult and adds display helpers on
 * top of the raw fields: age range text, sex text, formatted duration and start time, and an
 * indented description. Raw getters return the fields unchanged, while the formatting helpers
 * delegate to NumberKits, TimeKits and TextKits.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;
import cn.com.ralvazo.widget.tools.NumberKits;
import cn.com.ralvazo.widget.tools.TextKits;
import cn.com.ralvazo.widget.tools.TimeKits;

public class DemandDetailRespose extends BaseResponse<BasicResult<DemandDetailRespose.DemandDetailResult>> {
    private BasicResult<DemandDetailResult> result;

    @Override
    public BasicResult<DemandDetailResult> getResult() {
        return result;
    }

    public static class DemandDetailResult {
        private String address;
        private String demandAddress;
        private long duration;
        private String helpId;
        private String memo;
        private int needAgeMax;
        private int needAgeMin;
        private int needSex;
        private String phone;
        private long startTime;
        private String title;
        private String trueName;

        public String getAddress() {
            return address;
        }

        /**
         * Both bounds 0 mean no limit and return 不限; otherwise both are printed, e.g. min 18 and
         * max 60 give 18-60岁, and min 0 with max 60 gives 0-60岁.
         */
        public String getAgeRequire() {
            if (0 == needAgeMin && 0 == needAgeMax) {
                return "不限";
            }
            return needAgeMin + "-" + needAgeMax + "岁";
        }

        public String getDemandAddress() {
            return demandAddress;
        }

        public long getDuration() {
            return duration;
        }

        public String getFormatDuration() {
            // Number formatting is left to NumberKits.parseNumber with the HOUR type; this method
            // only adds the 小时 suffix.
            return NumberKits.parseNumber(duration, NumberKits.EnumParseType.HOUR) + "小时";
        }

        public String getFormatStartTime() {
            return TimeKits.formatDurationYHMHM(startTime);
        }

        public String getHelpId() {
            return helpId;
        }

        public CharSequence getIndentDescription() {
            // Indentation of memo is delegated to TextKits with a count of 2, and the result is a
            // CharSequence rather than a String.
            return TextKits.indent(memo, 2);
        }

        public String getMemo() {
            return memo;
        }

        public int getNeedAgeMax() {
            return needAgeMax;
        }

        public int getNeedAgeMin() {
            return needAgeMin;
        }

        public int getNeedSex() {
            return needSex;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            // Maps needSex codes: 0 gives 不限, 1 gives 男, 2 gives 女; any other code yields an empty
            // string rather than an error.
            switch (needSex) {
                case 0:
                    return "不限";
                case 1:
                    return "男";
                case 2:
                    return "女";
                default:
                    return "";
            }
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public String getTrueName() {
            return trueName;
        }

        /**
         * The only setter in this class: demandAddress can be replaced after parsing, while every
         * other field is read-only.
         */
        public void setDemandAddress(String demandAddress) {
            this.demandAddress = demandAddress;
        }
    }
}
