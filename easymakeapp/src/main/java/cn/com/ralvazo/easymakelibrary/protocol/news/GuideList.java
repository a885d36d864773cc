/*
 * Models a result whose data object nests the list of Guide entries under guideInfo. getList() and
 * GuideListResponse.getGuideList() each guard one level against null. A missing result or missing
 * data therefore yields null rather than an exception.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Guide;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class GuideList extends BaseResult {

    static class Data {
        List<Guide> guideInfo;
    }

    Data data;

    public List<Guide> getList() {
        return data == null ? null : data.guideInfo;
    }

    public static class GuideListResponse extends BaseResponse<GuideList> {

        GuideList result;

        @Override
        public GuideList getResult() {
            return result;
        }

        public List<Guide> getGuideList() {
            return result == null ? null : result.getList();
        }
    }

}
