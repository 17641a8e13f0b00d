/*
 * Empty marker type handed to the client factory as persistence.
 */
package za.co.ralvenex.framework.Communication.mqtt.interfaces;

public interface IMqttPersistence {
}
