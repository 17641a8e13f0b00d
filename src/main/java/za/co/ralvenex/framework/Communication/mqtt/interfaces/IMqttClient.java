/*
 * Client contract over MQTT. Callers connect with options, set a callback, subscribe to one or
 * many topics, publish, ping and disconnect, and isConnected reports the link state; failures
 * surface as MqttException.
 */
package za.co.ralvenex.framework.Communication.mqtt.interfaces;

import za.co.ralvenex.framework.Communication.mqtt.impl.MqttException;
import za.co.ralvenex.framework.Communication.mqtt.impl.MqttPersistenceException;

public interface IMqttClient {
    void connect(IMqttConnectOptions options) throws MqttException;

    void disconnect() throws MqttException, MqttPersistenceException;

    boolean isConnected();

    void ping() throws MqttException;

    void publish(IMqttTopic topic, IMqttMessage message) throws MqttException;

    void setCallback(IMqttCallback callback) throws MqttException;

    void subscribe(IMqttTopic t) throws IllegalArgumentException, MqttException;

    void subscribe(IMqttTopic[] topics) throws IllegalArgumentException, MqttException;
}
