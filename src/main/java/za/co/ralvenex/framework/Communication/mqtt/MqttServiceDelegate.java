/*
 * Sends one message to the app's MQTT broker (AppConstants.getMqttServerIP(), port 1883): a client
 * made by PahoMqttClientFactory connects, publishes and disconnects; failures are logged.
 * MessageHandler is implemented by classes that take messages from a topic.
 */
package za.co.ralvenex.framework.Communication.mqtt;

import android.content.Context;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.MqttClient;

import za.co.ralvenex.framework.Communication.mqtt.impl.MqttConnectOptions;
import za.co.ralvenex.framework.Communication.mqtt.impl.MqttException;
import za.co.ralvenex.framework.Communication.mqtt.impl.MqttMessage;
import za.co.ralvenex.framework.Communication.mqtt.impl.MqttPersistenceException;
import za.co.ralvenex.framework.Communication.mqtt.impl.MqttTopic;
import za.co.ralvenex.framework.Communication.mqtt.impl.paho.PahoMqttClientFactory;
import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttClient;
import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttConnectOptions;
import za.co.ralvenex.iaudit.constants.AppConstants;

public class MqttServiceDelegate {

    private static final String TAG = MqttServiceDelegate.class.getSimpleName();
    private static final int MQTT_PORT = 1883;

    public interface MessageHandler {
        void handleMessage(String topic, byte[] payload);
    }

    /**
     * Each call builds its own client with a fresh random client id from Paho, so calls share no
     * connection and a broker sees every publish as coming from a new client.
     */
    public static void publish(Context context, String topic, byte[] payload) {
        try {
            // The server address comes from AppConstants on every call, so a changed broker
            // address takes effect on the next publish without a restart.
            IMqttClient client = new PahoMqttClientFactory().create(AppConstants.getMqttServerIP(),
                    MQTT_PORT, MqttClient.generateClientId(), null);
            IMqttConnectOptions options = new MqttConnectOptions();
            // With a clean session the broker keeps no subscriptions or queued messages for this
            // client id between connects.
            options.setCleanSession(true);
            client.connect(options);
            // MqttTopic(topic) carries QoS 0, but the QoS actually sent is the one on the
            // MqttMessage.
            client.publish(new MqttTopic(topic), new MqttMessage(payload));
            client.disconnect();
        } catch (MqttException | MqttPersistenceException e) {
            // Failures end here after logging, so callers get no signal whether the message went
            // out; only the two listed exception types are caught.
            Log.e(TAG, "Could not publish to " + topic, e);
        }
    }
}
