/*
 * Parses the street and township list: result wraps the SectionStreet beans in list, read through
 * getResult().getList().
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.bean.politics.SectionStreet;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

import java.util.List;

/**
 * 街道乡镇的返回信息列表
 */
public class SectionStreetListResponse extends JYBaseResponse {

    /**
     * Null until a result is parsed, so reading getResult().getList() needs a null check on the
     * way.
     */
    SectionStreetList result;

    public SectionStreetList getResult() {
        return result;
    }

    public static class SectionStreetList {

        List<SectionStreet> list;

        public List<SectionStreet> getList() {
            return list;
        }

        public void setList(List<SectionStreet> list) {
            this.list = list;
        }
    }

}
