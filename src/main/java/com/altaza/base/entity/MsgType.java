/*
 * Gives the two message kinds their numeric codes: SMS is 0x00 and MMS is 0x01.
 */
package com.altaza.base.entity;

/**
 * 信息类型枚举类型
 */
public enum MsgType {
	SMS(0x00), MMS(0x01);

	private int typeCode;

	MsgType(int typeCode) {
		this.typeCode = typeCode;
	}

	/**
	 * 取得信息类型的码
	 * 
	 * @return 对应码值
	 */
	public int getTypeCode() {
		return this.typeCode;
	}
}
