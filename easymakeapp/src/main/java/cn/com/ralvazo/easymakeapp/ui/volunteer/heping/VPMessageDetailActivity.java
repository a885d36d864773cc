/*
 * Shows one message and its reply, loaded by the id passed through the intent. startMe stores the
 * id under "msgId", setupLayout reads it back and starts the load, and the content view is set
 * through data binding so the loaded values can be pushed into the layout. A progress dialog
 * covers the request. It is dismissed on success or error, but only success updates the binding.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.databinding.VpActivityMessageDetailBinding;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessageDetail;

import java.text.SimpleDateFormat;

public class VPMessageDetailActivity extends BaseActivity
{
    String msgId;
    VpActivityMessageDetailBinding binding;

    @Override
    protected int contentLayoutId()
    {
        return R.layout.vp_activity_message_detail;
    }

    public static void startMe(Context ctx, String id){
        Intent it = new Intent(ctx,VPMessageDetailActivity.class);
        // The key must match the one setupLayout reads.
        it.putExtra("msgId",id);
        ctx.startActivity(it);
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState)
    {
        msgId = getIntent().getStringExtra("msgId");
        loadDetail();
    }

    @Override
    protected void setMyContentView()
    {
        // Overridden so the binding object exists before setupLayout calls loadDetail.
        binding = DataBindingUtil.setContentView(this, contentLayoutId());
    }

    void loadDetail(){
        DialogKits.get(this).showProgressDialog(null);
        EMVolunteerPeace.loadMessageDetail(msgId,createCallback(new cn.com.ralvazo.easymakelibrary.Callback<VPMessageDetail>()
        {
            @Override public void onComplete(VPMessageDetail mData,IError error)
            {
                DialogKits.get(VPMessageDetailActivity.this).dismissProgress();
                if (error==null){
                    // A null result clears both bound values instead of failing.
                    binding.setMessage(mData==null?null:mData.getMessage());
                    binding.setReply(mData==null?null:mData.getReply());
                }
            }
        }));
    }

    /**
     * Zero or negative times give an empty string; otherwise the epoch milliseconds are formatted
     * as year/month/day hour:minute in the device's default time zone.
     */
    public static String formatPubDate(long pubDate){
        if (pubDate <= 0){
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return sdf.format(pubDate);
    }
}
