package com.drabetro.common;

public class InputFormatUtils {

    /**
     * Mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isMobilPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * Contact number: a mobile number or a landline such as 010-12345678.
     */
    public static boolean isContactPhone(String phone) {
        return isMobilPhone(phone) || (phone != null && phone.matches("0\\d{2,3}-?\\d{7,8}"));
    }

    /**
     * 6 to 16 characters holding at least one letter and one digit. Spaces are left to the caller.
     */
    public static boolean checkPassword(String password) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*\\d).{6,16}");
    }

    public static boolean containEnglishLetters(String str) {
        return str != null && str.matches("(?s).*[A-Za-z].*");
    }

    /**
     * 13812345678 gives 138****5678; anything that is not 11 characters comes back as it is.
     */
    public static String getEncryptedPhoneNum(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
