/*
 * Name/value option for selection dialogs that can nest child options and carries UI state: a
 * checked flag, a current position and a hidden flag. copy and copyData make a deep copy by
 * recursing through the children, so edits to a copy's tree leave the source untouched. Lists come
 * either from QueryDeptResult records or from a JSON array parsed by JsonKits with a Gson
 * TypeToken.
 */
package cn.com.ralvazo.easymakelibrary.bean.dialog;

import cn.com.ralvazo.easymakelibrary.protocol.volunteer.QueryDeptResult;
import cn.com.ralvazo.widget.tools.JsonKits;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * id或者key value
 */
public class UISingleSelectionKeyValueBean {

    private String name;
    private String value;

    private boolean checked = false; //选择标记

    /**
     * Boxed so that an unset position stays distinguishable; getCurPosition turns null into -1.
     */
    private Integer curPosition;

    private List<UISingleSelectionKeyValueBean> children;

    private boolean hidden = false;

    public UISingleSelectionKeyValueBean(String key, String value) {
        this.name = key;
        this.value = value;
    }

    /**
     * Builds a new bean with the same name and value, then copyData fills in the state and
     * recursively copied children.
     */
    public static UISingleSelectionKeyValueBean copy (UISingleSelectionKeyValueBean uiSingleSelectionKeyValueBean) {
        UISingleSelectionKeyValueBean keyValueBean = new UISingleSelectionKeyValueBean(uiSingleSelectionKeyValueBean.getName(), uiSingleSelectionKeyValueBean.getValue());
        copyData(keyValueBean, uiSingleSelectionKeyValueBean);
        return keyValueBean;
    }

    /**
     * Copies the position, checked and hidden flags. Children are copied one by one through copy,
     * and each copy recurses into its own children, so a two-level tree yields entirely new bean
     * objects.
     */
    public static void copyData(UISingleSelectionKeyValueBean destBean,  UISingleSelectionKeyValueBean sourceBean) {
        // getCurPosition sets a null source position to -1 as a side effect, so the destination
        // always receives an int.
        destBean.setCurPosition(sourceBean.getCurPosition());
        destBean.setChecked(sourceBean.isChecked());
        List<UISingleSelectionKeyValueBean> children = sourceBean.getChildren();
        // If the source's children are null or empty, the destination's existing children are left
        // unchanged rather than cleared.
        if (children != null && children.size() != 0) {
            List<UISingleSelectionKeyValueBean> secondList = new ArrayList<>();
            for (UISingleSelectionKeyValueBean secondChild : children) {
                secondList.add(UISingleSelectionKeyValueBean.copy(secondChild));
            }
            destBean.setChildren(secondList);
        }
        destBean.setHidden(sourceBean.isHidden());
    }

    /**
     * Uses each result's rank name as the label and its dept id as the value; no children or UI
     * state are set.
     */
    public static List<UISingleSelectionKeyValueBean> createList(List<QueryDeptResult> list) {
        List<UISingleSelectionKeyValueBean> arrayList = new ArrayList<>();
        for (QueryDeptResult departmentProfession : list) {
            arrayList.add(new UISingleSelectionKeyValueBean(departmentProfession.getRankName(), departmentProfession.getDeptId()));
        }
        return arrayList;
    }

    public List<UISingleSelectionKeyValueBean> getChildren() {
        return children;
    }

    /**
     * Stores -1 the first time it is read with no position set, so this getter changes the bean.
     */
    public int getCurPosition() {
        if (curPosition == null) {
            curPosition = -1;
        }
        return curPosition;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setChildren(List<UISingleSelectionKeyValueBean> children) {
        this.children = children;
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Parses a JSON array into beans, using a TypeToken to give Gson the generic list type; the
     * cast to the list type is unchecked.
     */
    public static List<UISingleSelectionKeyValueBean> jsonConvertToList(String jsonArrayStr) {
        return (List<UISingleSelectionKeyValueBean>) JsonKits.fromJson(jsonArrayStr, new TypeToken<List<UISingleSelectionKeyValueBean>>() {
        }.getType());
    }

}
