/*
 * Keeps the app's current user as a process-wide singleton, held in memory and as JSON in a
 * private preferences file. It gets that user from the server either by refreshing a stored API
 * token or by registering anonymously under a per-install uid. init stores the application context
 * and listener, then calls requestDefaultUser, which picks one of those two paths. autoRegister,
 * refreshToken and syncRequestToken do nothing while loadUserRequest is set, and each of their
 * callbacks clears it. Successful results from login, binding and profile edits go through
 * resetUser, which updates memory and disk together, and the listener is then notified.
 */
package cn.com.ralvazo.easymakelibrary.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.Invicode;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.Consts;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.common.CollectUserInfoRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.AutoRegisterRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.BinDingInviCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.BindThirdPlatformRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.CheckImgSendSmsCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.CheckSmsCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.EditUserInfoRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.MyInvicodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.MyInvicodeResult;
import cn.com.ralvazo.easymakelibrary.protocol.user.RefreshTokenRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.SendSmsCodeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.UserResult;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;
import cn.com.ralvazo.widget.tools.SPUtils;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

public class UserManager {

    /**
     * The enum holder builds the instance when the enum class is first loaded, so creation is lazy
     * and thread-safe without locking here.
     */
    public static UserManager instance() {
        return Instance.INSTANCE.static_instance;
    }

    static final String SP_NAME = "em_user_sp";
    static final String SP_KEY_USER = "user";
    static final String SP_KEY_UID = "uid";
    static final String SP_KEY_UUID_STR = "uuidStr";

    /**
     * volatile so the double-checked creation in getLoader never hands another thread a partly
     * built loader.
     */
    private volatile UserLoader mUserLoader;
    /**
     * Holds the pending register or refresh request. While it is set, new load attempts return
     * early.
     */
    private ENCancelable loadUserRequest;
    private OnUserChangeListener userChangeCallback;
    private Context mContext;
    private SharedPreferences mSp;
    
    /**
     * mUser is the user confirmed by the server or set in this process. mCacheUser is the copy
     * parsed from preferences. resetUser always sets both.
     */
    private User mUser;
    private User mCacheUser;

    /**
     * Call this before the other methods: without mContext, getSpCache returns null and saveToSp
     * writes nothing.
     */
    public void init(Context context, OnUserChangeListener callback) {
        this.userChangeCallback = callback;
        mContext = context.getApplicationContext();
        getLoader();
        requestDefaultUser();
    }

    private void autoRegister() {
        // A second call while any load is pending is dropped, not queued.
        if (loadUserRequest != null) {
            return;
        }
        String uid = createUid();
        loadUserRequest = getLoader().autoRegister(uid, new UserLoader.OnLoadUserCallback() {
            @Override
            public void onLoad(User user, IError error) {
                loadUserRequest = null;
                if (error == null) {
                    // The legacy token in "JYUserSP" is only consulted by requestDefaultUser when
                    // no user is cached, and resetUser is about to cache one.
                    mContext.getSharedPreferences("JYUserSP", Context.MODE_PRIVATE).edit().remove("token").apply();
                    resetUser(user);
                    if (userChangeCallback != null) {
                        userChangeCallback.onChangeUser(mUser);
                    }
                }
            }
        });
    }

    /**
     * Reuses the stored uid so repeated anonymous registrations from one install send the same id.
     * It creates a random UUID only when none is stored, and writes the value back in both cases.
     */
    private String createUid() {
        String uid = getSpCache(SP_KEY_UID);
        if(TextUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString();
        }
        saveToSp(SP_KEY_UID, uid);
        return uid;
    }

    /**
     * Whatever the outcome, the completion starts a non-forced refresh, then hands the caller
     * mUser as it is at that moment. That is still the old user, because the refresh is
     * asynchronous.
     */
    private ENCancelable editUserInfo(EditUserInfoRequest.Builder builder, final Callback<User> callback) {
        EditUserInfoRequest request = builder.build();
        request.queue(new RequestDoneCallback<EditUserInfoRequest, EmptyResponse>() {

            @Override
            public void onRequestDone(EditUserInfoRequest request, final EmptyResponse gsonResponse, final IError error) {
                refreshUser(false);
                callback.onComplete(mUser, error);
            }
        });
        return request;
    }
    
    /**
     * The parsed user is kept only when instanceUser returns non-null; otherwise preferences are
     * read again on every call.
     */
    private User getCacheUser() {
        if (mCacheUser == null) {
            String json = getSpCache(SP_KEY_USER);
            mCacheUser = getLoader().instanceUser(json);
        }
        return mCacheUser;
    }

    /**
     * Opens the preferences file lazily and returns null before init.
     */
    private String getSpCache(String key) {
        if (mSp == null) {
            if (mContext == null) {
                return null;
            }
            mSp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return mSp.getString(key, null);
    }
    
    private void refreshToken(String token) {
        if (loadUserRequest != null) {
            return;
        }
        // The new request is stored so that other load attempts are skipped until this one
        // answers.
        loadUserRequest = getLoader().refreshToken(token, new UserLoader.OnLoadUserCallback() {
            @Override
            public void onLoad(User user, IError error) {
                // Cleared before the error branch because autoRegister returns immediately while
                // this field is set.
                loadUserRequest = null;
                // token rejected by the server: register a new anonymous user
                if(error != null && error.errorType() == IError.TYPE_RESULT && error.errorCode() == RefreshTokenRequest.ERROR_TOKEN_INVADLE) {
                    autoRegister();
                    return;
                }
                // Errors other than an invalid token keep the current user and state unchanged.
                if (error == null) {
                    mContext.getSharedPreferences("JYUserSP", Context.MODE_PRIVATE).edit().remove("token").apply();
                    resetUser(user);
                    if (userChangeCallback != null) {
                        // Reported as a refresh rather than a change, since the account stays the
                        // same.
                        userChangeCallback.onUserRefresh(mUser);
                    }
                }
            }
        });
    }
    
    /**
     * Uses commit, so the write blocks the calling thread. A null value removes the key.
     */
    private void saveToSp(String key, String value) {
        if (mSp == null) {
            if (mContext == null) {
                return;
            }
            mSp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = mSp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Blocking registration for background threads, used by checkApiToken when no user is known at
     * all.
     */
    private String syncRequestToken() {
        if (loadUserRequest != null) {
            return null;
        }
        AutoRegisterRequest registerRequest = new AutoRegisterRequest(createUid());
        // The lock publishes the request so other threads see the load as pending.
        synchronized (this) {
            loadUserRequest = registerRequest;
        }
        UserResult.UserResponse registerResponse = registerRequest.request();
        // If loadUserRequest no longer points at this request, another path such as logout cleared
        // or replaced it during the blocking call. The response is then dropped and the current
        // user's token returned.
        if (loadUserRequest != registerRequest || registerResponse == null || registerResponse.getCode() != Consts.CODE_SUCCESS) {
            synchronized (this) {
                loadUserRequest = null;
            }
            User user = getUser();
            return user != null ? user.getApiToken() : null;
        }
        synchronized (this) {
            loadUserRequest = null;
        }
        // Only a successful response reaches this point, so the registered user replaces the
        // current one.
        User user = registerResponse.getUser();
        resetUser(user);
        return user.getApiToken();
    }

    /**
     * Reports only the error to the caller; local user state is left unchanged.
     */
    ENCancelable bindDingInvicode(String invicode, final Callback<Void> callback) {

        BinDingInviCodeRequest request = new BinDingInviCodeRequest(invicode);
        request.queue(new RequestDoneCallback<BinDingInviCodeRequest, EmptyResponse>() {

            @Override
            public void onRequestDone(BinDingInviCodeRequest request, EmptyResponse result, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }

    /**
     * On success the platform and openId are written into the in-memory user, persisted through
     * resetUser, and reported to the listener.
     */
    ENCancelable bindThird(final int platform, final String openId, final Callback<User> callback) {
        BindThirdPlatformRequest request = new BindThirdPlatformRequest(openId, platform);
        request.queue(new RequestDoneCallback<BindThirdPlatformRequest, EmptyResponse>() {

            @Override
            public void onRequestDone(BindThirdPlatformRequest request, EmptyResponse result, IError error) {
                // 更新本地缓存
                if (error == null && mUser != null) {
                    mUser.setThird(platform, openId);
                    resetUser(mUser);
                    if (userChangeCallback != null) {
                        userChangeCallback.onChangeUser(mUser);
                    }
                }
                callback.onComplete(mUser, error);
            }
        });
        return request;
    }

    /**
     * Token lookup order: the live user; else the cached user; with no cache, a background thread
     * blocks in syncRequestToken. On the main thread, it starts an asynchronous load if none is
     * pending and returns the cached token or null. Example: first launch on a worker thread with
     * nothing stored, so it registers synchronously and returns the new token.
     */
    protected String checkApiToken() {
        if (mUser == null) {
            User cache = getCacheUser();
            
            if (cache == null) {
                // An exception from the blocking call is swallowed, and the asynchronous path
                // below runs instead.
                try {
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        return syncRequestToken();
                    }
                } catch (Exception e) {

                }
            }
            // Runs even when a cached user exists, so the cache gets refreshed against the server.
            if (loadUserRequest == null) {
                requestDefaultUser();
            }
            return cache == null ? null : cache.getApiToken();
        }
        return mUser.getApiToken();
    }

    /**
     * On success the stored anonymous uid is cleared and the returned user becomes current. The
     * caller always receives a null user plus the error.
     */
    ENCancelable checkSMSCode(String mobile, String code, final Callback<User> callback) {
        CheckSmsCodeRequest request = new CheckSmsCodeRequest(mobile, code);
        request.queue(new RequestDoneCallback<CheckSmsCodeRequest, UserResult.UserResponse>() {
            @Override
            public void onRequestDone(CheckSmsCodeRequest request, UserResult.UserResponse result, IError error) {
                if (error == null) {
                    // The next autoRegister will then generate a new UUID instead of reusing this
                    // install's old one.
                    saveToSp(SP_KEY_UID, null);
                    User user = result.getUser();
                    if (user != null) {
                        resetUser(user);
                        if (userChangeCallback != null) {
                            userChangeCallback.onChangeUser(user);
                        }
                    }
                }
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }

    /**
     * The new name is applied locally only on success and only if a live user exists. The caller
     * receives getUser, which may be the cached copy.
     */
    ENCancelable editNickname(final String nickname, final Callback<User> callback) {
        EditUserInfoRequest.Builder builder = new EditUserInfoRequest.Builder();
        builder.nickname(nickname);
        return editUserInfo(builder, new Callback<User>() {
            @Override
            public void onComplete(User result, IError error) {
                //更新缓存
                if (error == null && mUser != null) {
                    mUser.setName(nickname);
                    resetUser(mUser);
                }
                if (callback != null) {
                    callback.onComplete(getUser(), error);
                }
            }
        });
    }

    /**
     * Double-checked creation: the unsynchronized read is the fast path, and the second check
     * inside the lock stops two threads from each building a loader.
     */
    UserLoader getLoader() {
        if (mUserLoader == null) {
            synchronized (this) {
                if (mUserLoader == null) {
                    mUserLoader = new UserLoader();
                }
            }
        }
        return mUserLoader;
    }

    /**
     * A separate install identifier under its own key. It is created once, written with commit,
     * and not cleared by either logout or SMS login, unlike SP_KEY_UID.
     */
    public String getUUIDStr() {
        if (mSp == null) {
            if (mContext == null) {
                return null;
            }
            mSp = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        String uuidStr = mSp.getString(SP_KEY_UUID_STR, null);
        if (uuidStr == null) {
            uuidStr = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = mSp.edit();
            editor.putString(SP_KEY_UUID_STR, uuidStr);
            editor.commit();
        }
        return uuidStr;
    }

    /**
     * Falls back to the cached copy and, if no load is pending, starts one. mUser stays null until
     * that load finishes, so the result may be stale.
     */
    protected User getUser() {
        User user = mUser;
        if (user == null) {
            if (loadUserRequest == null) {
                requestDefaultUser();
            }
            user = getCacheUser();
        }
        return user;
    }

    /**
     * A null response yields a null Invicode, together with the error.
     */
    ENCancelable loadMyInvicode(final Callback<Invicode> callback) {
        MyInvicodeRequest request = new MyInvicodeRequest();
        request.queue(new RequestDoneCallback<MyInvicodeRequest, MyInvicodeResult.MyInvicodeResponse>() {
            @Override
            public void onRequestDone(MyInvicodeRequest request, MyInvicodeResult.MyInvicodeResponse result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : result.getInvicode(), error);
                }
            }
        });
        return request;
    }

    /**
     * Cancels any pending load so its callback cannot restore the old user. It then clears the uid
     * and the user, notifies the listener with null, and starts loading a default user.
     */
    protected void logout() {
        if (loadUserRequest != null) {
            loadUserRequest.cancel();
            loadUserRequest = null;
        }
        saveToSp(SP_KEY_UID, null);
        resetUser(null);
        if (userChangeCallback != null) {
            userChangeCallback.onChangeUser(null);
        }
        requestDefaultUser();
    }

    /**
     * Swaps straight to a new anonymous user under a fresh UUID. The uid is saved only after
     * registration succeeds. It uses mUserLoader directly, which init has already created.
     */
    protected void logout(final Callback<Void> callback) {
        if (loadUserRequest != null) {
            loadUserRequest.cancel();
            loadUserRequest = null;
        }
        final String uid = UUID.randomUUID().toString();
        loadUserRequest = mUserLoader.autoRegister(uid, new UserLoader.OnLoadUserCallback() {
            @Override
            public void onLoad(User user, IError error) {
                loadUserRequest = null;
                if (error == null) {
                    saveToSp(SP_KEY_UID, uid);
                    mContext.getSharedPreferences("JYUserSP", Context.MODE_PRIVATE).edit().remove("token").apply();
                    resetUser(user);
                    if (userChangeCallback != null) {
                        userChangeCallback.onChangeUser(mUser);
                    }
                }
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * force cancels a pending load; without that, a busy loadUserRequest makes the refresh below a
     * no-op.
     */
    protected void refreshUser(boolean force) {
        if (force && loadUserRequest != null) {
            loadUserRequest.cancel();
            loadUserRequest = null;
        }
        if (mUser == null) {
            requestDefaultUser();
        } else {
            refreshToken(mUser.getApiToken());
        }
    }

    /**
     * A cached user with a token leads to a refresh, and one without a token leads to
     * registration. With no cached user, a token in "JYUserSP" is refreshed; if there is none, a
     * new user is registered.
     */
    protected void requestDefaultUser() {
        User cacheUser = getCacheUser();

        String apiToken;
        if (cacheUser == null) {
            apiToken = SPUtils.getString(mContext, "JYUserSP", "token", null);
            if (TextUtils.isEmpty(apiToken)) {
                autoRegister();
                return;
            }
        } else {
            if (TextUtils.isEmpty(cacheUser.getApiToken())) {
                autoRegister();
                return;
            }
            apiToken = cacheUser.getApiToken();
        }
        refreshToken(apiToken);
    }

    protected void resetUser(User user) {
        // Memory and disk change under the same lock that syncRequestToken uses.
        synchronized (this) {
            mUser = user;
            mCacheUser = user;
            saveToSp(SP_KEY_USER, JsonKits.toJson(user));
        }
        // collectUser makes this happen on the first resetUser of the process only. The request is
        // fire-and-forget, with no callback.
        if (collectUser) {
            collectUser = false;
            CollectUserInfoRequest request = new CollectUserInfoRequest();
            request.queue(null);
        }
    }

    /**
     * Forwards only the error; the caller gets no user data.
     */
    ENCancelable sendSMSCode(String mobile, final Callback<Void> callback) {
        SendSmsCodeRequest request = new SendSmsCodeRequest(mobile);
        request.queue(new RequestDoneCallback<SendSmsCodeRequest, EmptyResponse>() {

            @Override
            public void onRequestDone(SendSmsCodeRequest request, EmptyResponse result, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }

    /**
     * Variant that also sends an image captcha code and its identifier; it returns whatever queue
     * returns.
     */
    ENCancelable sendSMSCode(String mobile, String imgCode, String identifier, final Callback<Void> callback) {
        CheckImgSendSmsCodeRequest request = new CheckImgSendSmsCodeRequest(mobile, imgCode, identifier);
        return request.queue(new RequestDoneCallback<CheckImgSendSmsCodeRequest, EmptyResponse>() {

            @Override
            public void onRequestDone(CheckImgSendSmsCodeRequest request, EmptyResponse result, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
    }

    void setUserChangeCallback(OnUserChangeListener callback) {
        userChangeCallback = callback;
    }

    /**
     * A file that cannot be decoded is reported as an error whose fields are all zero or null, and
     * the method returns null. Otherwise the image is re-encoded as JPEG at quality 100, Base64
     * without line breaks, and uploaded.
     */
    ENCancelable updateAvatar(final String imgPath, final Callback<User> callback) {
        Bitmap bm = BitmapFactory.decodeFile(imgPath);
        if (bm == null) {
            if (callback != null) {
                callback.onComplete(null, new IError() {
                    @Override
                    public int errorType() {
                        return 0;
                    }

                    @Override
                    public int errorCode() {
                        return 0;
                    }

                    @Override
                    public String errorMessage() {
                        return null;
                    }

                    @Override
                    public Throwable throwable() {
                        return null;
                    }
                });
            }
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        EditUserInfoRequest.Builder builder = new EditUserInfoRequest.Builder();
        builder.avatar(Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP), "jpg");
        return editUserInfo(builder, new Callback<User>() {

            @Override
            public void onComplete(User result, IError error) {
                // refresh user
                if (error == null && mUser != null) {
                    // Locally the icon is set to the file path, not to a server URL.
                    mUser.setIcon(imgPath);
                    resetUser(mUser);
                }
                if (callback != null) {
                    callback.onComplete(getUser(), error);
                }
            }
        });
    }

    /**
     * Unlike getUser, this never starts a load.
     */
    public User user() {
        if(mUser == null) {
            return getCacheUser();
        }
        return mUser;
    }

    /**
     * True until the first resetUser of the process.
     */
    boolean collectUser = true;

    private enum Instance {

        INSTANCE(new UserManager());

        UserManager static_instance;

        Instance(UserManager static_instance) {
            this.static_instance = static_instance;
        }
    }
}
