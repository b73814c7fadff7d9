package com.altaza.base.entity;

/**
 * 状态报告处理步骤枚举类型
 */
public enum ReportPhase {
	/**
	 * Same single-bit phase codes as DeliverPhase, so they combine by OR.
	 */
	RECVED(0x100), PROCED(0x200), SEND(0x400);

	private int phaseCode;

	ReportPhase(int phaseCode) {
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
