/*
 * Shows the user's own help requests in a pull-to-refresh list, paging them through
 * EMVolunteerPeace.loadMyDemand with the state filter given to the constructor. Each row shows the
 * title, start time, duration and state text. The delete button's visibility, colour and click
 * behaviour follow the item's removable flag, and a contact button dials the volunteer when a
 * phone number is present. A successful delete calls refresh() so the list is reloaded from the
 * server.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.volunteer.PageNoListLoader;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.MyDemandResponse;
import cn.com.ralvazo.widget.tools.NumberKits;
import cn.com.ralvazo.widget.tools.TimeKits;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * Description:
 *  和平志愿 用户我的求助
 */
public class VPMyHelpListLoader extends BaseRvListKits<DemandListResponse.DemandListResult> {
    /**
     * Created lazily by initListLoader and kept for later calls; the pull handler uses it without
     * a null check, so initListLoader must have run before the first pull.
     */
    PageNoListLoader<MyDemandResponse.MyDemandResult> listLoader;

    BaseActivity activity;
    int volunteerType;
    /**
     * Passed unchanged to loadMyDemand on every page request.
     */
    int state;

    public VPMyHelpListLoader(BaseActivity activity, EMPtrFrameLayout ptr, RecyclerView rv, LoadingImageView loading, int volunteerType, int state) {
        super(activity, null, ptr, rv, loading);
        this.activity = activity;
        this.volunteerType = volunteerType;
        this.state = state;
    }

    /**
     * Shows a progress dialog and calls delDemand. The dialog is dismissed on both outcomes: an
     * error shows a message with the no-network text as fallback, and success shows a toast and
     * refreshes the list.
     */
    private void delete(String helpId) {
        DialogKits.get(activity).showProgressDialog(null);
        EMVolunteerPeace.delDemand(helpId, activity.createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void aVoid, IError error) {
                DialogKits.get(activity).dismissProgress();
                if (error != null) {
                    ErrorKits.showError(activity, error, activity.getString(R.string.err_not_network));
                } else {
                    DialogKits.get(activity).showToast(R.string.delete_success);
                    refresh();
                }
            }
        }));
    }

    /**
     * Asks for confirmation before deleting; only the "yes" button leads to delete, and the "no"
     * handler does nothing more.
     */
    private void deleteHint(final String helpId) {
        DialogKits.get(activity).showIosConfirmDialog(activity.getString(R.string.delete_demand_title), activity.getString(R.string.delete_demand_hint_text),
                activity.getString(R.string.yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delete(helpId);
                    }
                }, activity.getString(R.string.no), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

    }

    /**
     * 打电话给志愿者
     */
    private void takePhoneCall(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is required.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }


    @Override
    public ListLoader initListLoader() {

        // Building the loader only once means repeated calls return the same instance with its
        // paging state.
        if (listLoader == null) {
            listLoader = new PageNoListLoader<MyDemandResponse.MyDemandResult>(activity) {
                @Override
                public ENCancelable request(int page, int size, Callback callback) {
                    // Page and size are supplied by PageNoListLoader; only the state filter comes
                    // from this class.
                    return EMVolunteerPeace.loadMyDemand(state, page, size, callback);
                }
            };

        }
        return listLoader;
    }

    @Override
    public MyPtrHandler initPtrHandler() {
        return new MyPtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                listLoader.refreshList();
            }
        };
    }

    @Override
    public void onBindViewHolder(AdapterItem item, RecyclerView.ViewHolder holder, int position) {
        // Both casts assume the holder came from onCreateViewHolder and the item is a
        // MyDemandResult.
        final MyDemandItemViewHolder demandItemHolder = (MyDemandItemViewHolder) holder;
        final MyDemandResponse.MyDemandResult result = (MyDemandResponse.MyDemandResult) item.item();
        demandItemHolder.mTvDemandTitle.setText(result.getTitle());
        demandItemHolder.mTvDemandStartTime.setText(activity.getString(R.string.demand_start_time, TimeKits.formatDurationYHMHM(result.getStartTime())));
        demandItemHolder.mTvDemandDuration.setText(activity.getString(R.string.demand_decoration, NumberKits.parseNumber(result.getDuration(), NumberKits.EnumParseType.HOUR)));
        // The removable flag picks the button mode: -1 hides it, 0 shows it grey and unclickable,
        // 1 shows it blue with a delete listener. Any other value leaves the button as the
        // recycled holder last set it.
        switch (result.getRemovable()) {
            case -1:
                demandItemHolder.mTvDelete.setVisibility(View.GONE);
                break;
            case 0:
                demandItemHolder.mTvDelete.setVisibility(View.VISIBLE);
                demandItemHolder.mTvDelete.setClickable(false);
                demandItemHolder.mTvDelete.setTextColor(ContextCompat.getColor(activity, R.color.dark_gray));
                break;
            case 1:
                demandItemHolder.mTvDelete.setVisibility(View.VISIBLE);
                demandItemHolder.mTvDelete.setClickable(true);
                demandItemHolder.mTvDelete.setTextColor(ContextCompat.getColor(activity, R.color.common_blue));
                demandItemHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 如果状态是已接单给出提示 删除
                        if (result.getState().contains("已接单")) {
                            deleteHint(result.getHelpId());
                        } else {
                            delete(result.getHelpId());
                        }
                    }
                });
                break;
        }

        // A null or empty phone uses INVISIBLE rather than GONE, so the button keeps its space in
        // the row.
        if (TextUtils.isEmpty(result.getVolunteerPhone())) {
            demandItemHolder.mTvContactVolunteer.setVisibility(View.INVISIBLE);
        } else {
            demandItemHolder.mTvContactVolunteer.setVisibility(View.VISIBLE);
            demandItemHolder.mTvContactVolunteer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takePhoneCall(result.getVolunteerPhone());
                }
            });
        }

        demandItemHolder.mTvMyHelpState.setText(result.getState());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the root view's layout_ attributes from
        // item_my_demand are not applied.
        return new MyDemandItemViewHolder(activity.getLayoutInflater().inflate(R.layout.item_my_demand, null));
    }




}
