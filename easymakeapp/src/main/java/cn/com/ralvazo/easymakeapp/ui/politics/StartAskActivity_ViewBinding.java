/*
 * Connects StartAskActivity to its layout. The constructor looks up the button group into
 * mEscbgStartAsk and sends clicks on R.id.iv_ab_back to the activity's onClick; unbind undoes
 * both. The one-argument constructor searches the window's decor view, which covers the whole
 * activity layout.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.EnableSimpleChangeBtnGroup;

public class StartAskActivity_ViewBinding implements Unbinder
{
    private StartAskActivity target;

    /**
     * Kept so that unbind can detach the click listener from the back view.
     */
    private View view2131231017;

    @UiThread
    public StartAskActivity_ViewBinding(StartAskActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StartAskActivity_ViewBinding(final StartAskActivity target, View source)
    {
        this.target = target;

        View view;
        target.mEscbgStartAsk = Utils.findRequiredViewAsType(source, R.id.escbg_start_ask, "field 'mEscbgStartAsk'", EnableSimpleChangeBtnGroup.class);
        view = Utils.findRequiredView(source, R.id.iv_ab_back, "method 'onClick'");
        view2131231017 = view;
        // DebouncingOnClickListener drops a click that follows right after another one, so rapid
        // taps on back are filtered.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        StartAskActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEscbgStartAsk = null;

        view2131231017.setOnClickListener(null);
        view2131231017 = null;
    }
}
