/*
 * Holds a guide page: ids and name as raw strings, its news list as stored, and a maximum news
 * count that is parsed when read.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

import java.util.List;

public class Guide {
    String guideId;
    String guideName;
    String dataSourceId;
    String maxNewsCount;
    List<News> guideNews;

    /**
     * 数据源id
     */
    public String getDataSourceId() {
        return dataSourceId;
    }

    /**
     * 引导页id
     */
    public String getGuideId() {
        return guideId;
    }

    /**
     * 引导页名称
     */
    public String getGuideName() {
        return guideName;
    }

    /**
     * 引导页数据
     */
    public List<News> getGuideNews() {
        return guideNews;
    }

    /**
     * 引导页资讯最大展示数量
     */
    public int getMaxNewsCount() {
        try {
            // Missing or non-numeric values give 0, so callers see 0 rather than an exception.
            return Integer.valueOf(maxNewsCount);
        } catch (Exception e) {
            return 0;
        }
    }
}
