/*
 * A topic name paired with the QoS level used for it.
 */
package za.co.ralvenex.framework.Communication.mqtt.interfaces;

public interface IMqttTopic {

    String getName();

    int getQoS();
}
