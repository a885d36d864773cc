package cn.com.ralvazo.appmodel.search.bean;

/**
 * 搜索的分类
 */
public interface UISearchType {

    /**
     * 分类的id
     * @return
     */
    String getId();

    /**
     * 分类的名称
     * @return
     */
    String getName();

    /**
     * 分类的类型
     * @return
     */
    String getType();
}
