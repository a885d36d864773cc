/*
 * Response for volunteer key-value queries, holding a BasicResult whose data is a list of
 * UISingleSelectionKeyValueBean items; getResult hands back the stored field, which is null if
 * nothing set it.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class VolunteerQueryKeyValueResponse extends BaseResponse<BasicResult<List<UISingleSelectionKeyValueBean>>> {

    private BasicResult<List<UISingleSelectionKeyValueBean>> result;


    @Override
    public BasicResult<List<UISingleSelectionKeyValueBean>> getResult() {
        return result;
    }


}
