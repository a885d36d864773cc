/*
 * Wraps a ProgramDate with short and long day labels for the schedule tabs. createList builds one
 * wrapper per date, and init parses the date's system date string and labels it either as today or
 * by weekday. Programs and the system date are read straight from the wrapped ProgramDate.
 */
package cn.com.ralvazo.easymakeapp.ui.iptv;

import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.ProgramDate;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.widget.tools.TimeKits;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UIProgramDate {

    private ProgramDate date;
    private String normalStr;
    private String selectedStr;
    private boolean isToday;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday, which is 1, maps to index 0.
     */
    static final String[] days = {"日", "一", "二", "三", "四", "五", "六"};

    public UIProgramDate(ProgramDate date) {
        this.date = date;
    }

    /**
     * Keeps at most the first seven dates, each labelled against the current time; a date string
     * that fails to parse aborts the whole list with ParseException.
     */
    public static List<UIProgramDate> createList(List<ProgramDate> list) throws ParseException {
        List<UIProgramDate> newList = new ArrayList<>();
        for (int i = 0; i < list.size() && i < 7; i++) {
            UIProgramDate date = new UIProgramDate(list.get(i));
            date.init(Calendar.getInstance());
            newList.add(date);
        }
        return newList;
    }

    public String getNormalStr() {
        return normalStr;
    }

    public List<Program> getPrograms() {
        return date.getPrograms();
    }

    public String getSelectedStr() {
        return selectedStr;
    }

    public String getSystemDate() {
        return date.getSystemDate();
    }

    void init(Calendar today) throws ParseException {
        // With no wrapped date the labels stay null and isToday stays false.
        if (date == null) {
            return;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(format.parse(date.getSystemDate()));
        ENLog.d("mylog", "getSystemDate   " + date.getSystemDate());

        //今天
        if (TimeKits.isSameDay(today, calendar)) {
            isToday = true;
            normalStr = "今";
            selectedStr = "今天";
            ENLog.d("mylog", "getSystemDate   1");
            return;
        }

        isToday = false;
        ENLog.d("mylog", "getSystemDate   2");
        // e.g. a Wednesday has DAY_OF_WEEK 4, giving index 3; normalStr is days[3] and selectedStr
        // is that entry with the week prefix.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        normalStr = days[dayOfWeek];
        selectedStr = "周" + normalStr;
    }

    public boolean isToday() {
        return isToday;
    }
}
