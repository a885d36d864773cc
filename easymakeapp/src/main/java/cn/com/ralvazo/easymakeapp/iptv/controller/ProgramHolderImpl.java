/*
 * Tracks which programme of one channel is selected for replay; a null selection means live, and
 * setProgram keeps isLive in step with it. getCurProgram falls back from the explicit selection to
 * the first live entry of the dated list, then to the channel's first programme. The previous and
 * next lookups walk the dated groups in order, find the reference programme by id (or the live one
 * when nothing is selected) and return its neighbour. With noRepeat they stay inside the
 * reference's date group; without it they cross into the adjacent group.
 */
package cn.com.ralvazo.easymakeapp.iptv.controller;

import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.ui.iptv.UIProgramDate;

import java.util.Calendar;
import java.util.List;

public class ProgramHolderImpl implements IProgramHolder {

    TvChannel mChannel;
    /**
     * Programme chosen for replay; null while live.
     */
    Program program;
    boolean isLive;
    /**
     * Null until setProgramDateList is called, and both neighbour lookups return null until then.
     */
    List<UIProgramDate> programDateList;

    public ProgramHolderImpl(TvChannel channel) {
        isLive = true;
        this.mChannel = channel;
    }

    @Override
    public TvChannel getChannel() {
        return mChannel;
    }

    @Override
    public Program getCurProgram() {
        if (program != null) return program;
        if (programDateList != null) {
            for (UIProgramDate uiProgramDate : programDateList) {
                List<Program> list = uiProgramDate.getPrograms();
                if (list == null) continue;
                for (Program p : list) {
                    if (p.isLive()) {
                        return p;
                    }
                }
            }
        }
        // Reached when there is no dated list or none of its entries is live.
        List<Program> list = mChannel.getProgramsList();
        if (list == null || list.isEmpty()) return null;
        return list.get(0);
    }

    @Override
    public Program getLastProgram(boolean noRepeat) {
        if (programDateList == null) return null;
        Program target = null;
        // Turns true once the reference is found, so the next element visited becomes the target.
        boolean before = false;
        if (programDateList != null) {
            // Walks backwards, so the element visited after the reference is the earlier one: in a
            // group [P1, P2, P3] with P2 selected, the loop visits P3, then P2 (match), then takes
            // P1.
            for (int i = programDateList.size() - 1; i >= 0; i--) {
                List<Program> programs = programDateList.get(i).getPrograms();
                if (programs == null) continue;
                for (int n = programs.size() - 1; n >= 0; n--) {
                    Program p = programs.get(n);
                    if (before) {
                        target = p;
                        break;
                    }
                    if (program == null) {
                        if (p.isLive()) {
                            before = true;
                        }
                    } else if (TextUtils.equals(program.getId(), p.getId())) {
                        before = true;
                    }
                }
                if (target != null) {
                    break;
                }
                // The reference was the first programme of its group: with noRepeat the result is
                // null; otherwise the loop continues and takes the last programme of the previous
                // group.
                if (before && noRepeat) {
                    return null;
                }
            }
        }
        return target;
    }

    @Override
    public Program getNextProgram(boolean noRepeat) {
        if (programDateList == null) return null;
        Program target = null;
        boolean before = false;
        if (programDateList != null) {
            for (UIProgramDate uiProgramDate : programDateList) {
                List<Program> list = uiProgramDate.getPrograms();
                if (list == null) continue;
                // Forward walk: in a group [P1, P2, P3] with P1 selected, P2 is taken.
                for (Program p : list) {
                    if (before) {
                        target = p;
                        break;
                    }
                    if (program == null) {
                        if (p.isLive()) {
                            before = true;
                        }
                    } else if (TextUtils.equals(program.getId(), p.getId())) {
                        before = true;
                    }
                }
                if (target != null) {
                    break;
                }
                // The reference was the last programme of its group, so noRepeat gives null
                // instead of the first programme of the following group.
                if (before && noRepeat) {
                    return null;
                }
            }
        }
        return target;
    }

    public Program getProgram() {
        return program;
    }

    @Override
    public boolean isCurProgram(Program program) {
        if (program == null) return false;
        if (this.program == null) {
            // With nothing selected, a programme counts as current when its time flag for the
            // present moment is 0.
            return program.getTimeFlag(Calendar.getInstance()) == 0;
        } else {
            return TextUtils.equals(this.program.getId(), program.getId());
        }
    }

    @Override
    public boolean isLive() {
        return isLive;
    }

    public void setProgram(Program program) {
        this.program = program;
        // Passing null returns the holder to live.
        isLive = program == null;
    }

    @Override
    public void setProgramDateList(List<UIProgramDate> dateList) {
        this.programDateList = dateList;
    }
}
