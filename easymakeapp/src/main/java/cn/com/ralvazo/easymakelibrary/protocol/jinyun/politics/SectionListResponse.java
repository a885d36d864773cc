package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.bean.politics.Section;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

import java.util.List;

/**
 * 归口单位的返回信息列表
 */
public class SectionListResponse extends JYBaseResponse {

    SectionList result;

    public SectionList getResult() {
        return result;
    }

    /**
     * The list sits under result.list; both result and list may be null.
     */
    public static class SectionList {

        List<Section> list;

        public List<Section> getList() {
            return list;
        }
    }

}
