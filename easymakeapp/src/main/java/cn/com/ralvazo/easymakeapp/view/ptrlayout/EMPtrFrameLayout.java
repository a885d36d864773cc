package cn.com.ralvazo.easymakeapp.view.ptrlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

/**
 * The app's pull-to-refresh frame: the classic text header, with load-more at the list's end.
 */
public class EMPtrFrameLayout extends PtrClassicFrameLayout {

    public EMPtrFrameLayout(Context context) {
        super(context);
    }

    public EMPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EMPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
