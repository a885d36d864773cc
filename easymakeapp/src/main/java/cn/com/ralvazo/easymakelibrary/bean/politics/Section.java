/*
 * A responsible unit in the question system; each unit may contain sub-units of the same type, so
 * the units form a tree.
 */
package cn.com.ralvazo.easymakelibrary.bean.politics;

import java.util.List;

/**
 * 归口单位; type picks the icon ("1" to "5"), children are its sub-units.
 */
public class Section {
    private String sectionId;
    private String sectionName;
    private String type;
    /**
     * The same type nests here, so a walk over all units must recurse to any depth.
     */
    private List<Section> children;

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getType() {
        return type;
    }

    public List<Section> getChildren() {
        return children;
    }
}
