// Stand-in for Tencent XG push (com.tencent.android.tpush): a shown notification; the stand-in shows none.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
