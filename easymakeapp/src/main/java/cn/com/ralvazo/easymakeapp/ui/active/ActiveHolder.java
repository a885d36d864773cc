/*
 * Wraps one data-bound activity list row: the constructor inflates the row layout with no parent
 * and wires a click on its root. setActive pushes an ActivityItem into the binding and flushes it
 * at once, and getView hands the root to the list adapter.
 */
package cn.com.ralvazo.easymakeapp.ui.active;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.ListItemActivityItemBinding;
import cn.com.ralvazo.easymakelibrary.bean.activity.ActivityItem;

public class ActiveHolder{
    ListItemActivityItemBinding binding;

    public ActiveHolder(Context context){
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_activity_item, null, false);
        binding.getRoot().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The item is read from the binding at click time, so a reused row opens whatever
                // item it shows now, and a row with no item bound does nothing.
                ActivityItem active = binding.getActive();
                if(active == null){
                    return;
                }
                ActivityDetailActivity.startMe(v.getContext(), active.getExternal());
            }
        });
    }
    public View getView(){
        return binding.getRoot();
    }

    public void setActive(ActivityItem item){
        binding.setActive(item);
        binding.executePendingBindings();
    }
}
