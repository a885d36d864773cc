package cn.com.ralvazo.widget.tools;

/**
 * Text helpers.
 */
public class TextKits {

    /**
     * 首行缩进 count 个汉字 (full-width spaces). A null text gives "".
     */
    public static CharSequence indent(String text, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append('\u3000');
        }
        return text == null ? "" : sb.append(text);
    }
}
