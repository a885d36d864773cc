/*
 * Declares one permission name string as a constant.
 */
package cn.com.ralvazo.skymountains;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.shangc.tiennews.permission.JPUSH_MESSAGE";
    }
}
