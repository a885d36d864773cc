/*
 * Feeds a RecyclerView with rows built from two kinds of volunteer-activity records, wrapping each
 * one in a UIActiveRecord so that one data-bound layout can show either kind. The add and set
 * methods append to or replace the shared activeRecords list and then refresh the whole list.
 * onCreateViewHolder inflates the binding, and onBindViewHolder hands it the wrapper at that
 * position. Demand rows can be clicked, and their stage decides which method of the constructor's
 * delegate is called.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.VpListItemActiveBinding;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPActiveRecord;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPDemandRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class VPActiveAdapter extends RecyclerView.Adapter {

    /**
     * Callback supplied by the host. DemandRecord.click calls evaluateWeaker for stage 1 and
     * confirmDuration for stage 2, passing the record's act id.
     */
    public interface ConfirmDurationDelegate {
        void confirmDuration(String actId);

        void evaluateWeaker(String actId);
    }

    /**
     * Backing list for every row. It can mix both wrapper types if add calls are combined, and it
     * holds null wherever addActives received a null record.
     */
    List<UIActiveRecord> activeRecords = new ArrayList<>();

    Context context;
    ConfirmDurationDelegate confirmDurationDelegate;

    public VPActiveAdapter(Context context, ConfirmDurationDelegate delegate) {
        this.context = context;
        this.confirmDurationDelegate = delegate;
    }

    /**
     * Full start stamp with pattern yyyy-MM-dd HH:mm, used before the dash in lineTwo.
     */
    public static String getDateAndTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);
    }

    /**
     * Shorter end stamp without the year, pattern MM-dd HH:mm, so a row shows a full start, a
     * dash, then the end's month, day and time.
     */
    public static String getTimeHaveMonth(long time) {
        return new SimpleDateFormat("MM-dd HH:mm").format(time);
    }

    /**
     * Appends without clearing. A null list adds nothing but still triggers a full refresh.
     */
    public void addActives(List<VPActiveRecord> records) {
        if (records != null) {
            for (VPActiveRecord record : records) {
                activeRecords.add(record == null ? null : new ActiveRecord(record));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends each element wrapped as a DemandRecord. A null list only triggers the refresh.
     */
    public void addDemand(List<VPDemandRecord> records) {
        if (records != null) {
            for (VPDemandRecord record : records) {
                activeRecords.add(new DemandRecord(record));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return activeRecords.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder made in onCreateViewHolder is an ActiveHolder, so the check only guards the
        // cast.
        if (holder instanceof ActiveHolder) {
            ((ActiveHolder) holder).update(activeRecords.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same vp_list_item_active layout, inflated without a parent.
        VpListItemActiveBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.vp_list_item_active, null, false);
        return new ActiveHolder(binding);
    }

    public void setActives(List<VPActiveRecord> records) {
        // Clearing first turns this into a replace, and addActives then refreshes the list once.
        activeRecords.clear();
        addActives(records);
    }

    public void setDemand(List<VPDemandRecord> records) {
        activeRecords.clear();
        addDemand(records);
    }

    class ActiveHolder extends RecyclerView.ViewHolder {
        VpListItemActiveBinding binding;

        public ActiveHolder(VpListItemActiveBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        /**
         * executePendingBindings applies the new record immediately rather than on the next frame,
         * so a recycled row does not briefly show its previous item.
         */
        public void update(UIActiveRecord listItem) {
            binding.setRecord(listItem);
            binding.executePendingBindings();
        }
    }

    /**
     * Row contract handed to the binding through setRecord: a title, two detail lines, a state
     * label and click handling.
     */
    public interface UIActiveRecord {
        boolean canClick();

        void click(View v);

        String lineOne();

        String lineTwo();

        String listTitle();

        String stateTxt();
    }

    /**
     * Adapts an active record. It is never clickable, and its state label is the record's duration
     * string.
     */
    class ActiveRecord implements UIActiveRecord {
        VPActiveRecord record;

        public ActiveRecord(VPActiveRecord record) {
            this.record = record;
        }

        @Override
        public boolean canClick() {
            return false;
        }

        @Override
        public void click(View v) {
        }

        @Override
        public String lineOne() {
            // The prefix reads "activity address:", followed by the address.
            return String.format("活动地址：%1$s", record.getAddress());
        }

        @Override
        public String lineTwo() {
            return String.format("活动时间：%1$s-%2$s",
                    getDateAndTime(record.getStartTime()),
                    getTimeHaveMonth(record.getEndTime()));
        }

        @Override
        public String listTitle() {
            return record.getActName();
        }

        @Override
        public String stateTxt() {
            return record.getDuration();
        }
    }

    /**
     * Adapts a demand record. Its stage picks both the state label and the click action.
     */
    class DemandRecord implements UIActiveRecord {
        VPDemandRecord record;

        public DemandRecord(VPDemandRecord record) {
            this.record = record;
        }

        @Override
        public boolean canClick() {
            // Only stages 1 and 2 have an action in click, so only those rows report as clickable.
            return record.getStage() == 1 || record.getStage() == 2;
        }

        @Override
        public void click(View v) {
            if(record.getStage()==1){
                // The delegate may be null, in which case the click does nothing.
                if (confirmDurationDelegate != null) {
                    confirmDurationDelegate.evaluateWeaker(record.getActId());
                }
            }else if(record.getStage()==2){
                if (confirmDurationDelegate != null) {
                    confirmDurationDelegate.confirmDuration(record.getActId());
                }
            }
        }

        @Override
        public String lineOne() {
            return String.format("活动地址：%1$s", record.getAddress());
        }

        @Override
        public String lineTwo() {
            return String.format("活动时间：%1$s-%2$s",
                    getDateAndTime(record.getStartTime()),
                    getTimeHaveMonth(record.getEndTime()));
        }

        @Override
        public String listTitle() {
            return record.getActName();
        }

        @Override
        public String stateTxt() {
            // Stage 1 shows "evaluate the help-seeker", 2 shows "confirm duration" and 3 shows
            // "evaluated". Any other value, such as 0, falls through to "duration not confirmed".
            switch (record.getStage()) {
                case 1:
                    return "评价求助者";
                case 2:
                    return "确认时长";
                case 3:
                    return "已评价";
                default:
                    return "未确认时长";
            }
        }
    }


}
