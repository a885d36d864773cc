/*
 * Base type and factory for commands that a web page sends to the app as JSON. getCommand maps the
 * numeric cmd code to a subclass, and the caller sets the WebView and delegate before calling
 * execute, which reads the JSON. Subclasses reply through webViewCallJs or webViewReplyCallbacks,
 * which post a javascript: URL to the WebView. Unknown codes get a plain OriginCommand, whose
 * execute does nothing.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.webkit.WebView;

import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;

import org.json.JSONException;
import org.json.JSONObject;

public class OriginCommand {

    static final int CMD_REGISTER = 0;
    static final int CMD_FOLLOW = 1;
    static final int CMD_GOTO = 2;
    static final int CMD_SATISFY = 3;
    static final int CMD_ENLARGE_IMAGE = 4;
    static final int CMD_REQ_SERVER = 5;
    static final int CMD_APP_CALL_JS_RESULT = 6;
    static final int CMD_SELECTED_WEB_ASSEMBLY = 7;
    static final int CMD_COMMENT = 8;
    static final int CMD_SIZE_CHANGE = 100;
    static final int CMD_CREATE_CHECK_SUM = 101;
    static final int CMD_ERROR = 102;

    /**
     * Set by setDelegate before execute; subclasses check it for null before using it.
     */
    WebViewDelegate delegate;

    /**
     * Must be set before execute or any reply call, because both reply helpers dereference it.
     */
    WebView webView;

    /**
     * Returns a fresh instance on each call, so no state carries over between messages; codes 3
     * and 5 both yield OriginSatisfyCommand.
     */
    public static OriginCommand getCommand(int cmd) {
        switch (cmd) {
            case CMD_FOLLOW: {
                return new OriginFollowCommand();
            }
            case CMD_GOTO: {
                return new OriginGotoCommand();
            }
            case CMD_SATISFY: {
                return new OriginSatisfyCommand();
            }
            case CMD_ENLARGE_IMAGE: {
                return new OriginEnlargeImageCommand();
            }
            case CMD_REGISTER: {
                return new OriginRegisterCommand();
            }
            case CMD_SIZE_CHANGE: {
                return new OriginHeightChangeCommand();
            }
            case CMD_REQ_SERVER: {
                return new OriginSatisfyCommand();
            }
            case CMD_CREATE_CHECK_SUM: {
                return new OriginChecksumCommand();
            }
            case CMD_APP_CALL_JS_RESULT: {
                return new OriginAppCallJsResultCommand();
            }
            case CMD_SELECTED_WEB_ASSEMBLY: {
                return new OriginSelectedWebAssemblyCommand();
            }
            case CMD_COMMENT: {
                return new OriginCommentCommand();
            }
            case CMD_ERROR: {
                return new OriginErrorCommand();
            }
            default: {
                return new OriginCommand();
            }
        }
    }

    public void execute(JSONObject command) throws JSONException {
    }

    public void setDelegate(WebViewDelegate mWebViewDelegate) {
        this.delegate = mWebViewDelegate;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * Builds a call such as javascript:pushCheckSum("u1","ab") from a callback name and its
     * arguments, joined by commas and each written with toString. Wrap strings in ParamsString so
     * they arrive quoted; otherwise a value like 5 is inserted bare. Posting to the WebView runs
     * loadUrl on its UI thread, since execute may be called from the JavaScript bridge thread.
     */
    public void webViewCallJs(final String callbackName, final Object ... params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // With no arguments the call is simply callbackName().
                if (null == params || params.length == 0) {
                    webView.loadUrl("javascript:" + callbackName + "()");
                } else {
                    try {
                        StringBuilder builder = new StringBuilder("javascript:");
                        builder.append(callbackName);
                        builder.append("(");
                        for (int i = 0; i < params.length; i++) {
                            if (i > 0) {
                                builder.append(",");
                            }
                            builder.append(params[i].toString());
                        }
                        builder.append(")");
                        ENLog.d("Command", "call=>" + builder.toString());
                        webView.loadUrl(builder.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Works like webViewCallJs but always puts the quoted uuid first. For example,
     * ("discussthumb", "u1", "-1") loads javascript:discussthumb("u1",-1), because a raw String
     * argument is not quoted.
     */
    public void webViewReplyCallbacks(final String callbackName, final String uuid, final Object ... params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder builder = new StringBuilder("javascript:");
                    builder.append(callbackName);
                    builder.append("(");
                    builder.append(JSONObject.quote(uuid));
                    for (int i = 0; i < params.length; i++) {
                        builder.append(",");
                        builder.append(params[i].toString());
                    }
                    builder.append(")");
                    ENLog.d("Command", "call=>" + builder.toString());
                    webView.loadUrl(builder.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Wraps a Java string so that, when placed in a generated JavaScript call, it prints as a JSON
     * string literal with quotes and escapes.
     */
    protected static class ParamsString {

        String string;

        public ParamsString(String string) {
            this.string = string;
        }

        @Override
        public String toString() {
            return JSONObject.quote(string);
        }
    }
}
