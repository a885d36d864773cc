/*
 * Fixes the behaviour of InputFormatUtils with examples on each side of every limit. It covers
 * mobile and contact numbers, password length and character mix, phone masking and the detection
 * of English letters.
 */
package com.drabetro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The input checks of the login, password and report screens.
 */
public class InputFormatUtilsTest {

    @Test
    public void phoneNumbers() {
        // An 11-digit number starting with 13 passes; a 12 prefix, 10 digits, embedded spaces and
        // null all return false, and null does not throw.
        assertTrue(InputFormatUtils.isMobilPhone("13812345678"));
        assertFalse(InputFormatUtils.isMobilPhone("12812345678"));
        assertFalse(InputFormatUtils.isMobilPhone("1381234567"));
        assertFalse(InputFormatUtils.isMobilPhone("138 1234 5678"));
        assertFalse(InputFormatUtils.isMobilPhone(null));
        // the report contact may also be a landline
        assertTrue(InputFormatUtils.isContactPhone("010-12345678"));
        // A contact phone also accepts mobile numbers, but a five-digit string is rejected.
        assertTrue(InputFormatUtils.isContactPhone("13812345678"));
        assertFalse(InputFormatUtils.isContactPhone("12345"));
    }

    @Test
    public void passwordNeedsLettersAndDigitsOf6To16() {
        // The length limits are inclusive: 6 and 16 characters pass, 5 and 17 fail. Digits only or
        // letters only also fail.
        assertTrue(InputFormatUtils.checkPassword("abc123"));
        assertTrue(InputFormatUtils.checkPassword("abcdefgh12345678"));
        assertFalse(InputFormatUtils.checkPassword("abc12"));
        assertFalse(InputFormatUtils.checkPassword("abcdefgh123456789"));
        assertFalse(InputFormatUtils.checkPassword("123456"));
        assertFalse(InputFormatUtils.checkPassword("abcdef"));
        // RetrievePasswordActivity reports spaces with its own message after this check
        assertTrue(InputFormatUtils.checkPassword("abc 123"));
    }

    @Test
    public void maskedPhoneAndLetters() {
        // Masking keeps the first three and last four digits of an 11-digit number; a shorter
        // string comes back unchanged.
        assertEquals("138****5678", InputFormatUtils.getEncryptedPhoneNum("13812345678"));
        assertEquals("12345", InputFormatUtils.getEncryptedPhoneNum("12345"));
        // A line break does not stop detection, and Chinese characters and digits do not count as
        // English letters.
        assertTrue(InputFormatUtils.containEnglishLetters("新闻\nNews"));
        assertFalse(InputFormatUtils.containEnglishLetters("新闻123"));
    }
}
