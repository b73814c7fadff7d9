package com.altaza.base.entity;

/**
 * 下行处理步骤枚举类型
 */
public enum SubmitPhase {
	/**
	 * RESP adds bit 0x800 after SEND; all four codes stay disjoint bits.
	 */
	RECVED(0x100), PROCED(0x200), SEND(0x400), RESP(0x800);
	private int phaseCode;

	SubmitPhase(int phaseCode) {
		this.phaseCode = phaseCode;
	}

	/**
	 * 取得处理步骤的码
	 * 
	 * @return 0x100 收到；0x200 处理中；0x400 发送到Gateway；0x800 收到Gateway应答
	 */
	public int getPhaseCode() {
		return this.phaseCode;
	}
}
