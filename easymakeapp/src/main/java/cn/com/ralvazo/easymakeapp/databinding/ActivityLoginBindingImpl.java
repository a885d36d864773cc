/*
 * Keeps the enabled state of the login button in step with the phone and SMS-code variables. The
 * constructor maps the view tree into an 11-slot array, passes the typed views to the parent and
 * calls invalidateAll. setPhone and setSmsCode set bits in mDirtyFlags under the instance lock and
 * then request a rebind. executeBindings later takes the flags, checks both strings and calls
 * setEnabled on the button.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the array that mapBindings fills. Slot 0 (the root) and slot
        // 1 (the login button) have no entry, so they are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_title, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.iv_image_verify, 5);
        sViewsWithIds.put(R.id.et_image_code, 6);
        sViewsWithIds.put(R.id.btn_send_code, 7);
        sViewsWithIds.put(R.id.et_code, 8);
        sViewsWithIds.put(R.id.cb_secret, 9);
        sViewsWithIds.put(R.id.tv_secret, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[7]
            , (CheckBox) bindings[9]
            , (EditText) bindings[8]
            , (EditText) bindings[6]
            , (EditText) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (EMActionBar) bindings[2]
            , (TextView) bindings[10]
            );
        // The root and the login button were located by their tags, so those tags are reset to
        // null once mapping is done.
        this.btnLogin.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces the all-ones starting value. 0x8 lies inside the 0xd mask
                // that executeBindings tests, so a full pass follows.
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
        // Each known variable id is sent to its setter. A value that is not a String makes the
        // cast throw. An unknown id changes nothing and returns false.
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
            // Bit 0x1 marks the phone as changed. The lock is the same one executeBindings uses
            // when it reads and clears the flags.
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
        // No dirty bit is set and no rebind is requested, so a new image code never reaches the
        // views.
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
            // The flags are cleared inside the lock, so a setter that runs during this pass sets
            // fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        String phone = mPhone;
        String smsCode = mSmsCode;
        boolean phoneEmpty = false;
        boolean smsCodeEmpty = false;
        boolean loginEnabled = false;

        // 0xd combines the phone bit (0x1), the SMS-code bit (0x4) and the full-refresh bit (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

                phoneEmpty = TextUtils.isEmpty(phone);
            if((dirtyFlags & 0xdL) != 0) {
                if(phoneEmpty) {
                        // 0x20 and 0x10 record which way the phone test went. Only 0x10 (phone not
                        // empty) leads on to the SMS-code test.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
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
                // Example: phone "123" with SMS code "" gives phoneEmpty false and smsCodeEmpty
                // true, so loginEnabled is false. With a null phone, smsCodeEmpty is forced to
                // true whatever the code is.
                loginEnabled = !smsCodeEmpty;
        }
        if ((dirtyFlags & 0xdL) != 0) {

                this.btnLogin.setEnabled(loginEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
