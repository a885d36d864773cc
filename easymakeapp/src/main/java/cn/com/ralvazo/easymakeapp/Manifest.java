/*
 * Holds one permission name as a compile-time constant inside a nested permission class.
 */
package cn.com.ralvazo.easymakeapp;

public final class Manifest {
	public static final class permission {
		public static final String MIPUSH_RECEIVE="com.shangc.tiennews.permission.MIPUSH_RECEIVE";
	}
}
