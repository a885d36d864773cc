/*
 * Lazily created single SectionStreetModel that owns one SectionStreetListHandler and forwards
 * street-list requests to it. Consecutive requests therefore cancel the earlier one.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public class SectionStreetModel {
    private SectionStreetListHandler sectionStreetListHandler;
    private static SectionStreetModel static_instance;

    /**
     * The first call creates the instance and later calls return the same object.
     */
    public static SectionStreetModel instance() {
        if (static_instance == null) {
            static_instance = new SectionStreetModel();
        }
        return static_instance;
    }

    private SectionStreetListHandler sectionStreetListHandler() {
        if (sectionStreetListHandler == null) {
            sectionStreetListHandler = new SectionStreetListHandler();
        }
        return sectionStreetListHandler;
    }

    public ENCancelable requestSectionStreetList(SectionStreetListHandler.OnSectionStreetListListener listener) {
        return sectionStreetListHandler().requestSectionStreetList(listener);
    }
}
