/*
 * Two-level option for a single-selection dialog: a first-level label with a string array of
 * second-level options. It is built from SectionStreet data, where the section becomes the label
 * and its streets become the sub-options.
 */
package cn.com.ralvazo.easymakelibrary.bean.dialog;

import cn.com.ralvazo.easymakelibrary.bean.politics.SectionStreet;

import java.util.ArrayList;
import java.util.List;

public class UISingleSelectionBean {

    private String firstLevel;
    private String[] secondLevel; //二级列表为String数组

   /**
    * Copies the references from sectionStreet; a null argument throws NullPointerException.
    */
   public UISingleSelectionBean(SectionStreet sectionStreet) {
      this.firstLevel = sectionStreet.getSection();
      this.secondLevel = sectionStreet.getStreet();
    }

    /**
     * Maps each SectionStreet to a bean, keeping the input order; an empty input gives an empty
     * list and a null one throws.
     */
    public static List<UISingleSelectionBean> createList(List<SectionStreet> sectionStreetList) {
        List<UISingleSelectionBean> list = new ArrayList<>();
        for (SectionStreet sectionStreet : sectionStreetList) {
            list.add(new UISingleSelectionBean(sectionStreet));
        }
        return list;
    }

    public String getFirstLevel() {
        return firstLevel;
    }

    public String[] getSecondLevel() {
        return secondLevel;
    }

    public void setFirstLevel(String firstLevel) {
        this.firstLevel = firstLevel;
    }

    public void setSecondLevel(String[] secondLevel) {
        this.secondLevel = secondLevel;
    }
}
