/*
 * Base for list items, requiring each to report a string identifier.
 */
package cn.com.ralvazo.easymakelibrary.protocol;

/**
 * 列表项唯一标识
 */
public abstract class ListBaseResult {

    public abstract String getId();
}
