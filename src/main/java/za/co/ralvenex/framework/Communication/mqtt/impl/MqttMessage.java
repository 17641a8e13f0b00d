/*
 * Message holding a raw payload with QoS 0 by default. It always reports itself as neither
 * duplicate nor retained.
 */
package za.co.ralvenex.framework.Communication.mqtt.impl;

import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttMessage;

public class MqttMessage implements IMqttMessage {

	private int qos;
	private byte[] payload;
	
	public MqttMessage(byte[] payload) {
		this.qos = 0;
		// Stores the caller's array as given, so later changes to that array show through
		// getPayload.
		this.payload = payload;
	}
	
	public MqttMessage(String msg) {
		// getBytes uses the platform default charset.
		this(msg.getBytes());
	}
	
	@Override
	public int getQoS() {
		return qos;
	}

	@Override
	public boolean isDuplicate() {
		return false;
	}

	@Override
	public byte[] getPayload() throws MqttException {
		return payload;
	}

	@Override
	public boolean isRetained() {
		return false;
	}

	public void setQoS(int qos) {
		this.qos = qos;
	}
	
	
}
