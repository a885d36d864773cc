/*
 * Asks the politics endpoint for the department list, adding no parameter beyond the action
 * deptlist.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

/**
 * 获取市长热线归口单位列表
 */
public class PoliticsSectionListRequest extends PoliticsRequest<PoliticsSectionListRequest, SectionListResponse> {

    @Override
    protected String action() {
        return "deptlist";
    }
}
