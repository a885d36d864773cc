/*
 * Builds the header of the mine page and wires its shortcuts. The constructor inflates the header
 * layout and caches the views that update changes later. It also attaches listeners that open the
 * subscription, collection, settings and read-history screens or show a short not-supported toast;
 * the sign-in shortcut first checks for a real user and sends anyone else to the login screen.
 * update then fills the avatar, phone number and coin score from UserModel and attaches the three
 * listeners the caller passes in, so it should be called after construction and again whenever the
 * login state may have changed.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.app.AppStyle;
import cn.com.ralvazo.easymakeapp.ui.jinyun.MyJCloudsActivity;
import cn.com.ralvazo.easymakeapp.ui.mine.MineBaseItem;
import cn.com.ralvazo.easymakeapp.ui.mine.SettingActivity;
import cn.com.ralvazo.easymakeapp.ui.mine.collect.MineCollectActivity;
import cn.com.ralvazo.easymakeapp.ui.newlogin.NewLoginActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

public class MineHeadItem extends MineBaseItem {
    private ImageView mHeadImg;
    private ImageView mBtnBack;
    private ImageView mBtnScan;
    private TextView mTvNickname;
    private View mLlInterest;
    /**
     * Kept from the constructor; the shortcut listeners use the constructor's context parameter
     * directly instead.
     */
    private Context mContext;
    private TextView mMine_header_score;

    public MineHeadItem(Context context) {
        super(View.inflate(context, R.layout.item_mine_header, null));
        mContext = context;
        mHeadImg = itemView.findViewById(R.id.mine_header_icon);
        mBtnBack = itemView.findViewById(R.id.iv_mine_head_back);
        mBtnScan = itemView.findViewById(R.id.mine_header_scan);
        mTvNickname = itemView.findViewById(R.id.mine_header_nick);
        mMine_header_score = itemView.findViewById(R.id.mine_header_score);
        mLlInterest = itemView.findViewById(R.id.mine_subscription);
        mLlInterest.setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MyJCloudsActivity.class);
                context.startActivity(intent);
            }
        });
        itemView.findViewById(R.id.mine_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MineCollectActivity.class);
                context.startActivity(intent);
            }
        });
        itemView.findViewById(R.id.mine_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, SettingActivity.class);
                context.startActivity(intent);
            }
        });
//关注
        itemView.findViewById(R.id.mine_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "暂时不支持", Toast.LENGTH_SHORT).show();
            }
        });

        itemView.findViewById(R.id.mine_read_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PersonReadHistoryActivity lists the stored ReadedNews rows, newest first.
                Intent intent=new Intent(context, PersonReadHistoryActivity.class);
                context.startActivity(intent);
            }
        });
//        签到
        itemView.findViewById(R.id.ll_mine_signin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logged-in users only get the not-supported toast; anyone else is sent to
                // NewLoginActivity.
                if (checklogin()) {
                    Toast.makeText(context, "暂时不支持", Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    context.startActivity(intent);
                }
            }


        });

        // The scan button is only ever made visible here; otherwise it keeps the visibility set in
        // the layout.
        if (AppStyle.supportQRCode()) {
            mBtnScan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Login check used by the sign-in shortcut; it asks UserCenter, while update asks UserModel.
     */
    private boolean checklogin() {
        if (UserCenter.isRealUser()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reports type 0, the value of MineContentModel.ITEM_TYPE_HEADER.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public void update(View.OnClickListener headClick, View.OnClickListener touchBack,
                       View.OnClickListener scanClick) {
        // Both the real-user flag and a non-null user are needed before the avatar, phone and
        // score are read; if either check fails the header falls back to the default avatar and
        // bare labels.
        if (UserModel.get().isRealUser()&&UserModel.get().getUser()!=null) {
            ImageLoadKits.loadImage(itemView.getContext(),
                    UserModel.get().getUser().getAvatar(), mHeadImg, R.drawable.avatar, true);
            mTvNickname.setText(UserModel.get().getUser().getPhone());
            // The score is appended to the label, e.g. a score of 120 shows as 金币:120.
            mMine_header_score.setText("金币:"+UserModel.get().getUser().getScore());
        } else {
            ImageLoadKits.loadImage(itemView.getContext(), R.drawable.avatar, mHeadImg);
            UserModel.get().getUser();
            mTvNickname.setText("电话号码:");
            mMine_header_score.setText("金币:");
        }
        // Listeners are set on every call, so a later update replaces the earlier ones, and
        // passing null removes that click handler.
        mHeadImg.setOnClickListener(headClick);
        mBtnBack.setOnClickListener(touchBack);
        mBtnScan.setOnClickListener(scanClick);
    }
}
