/*
 * Implements IUserLoader by delegating each call to the static UserCenter API and converting every
 * User result into an EC3User before it reaches app code. The constructor initializes EMSdk with a
 * listener that forwards user changes and refreshes to the supplied UIUserChangeListener, so those
 * events reach the app's listener only after this constructor has run. Operations that return
 * ENCancelable hand back the library's handle unchanged, so callers can cancel the request.
 */
package cn.com.ralvazo.ec3model.user.loader;

import android.content.Context;

import cn.com.ralvazo.appmodel.user.UIUserChangeListener;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.appmodel.user.loader.IUserLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.user.OnUserChangeListener;
import cn.com.ralvazo.easymakelibrary.user.User;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import cn.com.ralvazo.ec3model.user.bean.EC3User;

public class EC3UserLoader implements IUserLoader {

    Context context;
    /**
     * Read inside the SDK listener when an event fires rather than captured once, and the null
     * checks there cover a listener that was passed in as null.
     */
    UIUserChangeListener changeCallback;

    public EC3UserLoader(Context context, final UIUserChangeListener listener) {
        this.context = context;
        this.changeCallback = listener;
        EMSdk.init(context, new OnUserChangeListener() {
            @Override
            public void onChangeUser(User user) {
                if (changeCallback != null) {
                    // A null library user is forwarded as null rather than wrapped, so listeners
                    // never receive an EC3User around a missing user.
                    changeCallback.onUserChange(user == null ? null : new EC3User(user));
                }
            }

            @Override
            public void onUserRefresh(User user) {
                if (changeCallback != null) {
                    changeCallback.onUserRefresh(user == null ? null : new EC3User(user));
                }
            }
        });
    }

    @Override
    public ENCancelable bindThird(int type, String token, final Callback<UIUser> callback) {
        // Every callback-wrapping method follows this pattern: the library callback converts the
        // User result to an EC3User (null stays null), passes the error through untouched, and
        // forwards nothing when the caller gave no callback.
        return UserCenter.bindThird(type, token, new Callback<User>() {
            @Override
            public void onComplete(User result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3User(result), error);
                }
            }
        });
    }

    @Override
    public ENCancelable checkSMSCode(String phone, String code, final Callback<UIUser> callback) {
        return UserCenter.checkSMSCode(phone, code, new Callback<User>() {
            @Override
            public void onComplete(User result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3User(result), error);
                }
            }
        });
    }

    @Override
    public ENCancelable editNickname(String nickname, final Callback<UIUser> callback) {
        return UserCenter.editNickname(nickname, new Callback<User>() {
            @Override
            public void onComplete(User result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3User(result), error);
                }
            }
        });
    }

    @Override
    public String getApiToken() {
        return UserCenter.getApiToken();
    }

    @Override
    public String getLoginSeed() {
        return UserCenter.getLoginSeed();
    }

    @Override
    public UIUser getUser() {
        // UserCenter.getUser() is called once for the null test and again for wrapping, and a
        // fresh EC3User is created on each call, so results should not be compared by identity.
        return UserCenter.getUser() == null ? null : new EC3User(UserCenter.getUser());
    }

    @Override
    public boolean isRealUser() {
        return UserCenter.isRealUser();
    }

    @Override
    public void logout() {
        UserCenter.logout();
    }

    @Override
    public void logout(Callback<Void> callback) {
        // Void results need no conversion, so the caller's callback goes to UserCenter directly,
        // unlike the User-returning methods.
        UserCenter.logout(callback);
    }

    @Override
    public ENCancelable sendSMSCode(String phone, Callback<Void> callback) {
        return UserCenter.sendSMSCode(phone, callback);
    }

    @Override
    public ENCancelable updateAvatar(String path, final Callback<UIUser> callback) {
        return UserCenter.updateAvatar(path, new Callback<User>() {
            @Override
            public void onComplete(User result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3User(result), error);
                }
            }
        });
    }
}
