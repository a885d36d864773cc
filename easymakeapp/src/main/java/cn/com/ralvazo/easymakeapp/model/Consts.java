/*
 * Holds app-wide constants, here the number of news items per list page.
 */
package cn.com.ralvazo.easymakeapp.model;

public class Consts {

    public static final int NEWS_LIST_PAGE_SIZE = 10;

}
