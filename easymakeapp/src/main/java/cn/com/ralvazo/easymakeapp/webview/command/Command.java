/*
 * Base class and factory for commands a web page sends to the app as JSON. getCommand maps the
 * numeric cmd code to a subclass, the caller sets the WebView and delegate, and then it calls
 * execute, which subclasses override. Replies reach the page as a javascript: URL that is built
 * and loaded on the WebView's thread through post.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import cn.com.ralvazo.easymakeapp.webview.WebViewDelegate;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS HTML传递过来的指令管理类
 *
 */

public class Command {

    /**
     * Codes 0 to 8 and 100 to 102 are the values getCommand switches on, and each must match what
     * the page sends in its cmd field.
     */
    static final int CMD_REGISTER = 0;
    static final int CMD_FOLLOW = 1;
    static final int CMD_GOTO = 2;
    static final int CMD_SATISFY = 3;
    static final int CMD_ENLARGE_IMAGE = 4;
    static final int CMD_REQ_SERVER = 5;
    static final int CMD_APP_CALL_JS_RESULT = 6;   //app调用js的回调指令
    static final int CMD_SELECTED_WEB_ASSEMBLY = 7;
    static final int CMD_COMMENT = 8;

    static final int CMD_SIZE_CHANGE = 100;
    static final int CMD_CREATE_CHECK_SUM = 101;
    static final int CMD_ERROR = 102;

    /**
     * Both fields must be set before execute runs: the reply methods call webView.post, and
     * several subclasses read delegate.
     */
    WebViewDelegate delegate;
    WebView webView;

    /**
     * Returns a fresh instance per call. CMD_REQ_SERVER shares SatisfyCommand with CMD_SATISFY,
     * and any unknown code yields a plain Command whose execute does nothing, so the result is
     * never null.
     */
    public static Command getCommand(int cmd) {
        switch (cmd) {
            case CMD_REGISTER: {
                return new RegisterCommand();
            }

            case CMD_FOLLOW: {
                return new FollowCommand();
            }

            case CMD_GOTO: {
                return new GotoCommand();
            }

            case CMD_REQ_SERVER:
            case CMD_SATISFY: {
                return new SatisfyCommand();
            }

            case CMD_ENLARGE_IMAGE: {
                return new EnlargeImageCommand();
            }
            case CMD_SIZE_CHANGE:{
                return new HeightChangeCommand();
            }
            case CMD_APP_CALL_JS_RESULT: {
                return new AppCallJsResultCommand();
            }
            case CMD_CREATE_CHECK_SUM: {
                return new ChecksumCommand();
            }
            case CMD_SELECTED_WEB_ASSEMBLY: {
                return new SelectedWebAssemblyCommand();
            }
            case CMD_COMMENT:{
                return new CommentCommand();
            }
            case CMD_ERROR: {
                return new ErrorCommand();
            }
            default: {
                return new Command();
            }
        }
    }

    public void setDelegate(WebViewDelegate delegate) {
        this.delegate = delegate;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void execute(JSONObject json) throws JSONException {
    }

    /**
     * Builds callbackName(arg1,arg2) from each parameter's toString and loads it as a javascript:
     * URL. Plain objects are inserted raw, so strings must be wrapped in ParamsString to arrive
     * quoted. Example: ("f", ParamsString("a"), 3) gives javascript:f("a",3).
     */
    public void webViewCallJs(final String callbackName, final Object... params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Zero arguments produce javascript:callbackName().
                if(params == null || params.length == 0) {
                    webView.loadUrl("javascript:" + callbackName + "()");
                } else {
                    try {
                        StringBuilder builder = new StringBuilder("javascript:");
                        builder.append(callbackName);
                        builder.append("(");
                        for(int i=0; i<params.length; i++) {
                            if(i > 0) {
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
     * Like webViewCallJs, but the uuid always comes first, quoted with JSONObject.quote, so the
     * page can match the reply to its request; the other parameters follow after commas.
     */
    public void webViewReplyCallbacks(final String callbackName, final String uuid, final Object... params) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder builder = new StringBuilder("javascript:");
                    builder.append(callbackName);
                    builder.append("(");
                    builder.append(JSONObject.quote(uuid));
                    for(int i = 0; i < params.length; i++) {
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
     * Wraps a string so that its toString yields a JSON-quoted literal, which lands in the
     * generated script as a JS string; e.g. ab"c becomes "ab\"c".
     */
    protected static class ParamsString {
        String value;

        public ParamsString(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return JSONObject.quote(value);
        }
    }

}
