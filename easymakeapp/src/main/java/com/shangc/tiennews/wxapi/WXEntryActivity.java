package com.shangc.tiennews.wxapi;

import cn.com.ralvazo.easymakeapp.app.BaseWXEntryActivity;

/**
 * Generated from @WxApiActivity on BaseWXEntryActivity: WeChat calls back <package>.wxapi.WXEntryActivity.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
