/*
 * Connection settings read at connect time; the keep-alive setter takes a short while its getter
 * returns an int.
 */
package za.co.ralvenex.framework.Communication.mqtt.interfaces;

public interface IMqttConnectOptions {
    boolean getCleanSession();

    int getKeepAliveInterval();

    char[] getPassword();

    String getUserName();

    void setCleanSession(boolean cleanSession);

    void setKeepAliveInterval(short keepAliveInterval);

    void setPassword(char[] password);

    void setUserName(String username);
}
