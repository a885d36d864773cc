/*
 * Lazily created single SectionModel that owns one SectionListHandler and forwards its three
 * section-list calls to it. District and unit-list requests therefore share, and cancel, one
 * pending request.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public class SectionModel {
    private SectionListHandler sectionListHandler;
    private static SectionModel static_instance;

    /**
     * The first call creates the instance and later calls return the same object.
     */
    public static SectionModel instance() {
        if (static_instance == null) {
            static_instance = new SectionModel();
        }
        return static_instance;
    }

    private SectionListHandler sectionListHandler() {
        if (sectionListHandler == null) {
            sectionListHandler = new SectionListHandler();
        }
        return sectionListHandler;
    }

    public ENCancelable requestQuXianSectionList(String quXianId, SectionListHandler.OnSectionListListener listener) {
        return sectionListHandler().requestQuXianSectionList(quXianId, listener);
    }

    public ENCancelable requestSectionList(SectionListHandler.OnSectionListListener listener) {
        return sectionListHandler().requestSectionList(listener);
    }

    /**
     * The cache read does not cancel or wait for a pending network request.
     */
    public ENCancelable requestSectionListCache(SectionListHandler.OnSectionListListener listener) {
        return sectionListHandler().requestSectionListCache(listener);
    }
}
