/*
 * Receives connection loss and incoming messages, each message together with the topic it arrived
 * on.
 */
package za.co.ralvenex.framework.Communication.mqtt.interfaces;

public interface IMqttCallback {
    void connectionLost(Throwable cause);

    void messageArrived(IMqttTopic topic, IMqttMessage message) throws Exception;
}
