// Stand-in for the platform framework's NodeConfig, which is not in this repository.
package com.altaza.common.common.model;

import java.util.ArrayList;
import java.util.List;

public class NodeConfig {
	private String ip;
	private int port;
	private boolean local;
	private List<FunctionConfig> moduleList = new ArrayList<FunctionConfig>();

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public List<FunctionConfig> getModuleList() {
		return moduleList;
	}

	public void setModuleList(List<FunctionConfig> moduleList) {
		this.moduleList = moduleList;
	}
}
