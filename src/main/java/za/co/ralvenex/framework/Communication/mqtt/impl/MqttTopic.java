/*
 * A topic name with the QoS level used for it, QoS 0 unless given.
 */
package za.co.ralvenex.framework.Communication.mqtt.impl;

import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttTopic;

public class MqttTopic implements IMqttTopic {

	private String name;
	private int qos;

	public MqttTopic(String name) {
		this(name, 0);
	}

	public MqttTopic(String name, int qos) {
		this.name = name;
		this.qos = qos;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getQoS() {
		return qos;
	}
}
