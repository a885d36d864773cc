/*
 * Fetches the street and township list; it adds no parameter beyond the action sectionstreet and
 * expects a SectionStreetListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

/**
 * 获取街道乡镇列表接口
 */
public class PoliticsSectionStreetListRequest extends PoliticsRequest<PoliticsSectionStreetListRequest, SectionStreetListResponse> {

    @Override
    protected String action() {
        return "sectionstreet";
    }
}
