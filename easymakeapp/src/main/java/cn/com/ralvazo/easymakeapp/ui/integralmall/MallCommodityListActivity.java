/*
 * Opens the inherited mall page with a fixed title and the commodity list address from MallKits,
 * using the parent's title and URL extras.
 */
package cn.com.ralvazo.easymakeapp.ui.integralmall;

import android.content.Context;
import android.content.Intent;

/**
 * 积分商城商品列表
 */
public class MallCommodityListActivity extends MallSamplePageActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MallCommodityListActivity.class);
        intent.putExtra(EXTRA_TITLE, "积分商城");
        intent.putExtra(EXTRA_URL, MallKits.getCommodityListUrl());
        context.startActivity(intent);
    }
}
