/*
 * Enables the login button on activity_login_new only while both the phone and the SMS code are
 * non-empty. mapBindings fills a 10-slot array from the view tree, and the typed views go to the
 * parent constructor before invalidateAll schedules the first pass. The phone and SMS-code setters
 * set dirty bits under the lock and request a rebind. executeBindings takes the flags, tests the
 * strings and updates the button. setImgCode only stores its argument.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;

public class ActivityLoginNewBindingImpl extends ActivityLoginNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id table covers slots 2 to 9. Slot 0 (the root LinearLayout) and slot 1 (the login
        // button) are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.et_phone, 3);
        sViewsWithIds.put(R.id.iv_image_verify, 4);
        sViewsWithIds.put(R.id.et_image_code, 5);
        sViewsWithIds.put(R.id.btn_send_code, 6);
        sViewsWithIds.put(R.id.et_code, 7);
        sViewsWithIds.put(R.id.cb_secret, 8);
        sViewsWithIds.put(R.id.tv_secret, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityLoginNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the highest slot index, 9, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[6]
            , (CheckBox) bindings[8]
            , (EditText) bindings[7]
            , (EditText) bindings[5]
            , (EditText) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[9]
            );
        // Once the views are mapped, their binding tags are cleared.
        this.btnLogin.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit. Assigning it replaces the all-ones initial value
                // while keeping hasPendingBindings true.
                mDirtyFlags = 0x8L;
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
        // Known ids are sent to their setters. Any other id returns false and leaves the state as
        // it was.
        if (22 == variableId) {
            setPhone((String) variable);
        }
        else if (18 == variableId) {
            setImgCode((String) variable);
        }
        else if (2 == variableId) {
            setSmsCode((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            // Bit 0x1 marks a phone change. notifyPropertyChanged tells the registered listeners,
            // and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setSmsCode(@Nullable String SmsCode) {
        this.mSmsCode = SmsCode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setImgCode(@Nullable String ImgCode) {
        // Only the field is written. No bit is set and no rebind is requested, so the views are
        // not updated.
        this.mImgCode = ImgCode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setter called during this pass
            // schedules another pass.
            mDirtyFlags = 0;
        }
        String phone = mPhone;
        String smsCode = mSmsCode;
        boolean phoneEmpty = false;
        boolean smsCodeEmpty = false;
        boolean loginEnabled = false;

        // The mask 0xd is 0x1 (phone), 0x4 (SMS code) and 0x8 (full refresh). A change to any one
        // of them recomputes the button state.
        if ((dirtyFlags & 0xdL) != 0) {

                phoneEmpty = TextUtils.isEmpty(phone);
            if((dirtyFlags & 0xdL) != 0) {
                if(phoneEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // The SMS code is checked only when the phone is not empty (bit 0x10). An empty phone
        // skips the check, and the next block forces the result.
        if ((dirtyFlags & 0x10L) != 0) {

                smsCodeEmpty = TextUtils.isEmpty(smsCode);
        }

        if ((dirtyFlags & 0xdL) != 0) {

                // the login button stays disabled while either field is empty
                if (phoneEmpty) {
                        smsCodeEmpty = true;
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(smsCodeEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Example: phone "123" with SMS code "456" gives both flags false, so loginEnabled
                // is true. Clearing either string disables the button on the next pass.
                loginEnabled = !smsCodeEmpty;
        }
        if ((dirtyFlags & 0xdL) != 0) {

                this.btnLogin.setEnabled(loginEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
