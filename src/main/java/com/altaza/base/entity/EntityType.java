/*
 * Gives each message-body kind a numeric code; each code is a single distinct bit.
 */
package com.altaza.base.entity;

/**
 * 消息体枚举类型
 */
public enum EntityType {
	MT(0x01), RESP(0x02), RPT(0x04), MO(0x08);

	private int entityCode;

	EntityType(int entityCode) {
		this.entityCode = entityCode;
	}

	/**
	 * 取得消息类型的码
	 * 
	 * @return 对应码值
	 */
	public int getEntityCode() {
		return this.entityCode;
	}
}
