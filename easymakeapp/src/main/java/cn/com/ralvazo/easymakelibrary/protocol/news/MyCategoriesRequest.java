/*
 * Lists the user's channels from the myChannelList endpoint, filtered by a category type string
 * sent as "categoryType". The four public constants are the type values offered to callers. The
 * constructor still accepts any string, including null, and passes it on unchanged.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"categoryType"})
public class MyCategoriesRequest extends NeedCheckRequest<MyCategoriesRequest, MyCategoriesResult.MyCategoriesResponse> {

    public static final String TYPE_ALL = "all";//全部类型
    public static final String TYPE_CLOUD = "cloud";//云频道
    public static final String TYPE_JINYUN = "jinYun";//金云客户端
    public static final String TYPE_CATEGORY = "category";//分类


    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!myChannelList.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("categoryType", categoryType);
    }

    @Override
    public int protocolId() {
        return 12011000;
    }

    String categoryType;

    public MyCategoriesRequest(String categoryType) {
        this.categoryType = categoryType;
    }
}
