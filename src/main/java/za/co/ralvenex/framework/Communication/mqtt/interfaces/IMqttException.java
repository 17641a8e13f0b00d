/*
 * Empty marker interface that declares no methods.
 */
package za.co.ralvenex.framework.Communication.mqtt.interfaces;

public interface IMqttException {
}
