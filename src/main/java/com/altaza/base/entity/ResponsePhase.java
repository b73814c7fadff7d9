package com.altaza.base.entity;

/**
 * 应答处理步骤枚举类型
 */
public enum ResponsePhase {
	/**
	 * Only two phases here, with no SEND step; codes remain single bits.
	 */
	RECVED(0x100), PROCED(0x200);
	private int phaseCode;

	ResponsePhase(int phaseCode) {
		this.phaseCode = phaseCode;
	}

	/**
	 * 取得处理步骤的码
	 * 
	 * @return 0x100 收到；0x200 处理中
	 */
	public int getPhaseCode() {
		return this.phaseCode;
	}
}
