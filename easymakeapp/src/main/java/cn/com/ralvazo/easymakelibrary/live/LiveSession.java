/*
 * Runs one live-room session: an HTTP open-room request returns XMPP (OpenFire) settings, a
 * ChatUtils client built from them logs in, and JSON messages pushed over that connection are
 * parsed and forwarded to a LiveEventCallback. The expected order is construct, openRoom, then the
 * ChatCallback methods fire as the connection changes, and finally closeRoom and release. Every
 * room event and error goes through a main-looper Handler and checks the callback again when it
 * runs, so release() also silences events already queued. The one-shot request helpers share only
 * roomId and report straight to their own Callback. Reconnect state (retry count, delay,
 * needReConnXmpp) is shared by loginSuccess, reconnection and the delayed login tasks.
 */
package cn.com.ralvazo.easymakelibrary.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.live.BonusList;
import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.bean.live.LiveRoom;
import cn.com.ralvazo.easymakelibrary.bean.live.OpenFireConfig;
import cn.com.ralvazo.easymakelibrary.live.event.ChatMsg;
import cn.com.ralvazo.easymakelibrary.live.event.LiveUser;
import cn.com.ralvazo.easymakelibrary.live.event.PickRedMsg;
import cn.com.ralvazo.easymakelibrary.live.xmpp.ChatCallback;
import cn.com.ralvazo.easymakelibrary.live.xmpp.ChatUtils;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.ResultError;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYStringResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.BonusListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.BonusListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.ChatListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.ExitRoomRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.GiftListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.GiftListResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.LoginSuccessRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.OpenRoomRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.OpenRoomResponse;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.SendGiftRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.SendMessageRequest;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.live.SnatchRedBagRequest;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveSession implements ChatCallback {
    static final String TAG = "LiveSession";

    /**
     * Error kinds passed as the first argument of onErrorEvent: ERROR_OPEN_ROOM for openRoom
     * failures, ERROR_CONN_OPEN_FIRE for failures the chat client reports through fail().
     */
    public static final int ERROR_OPEN_ROOM = 1;
    public static final int ERROR_CONN_OPEN_FIRE = 2;

    /**
     * Kinds of pushed room messages. receiveMessage compares the payload's "prevent" field with
     * each constant's name (an enum's toString returns its name), not with value(), so renaming a
     * constant changes which wire string it accepts.
     */
    public static enum EnumOpenFireType {
        welcome(0),
        text(1),
        gift(2),
        bonusUsers(3),
        join(4),
        exit(5),
        list(6),
        raiseRedBag(7),
        pickRedBag(8);

        private int value;

        private EnumOpenFireType(int i) {
            this.value = i;
        }

        public int value() {
            return value;
        }
    }


    /**
     * Null until openRoom gets a response with OpenFire settings, and set back to null by
     * closeRoom; reconnection and the delayed login task test it to tell whether the session is
     * still open.
     */
    ChatUtils chatUtils;

    /**
     * Bound to the main looper, so every LiveEventCallback method runs on the main thread; it also
     * schedules the delayed reconnect logins.
     */
    Handler handler;
    String roomId;
    LiveEventCallback liveEventCallback;

    /**
     * Reconnect budget shared by reconnection, which spends one per call, and loginSuccess, which
     * restores it to 3.
     */
    int numberOfRetries = 3;
    int retryTimeDelay = 1500;
    /**
     * Stays true until the server accepts LoginSuccessRequest; once false, reconnection schedules
     * no more logins.
     */
    boolean needReConnXmpp = true;

    public LiveSession(String roomId, LiveEventCallback liveEventCallback) {
        this.roomId = roomId;
        this.liveEventCallback = liveEventCallback;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The login started here reports back through loginSuccess, fail or reconnection, because the
     * builder registers this session as the client's callback.
     */
    public void openRoom() {

        OpenRoomRequest request = new OpenRoomRequest(roomId);
        request.queue(new RequestDoneCallback<OpenRoomRequest, OpenRoomResponse>() {
            @Override
            public void onRequestDone(OpenRoomRequest req, OpenRoomResponse res, IError error) {
                // After release() the response is dropped whole, so no chat client is built or
                // logged in.
                if (liveEventCallback == null) {
                    return;
                }

                if (error == null) {
                    // A null response or a null result is treated as a failure by the else branch
                    // below.
                    LiveRoom result = res == null ? null : res.getResult();
                    if (result != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (liveEventCallback != null) {
                                    liveEventCallback.onOpenRoom(roomId, result);
                                }
                            }
                        });

                        // onOpenRoom has already been posted at this point, whether or not the
                        // room carries chat settings.
                        OpenFireConfig fire = result.getOpenFire();
                        if (fire != null) {
                            ChatUtils.Builder chatUtilsBuilder = new ChatUtils.Builder();
                            chatUtilsBuilder.host(fire.getHost())
                                    .serverName(fire.getServerName())
                                    .port(fire.getPort())
                                    .username(fire.getUsername())
                                    .password(fire.getPassword())
                                    .callback(LiveSession.this);
                            chatUtils = chatUtilsBuilder.build();

                            chatUtils.login();

                            // Returning skips the error report; both else branches fall through to
                            // it with a synthetic ResultError of code -1.
                            return;
                        } else {
                            // A room without OpenFire settings therefore gets onOpenRoom and then
                            // an ERROR_OPEN_ROOM error, since no chat connection can be made.
                            error = new ResultError(-1, null);
                        }
                    } else {
                        error = new ResultError(-1, null);
                    }
                }

                if (error != null) {
                    onError(ERROR_OPEN_ROOM, error);
                }
            }
        });
    }

    /**
     * Nulling chatUtils after closing makes pending delayed logins skip and makes the next
     * reconnection call turn off retries.
     */
    public void closeRoom() {
        if (chatUtils != null) {
            chatUtils.closeConn();
            chatUtils = null;
        }

        // Queued with no callback, so its outcome is not observed; an empty or null roomId skips
        // the request.
        if (!TextUtils.isEmpty(roomId)) {
            ExitRoomRequest request = new ExitRoomRequest(roomId);
            request.queue(null);
        }
    }

    /**
     * Runnables already posted check liveEventCallback when they run, so nothing reaches the
     * listener afterwards; the chat connection is left as it is, which is closeRoom's job.
     */
    public void release() {
        liveEventCallback = null;
    }

    /**
     * The callback gets only the error, with null data even on success, and is called directly
     * from onRequestDone rather than through handler; returning the request lets the caller cancel
     * it.
     */
    public ENCancelable loadChatListRequest(String extraId, int limit, final Callback<Void> callback) {
        ChatListRequest request = new ChatListRequest(roomId, limit, extraId);
        request.queue(new RequestDoneCallback<ChatListRequest, JYStringResponse>() {
            @Override
            public void onRequestDone(ChatListRequest req, JYStringResponse res, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }

    /**
     * Same pattern as loadChatListRequest, but forwards the gift list; data is null whenever res
     * is null, with or without an error.
     */
    public ENCancelable loadGiftListRequest(String type, int page, final Callback<Gift.GiftList> callback) {
        GiftListRequest request = new GiftListRequest(roomId, type, page);
        request.queue(new RequestDoneCallback<GiftListRequest, GiftListResponse>() {
            @Override
            public void onRequestDone(GiftListRequest req, GiftListResponse res, IError error) {
                if (callback != null) {
                    Gift.GiftList result = res == null ? null : res.getResult();
                    callback.onComplete(result, error);
                }
            }
        });
        return request;
    }

    /**
     * Forwards the bonus list for the given type, null when res is null; called directly, not on
     * the main-thread handler.
     */
    public ENCancelable loadBonusList(int type, final Callback<BonusList> callback) {
        BonusListRequest request = new BonusListRequest(roomId, type);
        request.queue(new RequestDoneCallback<BonusListRequest, BonusListResponse>() {
            @Override
            public void onRequestDone(BonusListRequest req, BonusListResponse res, IError error) {
                if (callback != null) {
                    BonusList result = res == null ? null : res.getResult();
                    callback.onComplete(result, error);
                }
            }
        });
        return request;
    }

    /**
     * Reports only completion or error for the snatch request, not its response body.
     */
    public ENCancelable snatchRedBag(String redBagId, Callback<Void> callback) {
        SnatchRedBagRequest request = new SnatchRedBagRequest(roomId, redBagId);
        request.queue(new RequestDoneCallback<SnatchRedBagRequest, JYStringResponse>() {
            @Override
            public void onRequestDone(SnatchRedBagRequest req, JYStringResponse res, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }

    /**
     * prevent is sent as given alongside the message; receiveMessage dispatches on a field of the
     * same name in pushed payloads.
     */
    public ENCancelable sendMessage(String msg, String prevent, Callback<Void> callback) {
        SendMessageRequest request = new SendMessageRequest(roomId, msg, prevent);
        request.queue(new RequestDoneCallback<SendMessageRequest, JYStringResponse>() {
            @Override
            public void onRequestDone(SendMessageRequest req, JYStringResponse res, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }


    /**
     * Like sendMessage, the callback receives null data and the request's error only.
     */
    public ENCancelable sendGift(String giftId, int count, Callback<Void> callback) {
        SendGiftRequest request = new SendGiftRequest(roomId, giftId, count);
        request.queue(new RequestDoneCallback<SendGiftRequest, JYStringResponse>() {
            @Override
            public void onRequestDone(SendGiftRequest req, JYStringResponse res, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        return request;
    }


    /**
     * Posts connXmppSuccess at once without waiting for LoginSuccessRequest; only that request's
     * success clears needReConnXmpp, so a failed report leaves reconnects enabled.
     */
    @Override
    public void loginSuccess() {
        if (liveEventCallback == null) {
            return;
        }

        // A successful login restores the full budget, so later drops get three fresh attempts.
        numberOfRetries = 3;

        LoginSuccessRequest request = new LoginSuccessRequest(roomId);
        request.queue(new RequestDoneCallback<LoginSuccessRequest, JYBaseResponse>() {
            @Override
            public void onRequestDone(LoginSuccessRequest req, JYBaseResponse res, IError error) {
                if (error == null) {
                    needReConnXmpp = false;
                }
            }
        });


        handler.post(new Runnable() {
            @Override
            public void run() {
                if (liveEventCallback != null) {
                    liveEventCallback.connXmppSuccess();
                }
            }
        });
    }

    /**
     * Only logs; registration needs no action from the session.
     */
    @Override
    public void registSuccess() {
        ENLog.d(TAG, "注册成功");
    }

    /**
     * Wraps the chat client's code and message in an IError with type 0 and no throwable, reported
     * as ERROR_CONN_OPEN_FIRE.
     */
    @Override
    public void fail(final int errorCode, final String errorMsg) {
        onError(ERROR_CONN_OPEN_FIRE, new IError() {

            @Override
            public int errorType() {
                return 0;
            }

            @Override
            public int errorCode() {
                return errorCode;
            }

            @Override
            public String errorMessage() {
                return errorMsg;
            }

            @Override
            public Throwable throwable() {
                return null;
            }
        });
    }

    @Override
    public void reconnection() {
        // No client means the room was closed or never opened, so retries are switched off for
        // good.
        if (chatUtils == null) {
            needReConnXmpp = false;
            return;
        }

        // With the budget at 3, three drops in a row without a successful login each schedule a
        // login 1500 ms later; a fourth drop schedules nothing, because the count has reached 0.
        if (needReConnXmpp && numberOfRetries != 0) {
            numberOfRetries--;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because closeRoom may run during the delay.
                    if (chatUtils != null) {
                        chatUtils.login();
                    }
                }
            }, retryTimeDelay);
        }
    }

    /**
     * Drops payloads whose roomId differs from this session's and dispatches the rest on
     * "prevent". For example {"roomId":"r1","prevent":"join","message":{...}} on the "r1" session
     * builds a LiveUser and posts onJoin. Unknown prevent values are ignored, and malformed JSON
     * is caught and printed.
     */
    @Override
    public void receiveMessage(String msg, boolean history) {
        ENLog.d(TAG, "receiveMessage=>" + msg);

        if (liveEventCallback == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(msg);
            // This local shadows the field; this.roomId below is the session's own room.
            String roomId = jsonObject.optString("roomId");
            if (!TextUtils.equals(this.roomId, roomId)) {
                return;
            }

            String prevent = jsonObject.optString("prevent");

            if (EnumOpenFireType.welcome.toString().equals(prevent)) {
                final String welcome = jsonObject.optString("message");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (liveEventCallback != null) {
                            liveEventCallback.onWelcome(welcome);
                        }
                    }
                });
            } else if (EnumOpenFireType.text.toString().equals(prevent)) {
                // The payload is parsed here, off the handler, and the runnable only delivers it.
                final ChatMsg chatMsg = new ChatMsg(jsonObject.optJSONObject("message"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (liveEventCallback != null) {
                            liveEventCallback.onChat(chatMsg);
                        }
                    }
                });
            } else if (EnumOpenFireType.gift.toString().equals(prevent)) {
                // Gift pushes use the same ChatMsg parsing and the same onChat callback as text.
                final ChatMsg chatMsg = new ChatMsg(jsonObject.optJSONObject("message"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (liveEventCallback != null) {
                            liveEventCallback.onChat(chatMsg);
                        }
                    }
                });
            } else if (EnumOpenFireType.join.toString().equals(prevent)) {
                final LiveUser liveUser = new LiveUser(jsonObject.optJSONObject("message"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (liveEventCallback != null) {
                            liveEventCallback.onJoin(liveUser);
                        }
                    }
                });
            } else if (EnumOpenFireType.exit.toString().equals(prevent)) {
                final LiveUser liveUser = new LiveUser(jsonObject.optJSONObject("message"));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (liveEventCallback != null) {
                            liveEventCallback.onExit(liveUser);
                        }
                    }
                });
            } else if (EnumOpenFireType.bonusUsers.toString().equals(prevent)) {
                // Here "message" is read as a string holding a JSON array and turned into
                // BonusUser objects by JsonKits.
                String message = jsonObject.optString("message");
                final List<BonusList.BonusUser> bonusUsers = JsonKits.jsonToArrayList(message, BonusList.BonusUser.class);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (liveEventCallback != null) {
                            liveEventCallback.onBonusUsers(bonusUsers);
                        }
                    }
                });
            } else if (EnumOpenFireType.list.toString().equals(prevent)) {
                jsonObject.optJSONArray("message");

                // The chat list is taken the same way, as a string converted to a list of ChatMsg.
                String message = jsonObject.optString("message");
                final List<ChatMsg> chatMsgList = JsonKits.jsonToArrayList(message, ChatMsg.class);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (liveEventCallback != null) {
                            liveEventCallback.onChatList(chatMsgList);
                        }
                    }
                });
            } else if (EnumOpenFireType.pickRedBag.toString().equals(prevent)) {
                final JSONObject message = jsonObject.optJSONObject("message");

                final String redBagId = message.optString("redBagId");
                // res 1 marks success: "msg" is then an object parsed into PickRedMsg; any other
                // value reads "msg" as a plain string for onPickRedBagFail.
                int res = message.optInt("res");
                if (res == 1) {
                    final PickRedMsg pickRedMsg = new PickRedMsg(message.optJSONObject("msg"));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (liveEventCallback != null) {
                                liveEventCallback.onPickRedBagSuccess(redBagId, pickRedMsg);
                            }
                        }
                    });
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (liveEventCallback != null) {
                                liveEventCallback.onPickRedBagFail(redBagId, message.optString("msg"));
                            }
                        }
                    });
                }
            } else if (EnumOpenFireType.raiseRedBag.toString().equals(prevent)) {
                // Announces a new red bag with its id and text, both read from the nested message
                // object.
                JSONObject message = jsonObject.optJSONObject("message");
                final String redBagId = message.optString("redBagId");
                final String redBagMsg = message.optString("msg");

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (liveEventCallback != null) {
                            liveEventCallback.onRaiseRedBag(redBagId, redBagMsg);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The outer check skips posting once released; the inner one covers release() called between
     * the post and the run.
     */
    void onError(final int errorType, final IError error) {
        if (liveEventCallback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (liveEventCallback != null) {
                        liveEventCallback.onErrorEvent(errorType, error);
                    }
                }
            });
        }
    }
}
