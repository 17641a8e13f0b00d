/*
 * Builds an IMqttClient on the Paho library by wrapping the optional persistence in the Paho
 * adapter and passing a tcp URI and the client id to PahoMqttClientWrapper.
 */
package za.co.ralvenex.framework.Communication.mqtt.impl.paho;

import za.co.ralvenex.framework.Communication.mqtt.impl.MqttException;
import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttClient;
import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttClientFactory;
import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttPersistence;

public class PahoMqttClientFactory implements IMqttClientFactory {

    @Override
    public IMqttClient create(String serverHost, int serverPort, String clientId,
                              IMqttPersistence persistence) throws MqttException {

        // Stays null when no persistence is given, and that null is passed on to the wrapper
        // unchanged.
        PahoMqttClientPersistence persistenceWrapper = null;
        if (persistence != null) {
            persistenceWrapper = new PahoMqttClientPersistence(persistence);
        }

        return new PahoMqttClientWrapper("tcp://" + serverHost + ":" + serverPort,
                clientId,
                persistenceWrapper);
    }
}
