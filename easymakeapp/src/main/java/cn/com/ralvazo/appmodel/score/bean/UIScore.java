package cn.com.ralvazo.appmodel.score.bean;

/**
 * 积分更新的结果
 */
public interface UIScore {

    /**
     * 数据请求结果跳转的url
     * @return
     */
    public String getResultUrl();
}
