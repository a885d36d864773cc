/*
 * Connects StartAskFragment to its layout on top of ImageSelectFragment_ViewBinding, whose
 * constructor runs first through super. It fills 15 view fields and sends touches on the scroll
 * view to touch. It sends clicks on the address row, address field and confirm button to click. It
 * keeps those four views so unbind can detach their listeners, then calls super.unbind last.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.img.ImageSelectFragment_ViewBinding;

public class StartAskFragment_ViewBinding extends ImageSelectFragment_ViewBinding
{
    private StartAskFragment target;

    /**
     * The four kept views, one per listener set in the constructor; unbind clears each of them
     * again.
     */
    private View view2131231551;
    private View view2131231215;
    private View view2131230911;
    private View view2131230800;

    @UiThread
    @SuppressLint("ClickableViewAccessibility")
    public StartAskFragment_ViewBinding(final StartAskFragment target, View source)
    {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView and castView throw when the id is missing or the view has another type.
        // The error names the field and method from the description string.
        view = Utils.findRequiredView(source, R.id.sv_ask, "field 'mSvAsk' and method 'touch'");
        target.mSvAsk = Utils.castView(view, R.id.sv_ask, "field 'mSvAsk'", ScrollView.class);
        view2131231551 = view;
        // This listener has no debouncing and returns touch's result, which is false, so the
        // ScrollView still handles the gesture.
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View p0, MotionEvent p1)
            {
                return target.touch(p0, p1);
            }
        });
        target.mLineAskAttentionArea = Utils.findRequiredViewAsType(source, R.id.line_ask_attention_area, "field 'mLineAskAttentionArea'", LinearLayout.class);
        target.mEtAskName = Utils.findRequiredViewAsType(source, R.id.et_ask_name, "field 'mEtAskName'", EditText.class);
        target.mEtAskPhone = Utils.findRequiredViewAsType(source, R.id.et_ask_phone, "field 'mEtAskPhone'", EditText.class);
        target.mEtAskEmail = Utils.findRequiredViewAsType(source, R.id.et_ask_email, "field 'mEtAskEmail'", EditText.class);
        target.mEtAskTitle = Utils.findRequiredViewAsType(source, R.id.et_ask_title, "field 'mEtAskTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.line_ask_address, "field 'mLineAskAddress' and method 'click'");
        target.mLineAskAddress = Utils.castView(view, R.id.line_ask_address, "field 'mLineAskAddress'", LinearLayout.class);
        view2131231215 = view;
        // Both the address row and the address field call the same click method, whose switch
        // treats the two ids alike.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_ask_address, "field 'mEtAskAddress' and method 'click'");
        target.mEtAskAddress = Utils.castView(view, R.id.et_ask_address, "field 'mEtAskAddress'", EditText.class);
        view2131230911 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }
        });
        target.mLine1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'mLine1'", LinearLayout.class);
        target.mEtAskAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_ask_address_detail, "field 'mEtAskAddressDetail'", EditText.class);
        target.mLine2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'mLine2'", LinearLayout.class);
        target.mEtAskInfo = Utils.findRequiredViewAsType(source, R.id.et_ask_info, "field 'mEtAskInfo'", EditText.class);
        target.mRelaSwitch = Utils.findRequiredViewAsType(source, R.id.rela_switch, "field 'mRelaSwitch'", RelativeLayout.class);
        target.mScSwitch = Utils.findRequiredViewAsType(source, R.id.sc_switch, "field 'mScSwitch'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.btn_ask_sure, "field 'mBtnAskSure' and method 'click'");
        target.mBtnAskSure = Utils.castView(view, R.id.btn_ask_sure, "field 'mBtnAskSure'", Button.class);
        view2131230800 = view;
        // DebouncingOnClickListener drops a click that follows right after another one on the
        // confirm button.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        StartAskFragment target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field drops the fragment's references to its views even if the
        // fragment itself lives on.
        target.mSvAsk = null;
        target.mLineAskAttentionArea = null;
        target.mEtAskName = null;
        target.mEtAskPhone = null;
        target.mEtAskEmail = null;
        target.mEtAskTitle = null;
        target.mLineAskAddress = null;
        target.mEtAskAddress = null;
        target.mLine1 = null;
        target.mEtAskAddressDetail = null;
        target.mLine2 = null;
        target.mEtAskInfo = null;
        target.mRelaSwitch = null;
        target.mScSwitch = null;
        target.mBtnAskSure = null;

        view2131231551.setOnTouchListener(null);
        view2131231551 = null;
        view2131231215.setOnClickListener(null);
        view2131231215 = null;
        view2131230911.setOnClickListener(null);
        view2131230911 = null;
        view2131230800.setOnClickListener(null);
        view2131230800 = null;

        // The parent unbind runs last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
