/*
 * Wraps a list of Tag objects as a result. The nested response returns that result, and getData
 * returns the list field itself, or null when it is absent.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Tag;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class TagList extends BaseResult {

    List<Tag> data;

    public List<Tag> getData() {
        return data;
    }

    static class TagListResponse extends BaseResponse<TagList> {

        TagList result;

        @Override
        public TagList getResult() {
            return result;
        }
    }

}
