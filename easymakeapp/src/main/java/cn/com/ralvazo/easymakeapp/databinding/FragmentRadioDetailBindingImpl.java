/*
 * Wires the three control buttons of the radio detail layout to a RadioDetailFragment. setFragment
 * stores the fragment, sets flag 0x1 and requests a rebind. executeBindings then reuses three
 * small listener objects, which it creates on first use, points them at the current fragment and
 * sets them on the next, play and previous image views. The title texts, image and seek bar have
 * no binding expressions; they are only located so the superclass can expose them. mDirtyFlags is
 * shared between the setter and executeBindings and is only touched under this object's lock.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.ralvazo.easymakeapp.R;

public class FragmentRadioDetailBindingImpl extends FragmentRadioDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Slot 0 is the root, slots 1 to 3 are the three buttons found by
        // their binding tags, and slots 4 to 8 are views found by id: 9 slots in all.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_radio_image, 4);
        sViewsWithIds.put(R.id.tv_radio_title, 5);
        sViewsWithIds.put(R.id.tv_radio_sub_title, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.radio_seekbar, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl2 mFragmentClickPlayAndroidViewViewOnClickListener;
    /**
     * The listener objects are kept across passes, so a rebind updates their fragment instead of
     * allocating new listeners.
     */
    private OnClickListenerImpl1 mFragmentPlayLastAndroidViewViewOnClickListener;
    private OnClickListenerImpl mFragmentPlayNextAndroidViewViewOnClickListener;

    public FragmentRadioDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRadioDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the next button, slot 1 the play button and slot 2 the previous button; the
        // argument order must match the superclass constructor.
        super(bindingComponent, root, 0
            , (cn.com.ralvazo.widget.RoundRectImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (cn.com.ralvazo.easymakeapp.view.CanLockSeekBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Tags are cleared only on the three buttons and the root, because those are the views
        // mapBindings located by tag.
        this.ivRadioNext.setTag(null);
        this.ivRadioPlay.setTag(null);
        this.ivRadioPrevious.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag; it still matches the 0x3 mask, so the listeners are
                // set on the first pass even before any fragment exists.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 21 is the one setFragment reports; any other id returns false.
        if (21 == variableId) {
            setFragment((cn.com.ralvazo.easymakeapp.ui.iptv.RadioDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable cn.com.ralvazo.easymakeapp.ui.iptv.RadioDetailFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (local field count 0), so nothing triggers a rebind here.
        return false;
    }

    /**
     * Forwards a click to playNext on the stored fragment; setValue returns null for a null
     * fragment, so the view then gets no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cn.com.ralvazo.easymakeapp.ui.iptv.RadioDetailFragment value;
        public OnClickListenerImpl setValue(cn.com.ralvazo.easymakeapp.ui.iptv.RadioDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.playNext(arg0); 
        }
    }
    /**
     * Same pattern as above, forwarding clicks to playLast.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private cn.com.ralvazo.easymakeapp.ui.iptv.RadioDetailFragment value;
        public OnClickListenerImpl1 setValue(cn.com.ralvazo.easymakeapp.ui.iptv.RadioDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.playLast(arg0); 
        }
    }
    /**
     * Same pattern as above, forwarding clicks to clickPlay.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private cn.com.ralvazo.easymakeapp.ui.iptv.RadioDetailFragment value;
        public OnClickListenerImpl2 setValue(cn.com.ralvazo.easymakeapp.ui.iptv.RadioDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickPlay(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Fragment
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setFragment call during this pass is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.ralvazo.easymakeapp.ui.iptv.RadioDetailFragment fragment = mFragment;
        android.view.View.OnClickListener androidViewViewOnClickFragmentPlayNextAndroidViewView = null;
        android.view.View.OnClickListener androidViewViewOnClickFragmentPlayLastAndroidViewView = null;
        android.view.View.OnClickListener androidViewViewOnClickFragmentClickPlayAndroidViewView = null;

        // Runs on a new fragment (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                cn.com.ralvazo.easymakeapp.databinding.FragmentRadioDetailBindingImpl.OnClickListenerImpl androidViewViewOnClickFragmentPlayNextAndroidViewViewnull = null;
                cn.com.ralvazo.easymakeapp.databinding.FragmentRadioDetailBindingImpl.OnClickListenerImpl1 androidViewViewOnClickFragmentPlayLastAndroidViewViewnull = null;
                cn.com.ralvazo.easymakeapp.databinding.FragmentRadioDetailBindingImpl.OnClickListenerImpl2 androidViewViewOnClickFragmentClickPlayAndroidViewViewnull = null;

                // With a null fragment all three locals stay null, and the setOnClickListener
                // calls below remove any listener that was set before.
                if (fragment != null) {
                    //read fragment::playNext
                    androidViewViewOnClickFragmentPlayNextAndroidViewViewnull = (((mFragmentPlayNextAndroidViewViewOnClickListener == null) ? (mFragmentPlayNextAndroidViewViewOnClickListener = new cn.com.ralvazo.easymakeapp.databinding.FragmentRadioDetailBindingImpl.OnClickListenerImpl()) : mFragmentPlayNextAndroidViewViewOnClickListener).setValue(fragment));
                    //read fragment::playLast
                    androidViewViewOnClickFragmentPlayLastAndroidViewViewnull = (((mFragmentPlayLastAndroidViewViewOnClickListener == null) ? (mFragmentPlayLastAndroidViewViewOnClickListener = new cn.com.ralvazo.easymakeapp.databinding.FragmentRadioDetailBindingImpl.OnClickListenerImpl1()) : mFragmentPlayLastAndroidViewViewOnClickListener).setValue(fragment));
                    //read fragment::clickPlay
                    androidViewViewOnClickFragmentClickPlayAndroidViewViewnull = (((mFragmentClickPlayAndroidViewViewOnClickListener == null) ? (mFragmentClickPlayAndroidViewViewOnClickListener = new cn.com.ralvazo.easymakeapp.databinding.FragmentRadioDetailBindingImpl.OnClickListenerImpl2()) : mFragmentClickPlayAndroidViewViewOnClickListener).setValue(fragment));
                }
                androidViewViewOnClickFragmentPlayNextAndroidViewView = androidViewViewOnClickFragmentPlayNextAndroidViewViewnull;
                androidViewViewOnClickFragmentPlayLastAndroidViewView = androidViewViewOnClickFragmentPlayLastAndroidViewViewnull;
                androidViewViewOnClickFragmentClickPlayAndroidViewView = androidViewViewOnClickFragmentClickPlayAndroidViewViewnull;
                // Next calls playNext, play calls clickPlay, and previous calls playLast.
                this.ivRadioNext.setOnClickListener(androidViewViewOnClickFragmentPlayNextAndroidViewView);
                this.ivRadioPlay.setOnClickListener(androidViewViewOnClickFragmentClickPlayAndroidViewView);
                this.ivRadioPrevious.setOnClickListener(androidViewViewOnClickFragmentPlayLastAndroidViewView);
        }
    }
}
