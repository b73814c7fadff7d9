// Stand-in for the platform framework's FunctionConfig, which is not in this repository.
package com.altaza.common.common.model;

public class FunctionConfig {
	public enum ModuleType {
		MTP, RPTP, MOP, DISTRIBUTE
	}

	private int id;
	private String bean;
	private ModuleType moduleType;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBean() {
		return bean;
	}

	public void setBean(String bean) {
		this.bean = bean;
	}

	public ModuleType getModuleType() {
		return moduleType;
	}

	public void setModuleType(ModuleType moduleType) {
		this.moduleType = moduleType;
	}
}
