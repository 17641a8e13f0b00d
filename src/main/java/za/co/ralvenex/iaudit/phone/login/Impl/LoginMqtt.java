/*
 * Publishes the credentials as one comma-joined string to a fixed MQTT topic, using the context
 * stored by setCurrentContext. setCurrentContext must be called before getUser. getUser returns
 * null rather than a user, and incoming messages are ignored.
 */
package za.co.ralvenex.iaudit.phone.login.Impl;

import android.content.Context;

import za.co.ralvenex.framework.Communication.mqtt.MqttServiceDelegate;
import za.co.ralvenex.iaudit.phone.login.interfaces.ILogin;
import za.co.ralvenex.iaudit.phone.login.model.UserRequestObject;

public class LoginMqtt implements ILogin, MqttServiceDelegate.MessageHandler {

    private String LOGIN_TOPIC = "ralvenex/login";
    private Context context;

    @Override
    public void handleMessage(String topic, byte[] payload) {
    }

    private void pushMessage(String username, String password) {

        // For example, "alice" and "pw" become the message "alice,pw".
        String message = String.format("%s,%s", username, password);
        // The string is turned into bytes with the platform's default charset before publishing.
        MqttServiceDelegate.publish(context, LOGIN_TOPIC, message.getBytes());

    }

    @Override
    public UserRequestObject getUser(String username, String password) {
        pushMessage(username, password);
        return null;
    }

    @Override
    public void setCurrentContext(Context context) {
        this.context = context;
    }
}
