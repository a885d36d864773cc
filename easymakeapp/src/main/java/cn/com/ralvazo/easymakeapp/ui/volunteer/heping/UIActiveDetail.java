/*
 * Wraps a VPActive and turns its fields into display strings. The accessors dereference active
 * directly, so it must be non-null before any of them are called.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActive;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UIActiveDetail {

    VPActive active;

    public UIActiveDetail(VPActive active) {
        this.active = active;
    }

    public static String formatSelectDate(Calendar cld) {
        // A new formatter is built on each call. It formats the Calendar's instant in the default
        // time zone, not the Calendar's own zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(cld.getTime());
    }

    public String activeAddress() {
        return active.getAddress();
    }

    public String activeDate() {
        // The positional placeholders put the formatted start first and the end second, joined by
        // "--".
        return String.format("%1$s--%2$s", VPActiveAdapter.getDateAndTime(active.getStartTime()),VPActiveAdapter.getTimeHaveMonth(active.getEndTime()));
    }

    public String activeDescriptioin() {
        return active.getDescriptioin();
    }

    public String activeInitiator() {
        return active.getActUser();
    }

    public String activeTitle() {
        return active.getActName();
    }

    public VPActive getActive() {
        return active;
    }
}
