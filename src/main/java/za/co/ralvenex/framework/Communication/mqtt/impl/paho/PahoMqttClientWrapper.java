/*
 * IMqttClient over Paho's MqttAsyncClient, each call waiting for Paho to finish it. The project's
 * options, topics, messages and callback are turned into Paho's and back, and Paho's exceptions
 * into the project's. ping runs Paho's keep-alive check, which sends a ping when one is due.
 */
package za.co.ralvenex.framework.Communication.mqtt.impl.paho;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

import za.co.ralvenex.framework.Communication.mqtt.impl.MqttException;
import za.co.ralvenex.framework.Communication.mqtt.impl.MqttMessage;
import za.co.ralvenex.framework.Communication.mqtt.impl.MqttPersistenceException;
import za.co.ralvenex.framework.Communication.mqtt.impl.MqttTopic;
import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttCallback;
import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttClient;
import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttConnectOptions;
import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttMessage;
import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttTopic;

/**
 * Each wrapper owns one MqttAsyncClient, and every operation blocks its caller on Paho's token
 * until the broker round trip ends, so callers see plain synchronous calls.
 */
public class PahoMqttClientWrapper implements IMqttClient {

    /**
     * Set once in the constructor; every other method goes through it.
     */
    private MqttAsyncClient client;

    public PahoMqttClientWrapper(String serverUri, String clientId,
                                 MqttClientPersistence persistence) throws MqttException {
        try {
            client = new MqttAsyncClient(serverUri, clientId, persistence);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            // Paho's checked exception is wrapped so callers depend only on the project's
            // exception types.
            throw new MqttException(e);
        }
    }

    @Override
    public void connect(IMqttConnectOptions options) throws MqttException {
        // A fresh Paho options object is built on each connect; only these four settings are
        // copied, and every other Paho option keeps Paho's default.
        MqttConnectOptions pahoOptions = new MqttConnectOptions();
        pahoOptions.setCleanSession(options.getCleanSession());
        pahoOptions.setKeepAliveInterval(options.getKeepAliveInterval());
        pahoOptions.setUserName(options.getUserName());
        // Paho copies the password, so none is set when there is none.
        if (options.getPassword() != null) {
            pahoOptions.setPassword(options.getPassword());
        }
        try {
            // waitForCompletion holds the calling thread until the connection is up or Paho
            // reports a failure, which then arrives as the wrapped exception.
            client.connect(pahoOptions).waitForCompletion();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    @Override
    public void disconnect() throws MqttException, MqttPersistenceException {
        try {
            client.disconnect().waitForCompletion();
        } catch (org.eclipse.paho.client.mqttv3.MqttPersistenceException e) {
            throw new MqttPersistenceException(e);
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    @Override
    public boolean isConnected() {
        // Reads Paho's current state without waiting or touching the network.
        return client.isConnected();
    }

    @Override
    public void ping() throws MqttException {
        try {
            // No token when no ping is due yet.
            IMqttToken token = client.checkPing(null, null);
            if (token != null) {
                token.waitForCompletion();
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    @Override
    public void publish(IMqttTopic topic, IMqttMessage message) throws MqttException {
        try {
            // The QoS comes from the message, not the topic: MqttTopic("a", 1) with a QoS 0
            // message is published at QoS 0. At QoS 0 the wait ends once the message is sent, and
            // at QoS 1 or 2 it ends once the broker acknowledges it.
            client.publish(topic.getName(), message.getPayload(), message.getQoS(),
                    message.isRetained()).waitForCompletion();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }

    @Override
    public void setCallback(final IMqttCallback callback) throws MqttException {
        // Paho holds a single callback, so a second call replaces the first.
        client.setCallback(new MqttCallback() {
            @Override
            public void connectionLost(Throwable cause) {
                callback.connectionLost(cause);
            }

            @Override
            public void messageArrived(String topic,
                                       org.eclipse.paho.client.mqttv3.MqttMessage message) throws Exception {
                // Only the payload and QoS are carried over into the project's message; Paho's
                // retained and duplicate flags are dropped.
                MqttMessage received = new MqttMessage(message.getPayload());
                received.setQoS(message.getQos());
                // Any exception from the project's callback propagates out to Paho.
                callback.messageArrived(new MqttTopic(topic, message.getQos()), received);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }
        });
    }

    @Override
    public void subscribe(IMqttTopic t) throws IllegalArgumentException, MqttException {
        // Wraps the topic in a one-element array so single and batch subscribes share one path.
        subscribe(new IMqttTopic[]{t});
    }

    @Override
    public void subscribe(IMqttTopic[] topics) throws IllegalArgumentException, MqttException {
        // Parallel arrays: index i pairs each topic name with its own QoS, the shape Paho's
        // subscribe takes.
        String[] names = new String[topics.length];
        int[] qos = new int[topics.length];
        for (int i = 0; i < topics.length; i++) {
            names[i] = topics[i].getName();
            qos[i] = topics[i].getQoS();
        }
        try {
            // Blocks until the broker acknowledges the subscription.
            client.subscribe(names, qos).waitForCompletion();
        } catch (org.eclipse.paho.client.mqttv3.MqttException e) {
            throw new MqttException(e);
        }
    }
}
