// Stand-in for the platform framework's Address, which is not in this repository.
package com.altaza.common.common.model;

public class Address {
	private String ip;
	private int port;

	public Address(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}
}
