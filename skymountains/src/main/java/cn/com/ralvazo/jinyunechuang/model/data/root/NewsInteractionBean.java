/*
 * Keeps praise and collect as 0/1 integers in a nested Result and exposes them as both booleans
 * and ints. A missing Result reads as 0, or false. The setters create it on first use.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

/**
 * 新闻详情交互请求响应
 */
public class NewsInteractionBean extends BaseBean {
    Result result;


    /**
     * True only when result exists and praise is exactly 1; a stored 2, for example, reads as
     * false.
     */
    public boolean isPraise() {
        return result != null && 1 == result.praise;
    }

    public boolean isCollect() {
        return result != null && 1 == result.collect;
    }

    /**
     * On a freshly created Result, setting praise leaves collect at its default of 0.
     */
    public void setPraise(boolean praise) {
        if (result == null) {
            result = new Result();
        }
        result.praise = praise ? 1 : 0;
    }

    public void setCollect(boolean collect) {
        if (result == null) {
            result = new Result();
        }
         result.collect = collect ? 1 : 0;
    }

    /**
     * Returns the raw stored value, so a stored 2 comes back as 2 even though isCollect reports
     * false.
     */
    public int getCollect() {
        return  result == null ? 0 : result.collect;
    }

    public int getPraise() {
        return  result == null ? 0 : result.praise;
    }

    public static class Result {
       int collect;
       int praise;
    }
}
