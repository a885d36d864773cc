/*
 * Runs one chat session against the server. open asks for a session id and stores it, ask sends
 * questions under that id, and closeAI clears the id and tells the server to close the session.
 * The stored sessionId is the only shared state: it is empty before open succeeds and after
 * closeAI, and isOpen only tests it. Each network method queues a request and returns it as an
 * ENCancelable. loadHelpList needs no session.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ai;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.ai.AIAnswer;
import cn.com.ralvazo.easymakelibrary.bean.ai.HelpItem;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.ResultError;
import cn.com.ralvazo.easymakelibrary.protocol.ai.AIHelpResult.AIHelpResponse;
import cn.com.ralvazo.easymakelibrary.protocol.ai.AskResult.AskResponse;
import cn.com.ralvazo.easymakelibrary.protocol.ai.OpenAIResult.OpenAIResponse;

public class ChatRobot {
    /**
     * A null or empty value means no open session. It is set only on open's success path and
     * cleared by closeAI.
     */
    String sessionId;

    public static ChatRobot create() {
        return new ChatRobot();
    }

    /**
     * The guard tests the stored id, which is set only when a successful reply arrives, so it
     * rejects open on a robot that already holds a session.
     */
    public ENCancelable open(final Callback<String> callback) {
        if (!TextUtils.isEmpty(sessionId)) {
            throw new RuntimeException("不要重复open");
        }
        OpenAIRequest request = new OpenAIRequest();
        request.queue(new RequestDoneCallback<OpenAIRequest, OpenAIResponse>() {
            @Override
            public void onRequestDone(OpenAIRequest request, OpenAIResponse response, IError e) {
                // Errors from the request are passed through unchanged, with a null id.
                if (null != e) {
                    if (null != callback) callback.onComplete(null, e);
                    return;
                }

                String sessionId = null == response ? null : response.getSessionId();
                // A reply without a session id counts as a failure and is reported as a
                // ResultError built from 0 and null.
                if (TextUtils.isEmpty(sessionId)) {
                    if (null != callback) callback.onComplete(null, new ResultError(0, null));
                    return;
                }

                // Reads the id again through getResult. The emptiness check above means the result
                // is non-null here.
                ChatRobot.this.sessionId = response.getResult().getSessionId();

                if (null != callback){
                    callback.onComplete(ChatRobot.this.sessionId, null);
                }
            }
        });

        return request;
    }

    /**
     * The field is cleared before the request is sent, so isOpen becomes false at once, even if
     * the close call later fails. With no session, it returns null and sends nothing.
     */
    public ENCancelable closeAI() {
        // keep the current session so the server can be told to close it
        String sessionId = this.sessionId;
        this.sessionId = null;
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        CloseAIRequest request = new CloseAIRequest(sessionId);
        // With no callback, the outcome of the close call is ignored.
        request.queue(null);
        return request;
    }

    public boolean isOpen() {
        return !TextUtils.isEmpty(sessionId);
    }

    /**
     * Works with or without an open session. The caller gets the list, or null, together with any
     * error in a single onComplete call.
     */
    public ENCancelable loadHelpList(final Callback<HelpItem.HelpList> callback) {
        AIHelpRequest request = new AIHelpRequest();
        request.queue(new RequestDoneCallback<AIHelpRequest, AIHelpResponse>() {
            @Override
            public void onRequestDone(AIHelpRequest request, AIHelpResponse response, IError e) {
                if (null != callback)
                    callback.onComplete(null == response ? null : response.getList(), e);
            }
        });
        return request;
    }

    /**
     * Returns null without calling the callback when no session is open, so callers must handle a
     * null return.
     */
    public ENCancelable ask(String question, final Callback<AIAnswer> callback) {
        if (TextUtils.isEmpty(sessionId)) return null;

        AskRequest request = new AskRequest(sessionId, question);
        request.queue(new RequestDoneCallback<AskRequest, AskResponse>() {
            @Override
            public void onRequestDone(AskRequest request, AskResponse response, IError e) {
                if (null != callback)
                    callback.onComplete(null == response ? null : response.getAnswer(), e);
            }
        });
        return request;
    }
}
