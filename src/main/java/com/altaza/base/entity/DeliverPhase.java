package com.altaza.base.entity;

/**
 * 上行处理步骤枚举类型
 */
public enum DeliverPhase {
	/**
	 * Each code is a separate bit, so phases can be OR-combined.
	 */
	RECVED(0x100), PROCED(0x200), SEND(0x400);
	private int phaseCode;

	DeliverPhase(int phaseCode) {
		this.phaseCode = phaseCode;
	}

	/**
	 * 取得处理步骤的码
	 * 
	 * @return 0x100 收到；0x200 处理中；0x400 发送到Gateway
	 */
	public int getPhaseCode() {
		return this.phaseCode;
	}

}
