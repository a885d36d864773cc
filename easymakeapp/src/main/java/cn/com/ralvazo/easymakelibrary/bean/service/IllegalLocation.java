/*
 * Wraps a list of SectionStreet entries, each pairing a section with its streets, under the field
 * name type.
 */
package cn.com.ralvazo.easymakelibrary.bean.service;

import cn.com.ralvazo.easymakelibrary.bean.politics.SectionStreet;

import java.util.List;

public class IllegalLocation {

    List<SectionStreet> type;

    public List<SectionStreet> getType() {
        return type;
    }
}
