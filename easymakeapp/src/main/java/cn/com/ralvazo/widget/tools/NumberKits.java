/*
 * Converts a millisecond count into seconds, minutes or hours, formatted with one decimal place.
 */
package cn.com.ralvazo.widget.tools;

import java.text.DecimalFormat;

/**
 * Description : Numbers in kit
 */
public class NumberKits {
    public enum EnumParseType {
        SECOND, MINUTE, HOUR
    }

    /**
     * @param time
     * @return convert mills to second/minutes/hours
     */
    public static String parseNumber(long time, EnumParseType type) {
        double convert = time;
        switch (type) {
            case SECOND:
                convert = convert * 1.0 / 1000;
                break;
            case MINUTE:
                convert = convert * 1.0 / 1000 / 60;
                break;
            case HOUR:
                convert = convert * 1.0 / 1000 / 3600;
                break;
        }
        // "#.0" drops a zero integer part, so 300 ms as SECOND becomes 0.3 and formats as ".3",
        // which the next step turns into "0.3".
        String result = new DecimalFormat("#.0").format(convert);
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        return result;
    }
}
