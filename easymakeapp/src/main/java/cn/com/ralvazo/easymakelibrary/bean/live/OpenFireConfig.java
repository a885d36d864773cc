/*
 * Connection settings for the room chat server. Getters return them as stored.
 */
package cn.com.ralvazo.easymakelibrary.bean.live;

/**
 * 直播间聊天(OpenFire)的连接参数
 */
public class OpenFireConfig {
    String host;
    /**
     * This is the service name, kept apart from host, which is the address to connect to.
     */
    String serverName;
    int port;
    String username;
    /**
     * The chat login is given per room together with username.
     */
    String password;

    public String getHost() {
        return host;
    }

    public String getServerName() {
        return serverName;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
