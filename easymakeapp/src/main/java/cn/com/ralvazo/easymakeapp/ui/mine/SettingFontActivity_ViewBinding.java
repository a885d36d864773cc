/*
 * Binds the font list of SettingFontActivity from its layout into mLvFonts and clears it on
 * unbind, which throws if called a second time.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class SettingFontActivity_ViewBinding implements Unbinder{
    private SettingFontActivity target;

    @UiThread
    public SettingFontActivity_ViewBinding(SettingFontActivity target){
        // Uses the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingFontActivity_ViewBinding(SettingFontActivity target, View source){
        this.target = target;

        // Fails if the view is missing or is not a ListView.
        target.mLvFonts = Utils.findRequiredViewAsType(source, R.id.lv_fonts, "field 'mLvFonts'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind(){
        SettingFontActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvFonts = null;
    }
}
