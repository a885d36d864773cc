/*
 * Requests search suggestions for a keyword, sending keywords and type to searchAssociate with
 * protocol id 12013000.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * 信息流 根据关键字获取搜索结果
 */
@CheckSumKeys({"keywords", "type"})
public class AutoCompleteRequest extends NeedCheckRequest<AutoCompleteRequest, AutoCompleteResult.AutoCompleteResponse> {
    // Accepted values for type; the constructor does not check them, so any string passed in is
    // sent as is.
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_TAG = "tag";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TYPE_JINYUN = "jinYun";
    String keywords;
    String type;

    /**
     * @param keywords 关键字
     * @param type     news 表示自动补全新闻；
     *                 tag 表示自动补全标签；
     *                 cloud 表示自动补全云维投票/云维民意/云维云问信息；
     *                 jinYun 表示自动补全金云问政信息
     */
    public AutoCompleteRequest(String keywords, String type) {
        this.keywords = keywords;
        this.type = type;
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Both keys match the names in CheckSumKeys.
        params.put("keywords", keywords);
        params.put("type", type);
    }

    @Override
    public String api() {
        return "r/ec3_cms_api/SearchAction!searchAssociate.do";
    }

    @Override
    public int protocolId() {
        return 12013000;
    }
}
