/*
 * Holds a server public key that native code prepares and KeyStore2 caches, and uses it to build
 * encrypted requests for live and playback streams. `initialize` must run first: it stores the
 * context and handler that every later call uses, and it starts a key fetch with no callback. The
 * request methods fetch the key first if `pubKeyReady` is false, then encrypt the parameters
 * natively. `sendRequest` wraps them again with CryptoUtil and a four-character rotation, then
 * reverses the same steps on the returned URL before passing JSON to a RequestResultListener.
 * `retryCount` and `pubKeyReady` are shared by every request on the single instance.
 */
package com.lorvatia.jinyunsdk.utils;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvatia.jinyunsdk.RequestResultListener;
import com.lorvatia.jinyunsdk.constant.ResultCode;
import com.lorvatia.jinyunsdk.log.LogConfig;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public class FDLUtil {

    /**
     * Log tag passed to every LogConfig call in this class.
     */
    private static String TAG = "FDLUtil";
    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static FDLUtil instance;
    /**
     * Set only by initialize; used for requests, the KeyStore2 cache and toasts, so calls made
     * before initialize have no context.
     */
    private Context context;
    /**
     * Created in initialize on the calling thread, so every response callback below runs on that
     * thread's Looper.
     */
    private Handler handler;
    /**
     * Most recent key string from a successful key response; it is only logged after being
     * converted to bytes.
     */
    private String pubKey;
    /**
     * Key fetch attempts made since the last reset; retries continue while it is at most 5, which
     * allows the first request plus six retries.
     */
    private int retryCount;
    /**
     * True once a key response has been accepted and cached; when it is false, the request methods
     * fetch a key before encrypting.
     */
    private boolean pubKeyReady;

    private FDLUtil() {
    }

    /**
     * Creates the instance lazily on the first call; later calls return the same object, including
     * after release.
     */
    public static FDLUtil getInstance() {
        if (instance == null) {
            instance = new FDLUtil();
        }
        return instance;
    }

    /**
     * The no-argument Handler binds to the current thread's Looper, so this must be called from a
     * thread that has one. The key fetch started here has a null callback, so a failure after all
     * retries is not reported anywhere.
     */
    public void initialize(Context context) {
        LogConfig.info(TAG, "initFDL start");
        this.context = context;
        handler = new Handler();
        retryCount = 0;
        pubKeyReady = false;
        // Native init receives the context before any key work begins.
        init(this.context);
        requestPubKey((PubKeyCallback) null);
    }

    /**
     * Posts the key URL and, on success, hands the key bytes to native code. Every failure path
     * takes the same route: clear pubKeyReady, retry while retryCount is at most 5, otherwise call
     * callback.onFailure if a callback exists.
     */
    private void requestPubKey(final PubKeyCallback callback) {
        PostRequest postRequest = new PostRequest(
                context,
                Request.Method.POST,
                UrlConfig.getPubKeyUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String response) {
                        // The JSON work is moved onto the handler thread, so the state changes and
                        // callbacks below happen on that thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject job = new JSONObject(response);
                                    if (job.getInt("code") == ResultCode.SUCCESS) {
                                        pubKey = job.getString("data");
                                        byte[] pKeyBytes = pubKey.getBytes();
                                        //读取pKey密钥明文，如果与缓存中的值一致，直接返回true
                                        //如果是首次读取，或者pKey密钥明文发生改变，那么进行加密和缓存操作
                                        boolean keyReady = (pubKeyReady && Arrays.equals(pKeyBytes, KeyStore2.load(context)));
                                        // The native enPubKey call is skipped only when a key was
                                        // already accepted and the new bytes match the cached
                                        // copy. A first fetch or a changed key always goes through
                                        // enPubKey.
                                        keyReady = keyReady ? true : FDLUtil.enPubKey(pKeyBytes);
                                        LogConfig.debug(TAG, "pKey string:" + pubKey);
                                        if (keyReady) {
                                            LogConfig.debug(TAG, "get pKey success");
                                            // Success resets the retry budget so a later failure
                                            // gets the full set of retries again.
                                            retryCount = 0;
                                            pubKeyReady = true;
                                            //将最新的pKey缓存起来
                                            KeyStore2.save(context, pKeyBytes);
                                            if (callback != null) {
                                                callback.onSuccess();
                                            }
                                        } else {
                                            LogConfig.debug(TAG, "get pKey failed, prepare retry. retryTime:" + retryCount);
                                            pubKeyReady = false;
                                            if (retryCount <= 5) {
                                                retryPubKey(callback);
                                            } else {
                                                if (callback != null) {
                                                    callback.onFailure();
                                                }
                                            }
                                        }
                                    } else {
                                        // A response whose code is not SUCCESS is handled like a
                                        // failed key conversion.
                                        pubKeyReady = false;
                                        if (retryCount <= 5) {
                                            retryPubKey(callback);
                                        } else {
                                            if (callback != null) {
                                                callback.onFailure();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    LogConfig.error(TAG, "error", e);
                                    pubKeyReady = false;
                                    if (retryCount <= 5) {
                                        retryPubKey(callback);
                                    } else {
                                        if (callback != null) {
                                            callback.onFailure();
                                        }
                                    }
                                }
                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors are handled directly on Volley's callback thread rather
                        // than posted to the handler.
                        pubKeyReady = false;
                        if (retryCount <= 5) {
                            retryPubKey(callback);
                        } else {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    }
                }
        );
        postRequest.start();
        RequestManager.getInstance().with(context).add(postRequest);
    }

    /**
     * Increments the count before the new request. With a start of 0, the failed attempt at count
     * 5 produces a retry at count 6, and if that one fails the callback's onFailure is called.
     */
    private void retryPubKey(PubKeyCallback callback) {
        LogConfig.debug(TAG, "retry pub key");
        retryCount++;
        requestPubKey(callback);
    }

    /**
     * Encrypts the channel id as the request body. When no key is ready, the request is sent from
     * the key callback; when one is ready, it is posted to the handler. Resetting retryCount gives
     * the key fetch a fresh retry budget, and any fetch still in progress uses the same counter.
     */
    public void requestOnline(final String channelId, String source, final RequestResultListener listener) {
        retryCount = 0;
        if (!pubKeyReady) {
            requestPubKey(new PubKeyCallback() {
                @Override
                public void onSuccess() {
                    // The native encrypt fills this 1024-byte buffer and returns the number of
                    // bytes written; copyOf trims the array to that length before it is turned
                    // into a String.
                    byte[] encryptOut = new byte[1024];
                    int encryptLen = encrypt(channelId, encryptOut);
                    encryptOut = Arrays.copyOf(encryptOut, encryptLen);
                    String encryptString = bytesToString(encryptOut);
                    LogConfig.debug(TAG, "request online, channelId:" + channelId);
                    LogConfig.debug(TAG, "request online, encryptString:" + encryptString);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("wise4ParaBody", encryptString);
                    sendRequest(params, listener, ChannelType.pubkey);
                }

                @Override
                public void onFailure() {
                    //在返现请求PubKey失败后，需要告诉用户网络出问题了
                    ToastUtil.show(context, "连接网络出现问题（PKO）");
                }
            });
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    byte[] encryptOut = new byte[1024];
                    int encryptLen = encrypt(channelId, encryptOut);
                    encryptOut = Arrays.copyOf(encryptOut, encryptLen);
                    String encryptString = bytesToString(encryptOut);
                    LogConfig.debug(TAG, "encryptString:" + encryptString);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("wise4ParaBody", encryptString);
                    sendRequest(params, listener, ChannelType.online);
                }
            });
        }
    }

    /**
     * Same flow as requestOnline, but the plaintext joins channel id, start and end with "|", for
     * example "c1|100|200". In the branch where a key is ready, the encryption runs synchronously
     * on the caller's thread instead of being posted.
     */
    public void requestOnlineBack(final String channelId, String source, final String start, final String end, final RequestResultListener listener) {
        retryCount = 0;
        if (!pubKeyReady) {
            requestPubKey(new PubKeyCallback() {
                @Override
                public void onSuccess() {
                    byte[] encryptOut = new byte[1024];
                    int encryptLen = encrypt(channelId + "|" + start + "|" + end, encryptOut);
                    encryptOut = Arrays.copyOf(encryptOut, encryptLen);
                    String encryptString = bytesToString(encryptOut);
                    LogConfig.debug(TAG, "request OnlineBack, channelId:" + channelId + " start:" + start + " end:" + end);
                    LogConfig.debug(TAG, "request OnlineBack, encryptString:" + encryptString);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("wise4ParaBody", encryptString);
                    sendRequest(params, listener, ChannelType.pubkey);
                }

                @Override
                public void onFailure() {
                    //在返现请求PubKey失败后，需要告诉用户网络出问题了
                    ToastUtil.show(context, "连接网络出现问题（PKB）");
                }
            });
        } else {
            byte[] encryptOut = new byte[1024];
            int encryptLen = encrypt(channelId + "|" + start + "|" + end, encryptOut);
            encryptOut = Arrays.copyOf(encryptOut, encryptLen);
            String encryptString = bytesToString(encryptOut);
            HashMap<String, String> params = new HashMap<>();
            params.put("wise4ParaBody", encryptString);
            sendRequest(params, listener, ChannelType.pubkey);
        }
    }

    /**
     * Wraps the natively encrypted body again: CryptoUtil.encrypt with the app key, then
     * rotateLeft4. The request is posted, and the response listener reverses those steps on the
     * returned URL. Every failure reaches the listener as ResultCode.FAILED with a new, empty
     * Exception; the real cause is only logged.
     */
    private void sendRequest(HashMap<String, String> params, final RequestResultListener listener,
                             final ChannelType channelType) {

        // Returns before any network work when there is no listener to report to.
        if (listener == null) {
            LogConfig.warn(TAG, "listener is null....");
            return;
        }
        try {
            String wise4ParaBody = params.get("wise4ParaBody");
            params.put("wise4ParaBody", rotateLeft4(CryptoUtil.encrypt(getAppKey(), wise4ParaBody)));
        } catch (Exception e) {
            e.printStackTrace();
            LogConfig.error(TAG, "error", e);
            listener.onResultFailed(ResultCode.FAILED, new Exception());
            return;
        }

        // Both the response listener and the error listener post to the handler, so the listener
        // is always called on the handler's thread.
        PostRequest postRequest = new PostRequest(context, Request.Method.POST,
                UrlConfig.getRequestUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(final String responseString) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    LogConfig.debug(TAG, "response: " + responseString);
                                    JsonParser parser = new JsonParser();
                                    JsonObject o = (JsonObject) parser.parse(responseString);
                                    // Success needs both code equal to SUCCESS and data.status
                                    // equal to "0". A missing field throws, and the outer catch
                                    // reports FAILED.
                                    if (o.get("code").getAsInt() == ResultCode.SUCCESS) {
                                        JsonObject data = o.getAsJsonObject("data");
                                        String status = data.get("status").getAsString();
                                        LogConfig.debug(TAG, "getPlayUrlResult:" + data.toString());
                                        if (status != null && status.equals("0")) {
                                            //返回成功
                                            String url = "";
                                            String decodeUrl = "";
                                            try {
                                                url = data.get("url").getAsString();
                                                //先要对请求到的地址进行解密操作
                                                url = rotateRight4(url);
                                                decodeUrl = CryptoUtil.decrypt(getAppKey(), url);
                                                LogConfig.debug(TAG, "decodeUrl:" + decodeUrl);
                                            } catch (Exception e) {
                                                LogConfig.error(TAG, "error", e);
                                                listener.onResultFailed(ResultCode.FAILED, new Exception());
                                                return;
                                            }

                                            byte[] decodeUrlBytes = stringToBytes(decodeUrl);
                                            // The CryptoUtil output goes through a second, native
                                            // decryption step to produce the playable URL.
                                            String realPlayUrl = decryptResponse(decodeUrl);

                                            LogConfig.debug(TAG, "realPlayUrl:" + realPlayUrl);
                                            //将解密后的地址重新替换地址
                                            data.addProperty("url", realPlayUrl);
                                            listener.onResultSuccess(ResultCode.SUCCESS, o.toString());
                                        } else {
                                            listener.onResultFailed(ResultCode.FAILED, new Exception());
                                        }
                                    } else {
                                        listener.onResultFailed(ResultCode.FAILED, new Exception());
                                    }
                                } catch (Exception e) {
                                    LogConfig.error(TAG, "error", e);
                                    listener.onResultFailed(ResultCode.FAILED, new Exception());
                                }
                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LogConfig.debug(TAG, "error:" + error.getMessage());
                                listener.onResultFailed(ResultCode.FAILED, new Exception());
                            }
                        });
                    }
                });
        postRequest.setParams(params);
        postRequest.start();
        RequestManager.getInstance().with(context).add(postRequest);
    }


    /**
     * Supplies the key that CryptoUtil uses both to encrypt outgoing bodies and to decrypt
     * returned URLs.
     */
    public String getAppKey() {
        return "YOUR_APP_KEY_PLACEHOLDER";
    }

    /**
     * Uses the platform default charset. A failure such as a null input is caught and returns
     * null.
     */
    public byte[] stringToBytes(String inString) {
        try {
            return inString.getBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes with the platform default charset; on failure it returns an empty string rather than
     * null.
     */
    public String bytesToString(byte[] inBytes) {
        try {
            return new String(inBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //左移四位
    public String rotateLeft4(String input) {
        // Null and empty inputs both return "", and inputs of four characters or fewer are
        // returned unchanged.
        if (input == null || input.equals("")) {
            return "";
        }
        char[] inputChars = input.toCharArray();
        char[] outputChars = new char[inputChars.length];
        if (inputChars.length <= 4) {
            return input;
        }
        // The first four characters move to the end. For example, "abcdefg" becomes "efgabcd".
        for (int i = 4; i < inputChars.length; i++) {
            outputChars[i - 4] = inputChars[i];
        }
        for (int i = 0; i < 4; i++) {
            outputChars[inputChars.length - 4 + i] = inputChars[i];
        }
        return new String(outputChars);
    }

    //右移四位
    public String rotateRight4(String input) {
        // Inverse of rotateLeft4, with the same handling of null, empty and short inputs.
        if (input == null || input.equals("")) {
            return "";
        }
        char[] inputChars = input.toCharArray();
        char[] outputChars = new char[inputChars.length];
        if (inputChars.length <= 4) {
            return input;
        }
        // index maps the last four positions to 0..3. For length 7, i=3 gives 4-(7-3)=0, so
        // "efgabcd" becomes "abcdefg" again.
        for (int i = inputChars.length - 4; i < inputChars.length; i++) {
            int index = 4 - (inputChars.length - i);
            outputChars[index] = inputChars[i];
        }
        for (int i = 0; i < inputChars.length - 4; i++) {
            outputChars[4 + i] = inputChars[i];
        }
        return new String(outputChars);
    }

    /**
     * Frees native state through destroy; the singleton and its fields are kept, and initialize
     * must run again before further use.
     */
    public void release() {
        destroy();
    }

    /**
     * Passed to sendRequest as a channel label; the request methods choose pubkey or online
     * depending on whether a key fetch came first.
     */
    enum ChannelType {
        vod, online, onlineback, radio, pubkey
    }

    /**
     * Lets a request continue once the key is ready. onFailure is called only after retries run
     * out, and never on a null callback.
     */
    private interface PubKeyCallback {
        void onSuccess();
        void onFailure();
    }

    static {
        // Both libraries must be loaded before the native getInfo and getSecret calls on the next
        // line, and before any native method of this class is used.
        System.loadLibrary("fdl_utils");
        System.loadLibrary("appinfo");
        NativeInit.init(getInfo(), getSecret());
    }

    public native String init(Context context);

    public native void destroy();

    public static native int encrypt(String plainText, byte[] output);

    public static native String decryptResponse(String responseTxt);

    public static native String getWhatever();

    public static native String getInfo();

    public static native String getSecret();

    public static native boolean enPubKey(byte[] keyBytes);
}
