/*
 * Connection options that keep only the clean-session flag. The user name, password and keep-alive
 * setters discard their arguments, and their getters always return null or 0.
 */
package za.co.ralvenex.framework.Communication.mqtt.impl;

import za.co.ralvenex.framework.Communication.mqtt.interfaces.IMqttConnectOptions;

public class MqttConnectOptions implements IMqttConnectOptions {
	
	/**
	 * Defaults to false until setCleanSession is called.
	 */
	private boolean isClean;

	@Override
	public void setUserName(String userName) {
	}

	@Override
	public String getUserName() {
		return null;
	}

	@Override
	public void setPassword(char[] password) {
	}

	@Override
	public char[] getPassword() {
		return null;
	}

	@Override
	public int getKeepAliveInterval() {
		return 0;
	}

	@Override
	public void setKeepAliveInterval(short keepAliveInterval) {
	}

	@Override
	public void setCleanSession(boolean isClean) {
		this.isClean = isClean;
	}

	@Override
	public boolean getCleanSession() {
		return this.isClean;
	}
	
	
}
