/*
 * Wraps a Smack XMPP TCP connection to register or log in a user and pass chat messages to a
 * ChatCallback. A Builder collects host, port, domain, credentials and the callback. regist or
 * login records the wanted operation in enumOper and calls conn on a new thread. conn opens the
 * connection with this object as its listener, and the connected callback then dispatches to
 * registAfterConn or loginAfterConn. After authentication, message listening starts, available
 * presence is sent and loginSuccess fires. The connection is static, so all instances share and
 * replace the same one.
 */
package cn.com.ralvazo.easymakelibrary.live.xmpp;

import cn.com.ralvazo.easymakelibrary.tools.ENLog;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.XMPPError;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.packet.RosterPacket;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.offline.OfflineMessageManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

public class ChatUtils implements ConnectionListener{
    private static final String TAG = "ChatUtils";
    /**
     * Because this is static, a conn call on any instance disconnects and replaces a connection
     * opened by another instance. connectionClosed resets it to null.
     */
    private static XMPPTCPConnection connection;

    private Builder builder;

    enum EnumOper{
        REGIST,
        ENLogIN,
    }
    /**
     * Set just before conn so that connected knows whether to register or log in. If it was never
     * set, connected only logs.
     */
    private EnumOper enumOper;

    private ChatUtils(){
    }

    private ChatUtils(Builder builder){
        this.builder = builder;
    }

    /**
     * Walks the roster and re-requests each entry whose subscription is not both ways. The first
     * failure reports AGREE_ROSTER_FAILED and returns, leaving later entries untouched.
     */
    private void acceptAddUserRequest(){
        ENLog.d(TAG, "开始进行好友验证通过操作");

        Roster roster = Roster.getInstanceFor(connection);
        for(RosterEntry entry : roster.getEntries()){
            if(entry.getType() != RosterPacket.ItemType.both){
                try {
                    roster.createEntry(entry.getJid(), entry.getName(), null);
                } catch (SmackException.NotLoggedInException | SmackException.NoResponseException | SmackException.NotConnectedException | XMPPException.XMPPErrorException | InterruptedException e) {
                    String errorMsg = e.getMessage();
                    ENLog.e(TAG, errorMsg);
                    builder.callback.fail(ChatConst.AGREE_ROSTER_FAILED, "加好友失败");
                    return;
                }
            }
        }
        ENLog.d(TAG, "验证好友登录成功");
    }

    private void startReceiveMsg(){
        ENLog.d(TAG, "开启接收聊天功能");
        // Asynchronous listener, so the callback runs on a Smack thread. The filter accepts every
        // stanza, and only Message stanzas are forwarded, as live messages with isOffine false.
        connection.addAsyncStanzaListener(new StanzaListener() {
            @Override
            public void processStanza(Stanza packet) {
                if (packet instanceof Message) {
                    Message message = (Message) packet;
                    builder.callback.receiveMessage(message.getBody(), false);
                }
            }
        }, new StanzaFilter() {
            @Override
            public boolean accept(Stanza stanza) {
                return true;
            }
        });

        ENLog.d(TAG, "开启接收聊天功能成功");
    }

    /**
     * Needed because conn turns off automatic presence with setSendPresence(false). Without this,
     * the user is not announced as available after login.
     */
    private void setOnLineState(){
        ENLog.d(TAG, "准备设置登录状态");
        Presence presence = new Presence(Presence.Type.available);
        try {
            connection.sendStanza(presence);
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            String errorMsg = e.getMessage();
            ENLog.e(TAG, errorMsg);
            builder.callback.fail(ChatConst.SEND_DATA_PACKAGE_FAILED, "发送消息包失败");
            return;
        }
        ENLog.d(TAG, "设置登录状态成功");
    }

    /**
     * Fetches stored offline messages, optionally deletes them on the server, and only then
     * delivers them with isOffine true. Every failure returns before the loop, so if deletion
     * fails, the fetched messages are not delivered either.
     */
    private void showOfflineMsg(boolean isDelete){
        ENLog.d(TAG, "开始获取离线消息");
        final OfflineMessageManager offlineMessageManager = new OfflineMessageManager(connection);
        List<Message> msgList;
        try {
            // 此处会抛异常
            msgList = offlineMessageManager.getMessages();
            if(isDelete){
                try {
                    ENLog.d(TAG, "开始删除离线消息");
                    // 此处会抛异常
                    offlineMessageManager.deleteMessages();
                } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
                    String errorMsg = e.getMessage();
                    ENLog.e(TAG, errorMsg);
                    builder.callback.fail(ChatConst.DEL_OFFLINE_MESSAGE_FAILED, "删除离线消息失败");
                    return;
                }
                ENLog.d(TAG, "离线消息删除成功");
            }
        } catch (SmackException.NoResponseException | XMPPException.XMPPErrorException | SmackException.NotConnectedException | InterruptedException e) {
            String errorMsg = e.getMessage();
            ENLog.e(TAG, errorMsg);
            builder.callback.fail(ChatConst.GET_OFFLINE_MESSAGE_FAILED, "获取离线消息失败");
            return;
        }

        for(Message msg: msgList){
            builder.callback.receiveMessage(msg.getBody(), true);
        }
        ENLog.d(TAG, "离线消息发送成功");
    }

    /**
     * Blocks while connecting, which is why regist and login run it on a new thread. An earlier
     * connection that is still connected is dropped first.
     */
    public void conn() {
        if (connection != null && connection.isConnected()) {
            connection.disconnect();
        }

        ENLog.d(TAG, "开始连接OPENFIRE");

        try {
            XMPPTCPConnectionConfiguration.Builder configBuilder = XMPPTCPConnectionConfiguration.builder();
            configBuilder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
            configBuilder.setHost(builder.host);
            configBuilder.setPort(builder.port);
            configBuilder.setXmppDomain(builder.serverName);
            configBuilder.setSendPresence(false);

            XMPPTCPConnectionConfiguration config = configBuilder.build();

            connection = new XMPPTCPConnection(config);
            // Registering the listener before connect ensures that connected and authenticated
            // reach this object for the new connection.
            connection.addConnectionListener(this);
            connection.connect();

        } catch (SmackException | IOException | XMPPException | InterruptedException e) {
            String errorMsg = e.getMessage();
            ENLog.e(TAG, "XMPP连接失败："+errorMsg);
            // On failure the callback is asked to reconnect, and the field is cleared, so a later
            // closeConn sees null and does nothing.
            builder.callback.reconnection();
            connection = null;
        }
    }

    public void closeConn(){
        // Disconnects on a new thread so the caller does not block. The resulting connectionClosed
        // callback then clears the field.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(connection != null && connection.isConnected()){
                    connection.disconnect();
                }
            }
        }).start();
    }

    // 异步方法
    public void regist(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Set before conn so that connected, fired once the socket is up, picks
                // registration rather than login.
                enumOper = EnumOper.REGIST;
                conn();
            }
        }).start();
    }

    public void login(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                enumOper = EnumOper.ENLogIN;
                conn();
            }
        }).start();
    }

    @Override
    public void authenticated(XMPPConnection connection, boolean resumed) {
        ENLog.d(TAG, "XMPP登录成功");

        startReceiveMsg();
        setOnLineState();

        builder.callback.loginSuccess();
    }

    @Override
    public void connected(XMPPConnection connection) {
        ENLog.d(TAG, "XMPP连接成功");

        if(enumOper == EnumOper.REGIST){
            registAfterConn();
        }else if(enumOper == EnumOper.ENLogIN){
            loginAfterConn();
        }

    }

    @Override
    public void connectionClosed() {
        ENLog.d(TAG, "连接已关闭");
        if(connection.isConnected()){
            connection.disconnect();
        }
        connection = null;
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        ENLog.d(TAG, "连接异常关闭："+ e.getMessage());
        builder.callback.reconnection();
    }

    @Override
    public void reconnectingIn(int i) {
        ENLog.d(TAG, i+"秒重连");
    }

    @Override
    public void reconnectionFailed(Exception e) {
        ENLog.d(TAG, "重连失败："+ e.getMessage());
    }

    @Override
    public void reconnectionSuccessful() {
        ENLog.d(TAG, "重连成功");
    }

    /**
     * Success is reported through authenticated, not here. Any exception is mapped to
     * LOGIN_FAILED.
     */
    public void loginAfterConn(){
        try {
            ENLog.d(TAG, "开始登录");
            connection.login(builder.username, builder.password);
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            ENLog.e(TAG, "XMPP登录失败："+errorMsg, e);
            builder.callback.fail(ChatConst.LOGIN_FAILED, "chat登录失败");
        }
    }

    /**
     * Creates the account from the local part of the username; for example, "alice@host" gives
     * "alice". registSuccess fires on creation and also when the server answers with a conflict,
     * so registering an existing user still counts as success. No login follows; the caller calls
     * login, which reconnects.
     */
    public void registAfterConn(){
        ENLog.d(TAG, "开始注册用户");
        AccountManager accountManager = AccountManager.getInstance(connection);

        try {
            accountManager.createAccount(JidCreate.bareFrom(builder.username).getLocalpartOrNull(), builder.password);
            builder.callback.registSuccess();
        } catch (SmackException.NoResponseException | SmackException.NotConnectedException | XmppStringprepException | InterruptedException e) {
            String errorMsg = e.getMessage();
            ENLog.e(TAG, "XMPP创建用户失败："+errorMsg);
            builder.callback.fail(ChatConst.CREATE_ACCOUNT_FAILED, "创建用户失败");
            return;
        } catch (XMPPException.XMPPErrorException e) {

            XMPPError.Type errorType = e.getXMPPError().getType();

            if(Objects.equals(e.getXMPPError().getCondition().toString(), "conflict")){
                // 用户已存在时按注册成功处理
                ENLog.e(TAG, "XMPP创建用户是失败：用户已存在");
                builder.callback.registSuccess();
            } else {
                // For other XMPP errors, this logs the type, error generator and condition before
                // reporting CREATE_ACCOUNT_FAILED.
                String xmlMsg = "XMPP创建用户失败：" +
                        "type["+ errorType.toString() + "]，" +
                        "ErrorGenerator["+e.getXMPPError().getErrorGenerator()+"]，" +
                        "ErrorGenerator["+e.getXMPPError().getErrorGenerator()+"]，" +
                        "Condition["+e.getXMPPError().getCondition().toString()+"]，" +
                        "errorMsg["+e.getMessage()+"]";
                ENLog.e(TAG, xmlMsg);
                builder.callback.fail(ChatConst.CREATE_ACCOUNT_FAILED, "创建用户失败");
                return;
            }
        }
        ENLog.d(TAG, "XMPP创建用户成功");
    }

    /**
     * Collects settings for one ChatUtils. build does no validation, so a missing callback only
     * surfaces as a NullPointerException when ChatUtils first invokes it.
     */
    public static class Builder  {

        private String username;
        private String password;
        private String host;
        private String serverName;
        private int port;


        private ChatCallback callback;
        /**
         * Both retry values start from ChatConst and can be replaced through numberOfRetries and
         * retryTimeDelay.
         */
        private int numberOfRetries = ChatConst.NUMBER_OF_RETRIES;
        private int retryTimeDelay = ChatConst.RETRY_TIME_DELAY;


        public Builder username(String mUsername) {
            this.username = mUsername;
            return this;
        }

        public Builder password(String mPassword) {
            this.password = mPassword;
            return this;
        }

        public Builder host(String mHost) {
            this.host = mHost;
            return this;
        }

        public Builder serverName(String mServerName) {
            this.serverName = mServerName;
            return this;
        }

        public Builder port(int mPort) {
            this.port = mPort;
            return this;
        }

        public Builder callback(ChatCallback chatCallback) {
            this.callback = chatCallback;
            return this;
        }

        public Builder numberOfRetries(int mNumberOfRetries) {
            this.numberOfRetries = mNumberOfRetries;
            return this;
        }

        public Builder retryTimeDelay(int mRetryTimeDelay) {
            this.retryTimeDelay = mRetryTimeDelay;
            return this;
        }

        public ChatUtils build() {
            return new ChatUtils(this);
        }
    }
}
