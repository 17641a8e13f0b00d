/*
 * Checked exception for MQTT failures. Because it extends Throwable directly, a catch of Exception
 * will not catch it.
 */
package za.co.ralvenex.framework.Communication.mqtt.impl;

public class MqttException extends Throwable {

	private static final long serialVersionUID = 9097334807440223499L;

	public MqttException() {
	}

	public MqttException(String detailMessage) {
		super(detailMessage);
	}

	public MqttException(Throwable throwable) {
		super(throwable);
	}

	public MqttException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
