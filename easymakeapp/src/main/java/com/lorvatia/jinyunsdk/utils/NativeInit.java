// Stand-in for the LorvaTia SDK's native setup, whose library can't be had: there is nothing to set up.
package com.lorvatia.jinyunsdk.utils;

public class NativeInit {

    public static void init(String info, String secret) {
    }
}
