/*
 * Asks the NewsAction getHotWords endpoint for the hot-word list with no parameters and a fixed
 * protocol id, returning a HotWordResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

public class HotWordsRequest extends NeedCheckRequest<HotWordsRequest, HotWordResult.HotWordResponse> {

    @Override
    public String api() {
        return "r/ec3_cms_api/NewsAction!getHotWords.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {

    }

    @Override
    public int protocolId() {
        return 12012000;
    }
}
