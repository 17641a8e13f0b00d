/*
 * Creates an IMqttClient for a host, port and client id with an optional persistence; the Paho
 * factory accepts null here.
 */
package za.co.ralvenex.framework.Communication.mqtt.interfaces;

import za.co.ralvenex.framework.Communication.mqtt.impl.MqttException;

public interface IMqttClientFactory {

    IMqttClient create(String serverHost, int serverPort, String clientId,
                       IMqttPersistence persistence) throws MqttException;
}
