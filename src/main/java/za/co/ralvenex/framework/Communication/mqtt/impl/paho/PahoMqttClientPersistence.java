/*
 * Presents an IMqttPersistence to Paho in the form of a MqttClientPersistence, so the factory can
 * hand it to the Paho client. As shown, every method returns a fixed result. put, remove, clear,
 * open and close do nothing, get and keys return null, and containsKey returns false. Nothing
 * passed to put is found again by get, keys or containsKey.
 */
package za.co.ralvenex.framework.Communication.mqtt.impl.paho;

import java.util.Enumeration;

import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttPersistable;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;

import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttPersistence;

/**
 * Implements every method Paho's MqttClientPersistence declares, each returning a fixed result.
 */
public class PahoMqttClientPersistence implements MqttClientPersistence {

    public PahoMqttClientPersistence(IMqttPersistence persistence) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.paho.client.mqttv3.MqttClientPersistence#close()
     */
    @Override
    public void close() throws MqttPersistenceException {
    }

    /* (non-Javadoc)
     * @see org.eclipse.paho.client.mqttv3.MqttClientPersistence#put(java.lang.String, org.eclipse.paho.client.mqttv3.MqttPersistable)
     */
    @Override
    public void put(String key, MqttPersistable persistable)
            throws MqttPersistenceException {
    }

    /* (non-Javadoc)
     * @see org.eclipse.paho.client.mqttv3.MqttClientPersistence#get(java.lang.String)
     */
    @Override
    public MqttPersistable get(String key) throws MqttPersistenceException {
        // Returns null for every key, including keys just passed to put.
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.paho.client.mqttv3.MqttClientPersistence#remove(java.lang.String)
     */
    @Override
    public void remove(String key) throws MqttPersistenceException {

    }

    /* (non-Javadoc)
     * @see org.eclipse.paho.client.mqttv3.MqttClientPersistence#keys()
     */
    @Override
    public Enumeration keys() throws MqttPersistenceException {
        // Returns null rather than an empty Enumeration, so code that walks the keys must check
        // for null first.
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.paho.client.mqttv3.MqttClientPersistence#clear()
     */
    @Override
    public void clear() throws MqttPersistenceException {
    }

    /* (non-Javadoc)
     * @see org.eclipse.paho.client.mqttv3.MqttClientPersistence#containsKey(java.lang.String)
     */
    @Override
    public boolean containsKey(String key) throws MqttPersistenceException {
        // False for every key, which agrees with get returning null.
        return false;
    }

    /* (non-Javadoc)
     * @see org.eclipse.paho.client.mqttv3.MqttClientPersistence#open(java.lang.String, java.lang.String)
     */
    @Override
    public void open(String clientId, String serverURI)
            throws MqttPersistenceException {
    }
}
