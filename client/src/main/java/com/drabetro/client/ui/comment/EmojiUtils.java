package com.drabetro.client.ui.comment;

/**
 * Emoji of the comment keyboard, kept as their unicode code points.
 */
public class EmojiUtils {

    public static String getEmojiStringByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }
}
