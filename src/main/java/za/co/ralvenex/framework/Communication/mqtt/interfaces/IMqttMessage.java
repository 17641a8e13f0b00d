/*
 * A message with its payload bytes, QoS level and the duplicate and retained flags.
 */
package za.co.ralvenex.framework.Communication.mqtt.interfaces;

import za.co.ralvenex.framework.Communication.mqtt.impl.MqttException;

public interface IMqttMessage {
    byte[] getPayload() throws MqttException;

    int getQoS();

    boolean isDuplicate();

    boolean isRetained();
}
