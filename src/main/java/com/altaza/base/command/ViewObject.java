/*
 * Plain holder for one KPI display row; the view commands return lists of these, and BaseExample
 * and ViewCommandTest print index, key, display name, value and module id from them, with hub rows
 * carrying an empty module id.
 */
package com.altaza.base.command;

/**
 * 
 * KPI界面显示的一行数据
 *
 */
public class ViewObject {
	private int index;// 行序号
	private String key;// 指标Key
	private String cname;// 界面显示名称
	private String modelId;// 模块编号
	private Object value;// 指标值

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
