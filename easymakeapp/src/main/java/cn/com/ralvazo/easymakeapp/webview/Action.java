/*
 * Integer action codes zero through seven, each described by the comment above it. Nothing here
 * maps or checks them, so senders and receivers must agree on the numbers.
 */
package cn.com.ralvazo.easymakeapp.webview;

public class Action {
    /**
     * 锦云
     */
    public static final int JY = 0;
    /**
     * 标签
     */
    public static final int TAG = 1;
    /**
     * 新闻详细
     */
    public static final int NEWS = 2;

    /**
     * 详细查询
     */
    public static final int QUERY = 3;

    /**
     * 云分享
     */
    public static final int CLOUD = 4;

    /**
     * 附件
     */
    public static final int ATTACHMENT = 5;

    /**
     * vote详情
     */
    public static final int VOTE_DETAIL = 6;

    /**
     * 活动
     */
    public static final int ACTIVITY = 7;


}
