/*
 * Holds one status-report record and converts it to and from a flat binary layout with the same
 * write, flip, read and dataArray pattern as Deliver. write and read walk the fields in one fixed
 * order, so a field added to one must be added to the other at the same place. setMobile keeps
 * mobileCount in step with the comma-separated mobile text, and both are serialized. sendCount
 * lives only in memory.
 */
package com.altaza.base.persist;

import com.altaza.base.IEntity;
import com.altaza.base.protocol.ProtocolUtil;
import com.altaza.base.util.BufferUtil;
import com.altaza.base.util.Timestamp;

import java.nio.ByteBuffer;
import java.util.Date;

public class Report extends AbstractEntity {

	public Report() {
		// Sets ET_RPT where Deliver sets ET_MO. Both set EP_RECV.
		super.updateFlag(ET_RPT, true);
		super.updateFlag(EP_RECV, true);
	}

	/**
	 * Sets the sid before the same two flags as the no-argument constructor.
	 */
	public Report(long sidNo) {
		super.sid(sidNo);
		super.updateFlag(ET_RPT, true);
		super.updateFlag(EP_RECV, true);
	}

	/**
	 * Copies exactly the bytes between the flipped buffer's position and limit.
	 */
	public byte[] dataArray() {
		ByteBuffer bb = write();
		byte[] data = new byte[bb.remaining()];
		bb.get(data);
		return data;
	}

	public void dataArray(byte[] darr) {
		ByteBuffer b = ByteBuffer.wrap(darr);
		read(b);
	}

	/**
	 * Copies through setters, not fields. mobileCount is recomputed by setMobile rather than
	 * copied, and sendCount is not copied, so it starts at 0 in the clone. cont and custom are
	 * passed by reference, so the clone shares those arrays with the original.
	 */
	protected IEntity clone() throws CloneNotSupportedException {
		Report rpt = new Report();
		rpt.sid(sid());
		byte[] dst = new byte[core_arr_.length];
		System.arraycopy(core_arr_, 0, dst, 0, dst.length);
		rpt.coreArray(dst);
		// 拷贝值
		rpt.setClientSeq(clientSeq);
		// 系统序列号
		rpt.setSysSeq(sysSeq);
		// 客户端ID
		rpt.setClientID(clientID);
		// 网关ID
		rpt.setGatewayID(gatewayID);
		// 运营商ID
		rpt.setOperatorID(operatorID);
		// 错误码
		rpt.setErrorCode(errorCode);
		// 状态报告接收时间
		rpt.setReportRecvTime(recvTime);
		// 手机号码
		rpt.setMobile(mobile);
		// 长短消息处理字段短信序号
		rpt.setPkNumber(pkNumber);
		// 长短消息处理字段短信总数
		rpt.setPkTotal(pkTotal);
		// 网关传来的消息ID
		rpt.setMsgID(msgID);
		// 状态报告状态
		rpt.setReportStatus(status);
		// 消息内容格式
		rpt.setMsgfmt(msgfmt);
		// 消息内容
		rpt.setContArray(cont);
		// 用户自定义字段
		rpt.setCustomArray(custom);

		rpt.setRespErrorCode(respErrorCode);
		rpt.setRespStatus(respStatus);

		return rpt;
	}

	public ByteBuffer write() {
		// Fixed order and widths: two longs, short, two bytes, string, int, short, string, and so
		// on; read mirrors every step.
		ByteBuffer b = ByteBuffer.wrap(BufferUtil.tmpBuffer());
		// 客户端序列号
		b.putLong(clientSeq);
		// 系统序列号
		b.putLong(sysSeq);
		// 客户端ID
		b.putShort(clientID);
		// 网关ID
		b.put(gatewayID);
		// 运营商ID
		b.put(operatorID);
		// 错误码
		BufferUtil.putString(b, errorCode);
		// 状态报告接收时间
		b.putInt(recvTime);
		// 手机号码数
		b.putShort(mobileCount);
		// 手机号码
		BufferUtil.putString(b, mobile);
		// 短信序号
		b.put(pkNumber);
		// 短信总数
		b.put(pkTotal);
		// 网关传来的消息ID
		BufferUtil.putString(b, msgID);
		// 状态报告状态
		b.put(status);
		// 短信息内容格式
		b.put(msgfmt);
		// 短息内容
		b.putInt(cont != null ? cont.length : 0);
		// A null array is written as length 0 with no bytes, so after read it comes back as a
		// zero-length array rather than null; custom below follows the same rule.
		b.put(cont != null ? cont : ("".getBytes()));
		// 用户自定义字段
		b.putInt(custom != null ? custom.length : 0);
		b.put(custom != null ? custom : ("".getBytes()));
		// 应答状态
		b.put(respStatus);
		// 错误码
		BufferUtil.putString(b, respErrorCode);

		// Limit becomes the bytes written and position zero, which dataArray and callers of write
		// rely on.
		b.flip();
		return b;
	}

	/**
	 * mobileCount is taken as stored rather than recomputed from mobile, so it keeps whatever
	 * count the writer had even if it disagrees with the string.
	 */
	public void read(ByteBuffer b) {
		// 客户端序列号
		clientSeq = b.getLong();
		// 系统序列号
		sysSeq = b.getLong();
		// 客户端ID
		clientID = b.getShort();
		// 网关ID
		gatewayID = b.get();
		// 运营商ID
		operatorID = b.get();
		// 错误码
		errorCode = BufferUtil.getString(b);
		// 状态报告接收时间
		recvTime = b.getInt();
		// 手机号码数
		mobileCount = b.getShort();
		// 手机号码
		mobile = BufferUtil.getString(b);
		// 短信序号
		pkNumber = b.get();
		// 短信总数
		pkTotal = b.get();
		// 网关传来的消息ID
		msgID = BufferUtil.getString(b);
		// 状态报告状态
		status = b.get();
		// 短信息内容格式
		msgfmt = b.get();
		// 短息内容
		int contLength = b.getInt();
		// A negative stored length throws NegativeArraySizeException, and one beyond the remaining
		// bytes makes the get below throw BufferUnderflowException; the same holds for
		// customLength.
		cont = new byte[contLength];
		b.get(cont);
		// 用户自定义字段
		int customLength = b.getInt();
		custom = new byte[customLength];
		b.get(custom);
		// 应答状态
		respStatus = b.get();
		// 错误码
		respErrorCode = BufferUtil.getString(b);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append(" clientSeq:").append(clientSeq);
		sb.append(" sysSeq:").append(sysSeq);
		sb.append(" clientID:").append(clientID);
		sb.append(" gatewayID:").append(gatewayID);
		sb.append(" operatorID:").append(operatorID);
		sb.append(" errorCode:").append(errorCode);
		// Only a positive recvTime is formatted through Timestamp.getTime; zero or a negative
		// value is printed as the raw int.
		sb
				.append(" reportRecvTime:").append(
						(recvTime > 0) ? Timestamp.getTime(recvTime)
								: recvTime);
		sb.append(" mobileCount:").append(mobileCount);
		sb.append(" mobile:").append(mobile);
		sb.append(" pknumber:").append(pkNumber);
		sb.append(" pkTotal:").append(pkTotal);
		sb.append(" msgID:").append(msgID);
		sb.append(" ReportState:").append(status);
		sb.append(" msgfmt:").append(msgfmt);
		sb.append(" cont:").append(getCont());
		sb.append("custom").append(getCustom());
		sb.append(" respStatus:").append(respStatus);
		sb.append(" ReportErrorCode:").append(respErrorCode);
		return sb.toString();
	}

	public long getClientSeq() {
		return clientSeq;
	}

	public void setClientSeq(long clientSeq) {
		this.clientSeq = clientSeq;
	}

	public long getSysSeq() {
		return sysSeq;
	}

	public void setSysSeq(long sysSeq) {
		this.sysSeq = sysSeq;
	}

	public short getClientID() {
		return clientID;
	}

	public void setClientID(short clientID) {
		this.clientID = clientID;
	}

	public byte getGatewayID() {
		return gatewayID;
	}

	public void setGatewayID(byte gatewayID) {
		this.gatewayID = gatewayID;
	}

	public byte getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(byte operatorID) {
		this.operatorID = operatorID;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public int getReportRecvTime() {
		return recvTime;
	}

	public void setReportRecvTime(int reportRecvTime) {
		this.recvTime = reportRecvTime;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * The count is the number of pieces from String.split on commas: "a,b" gives 2, a trailing
	 * comma adds nothing, and an empty string gives 1. A null mobile is stored but leaves the
	 * previous count unchanged.
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
		if (null != mobile) {
			this.mobileCount = (short) mobile.split(",").length;
		}
	}

	public byte getPkNumber() {
		return pkNumber;
	}

	public void setPkNumber(byte pkNumber) {
		this.pkNumber = pkNumber;
	}

	public byte getPkTotal() {
		return pkTotal;
	}

	public void setPkTotal(byte pkTotal) {
		this.pkTotal = pkTotal;
	}

	public String getMsgID() {
		return msgID;
	}

	public void setMsgID(String msgID) {
		this.msgID = msgID;
	}

	public byte getReportStatus() {
		return status;
	}

	public void setReportStatus(byte reportState) {
		this.status = reportState;
	}

	public void setMsgfmt(byte msgfmt) {
		this.msgfmt = msgfmt;
	}

	public byte getMsgfmt() {
		return msgfmt;
	}

	/**
	 * Decodes cont with the current msgfmt on each call; null yields an empty string.
	 */
	public String getCont() {
		if (null == this.cont) {
			return "";
		}
		return ProtocolUtil.bytes2Str(cont, msgfmt);
	}

	public void setCont(String cont) {
		setContArray(ProtocolUtil.str2Bytes(cont, msgfmt));
	}

	public byte[] getContArray() {
		return cont;
	}

	public void setContArray(byte[] cont) {
		this.cont = cont;
	}

	/**
	 * Decodes with bytes2StrGBK while cont uses bytes2Str, though both take msgfmt; setCustom
	 * encodes with the matching str2BytesGBK.
	 */
	public String getCustom() {
		if (null == this.custom) {
			return "";
		}
		return ProtocolUtil.bytes2StrGBK(custom, msgfmt);
	}

	public void setCustom(String custom) {
		setCustomArray(ProtocolUtil.str2BytesGBK(custom, msgfmt));
	}

	public byte[] getCustomArray() {
		return custom;
	}

	public void setCustomArray(byte[] custom) {
		this.custom = custom;
	}

	public String getRespErrorCode() {
		return respErrorCode;
	}

	public void setRespErrorCode(String respErrorCode) {
		this.respErrorCode = respErrorCode;
	}

	public byte getRespStatus() {
		return respStatus;
	}

	public void setRespStatus(byte respStatus) {
		this.respStatus = respStatus;
	}

	public short getMobileCount() {
		return mobileCount;
	}

	/**
	 * sendCount is neither written nor read by the binary layout, so it is 0 after read or clone
	 * unless set again.
	 */
	public byte getSendCount() {
		return sendCount;
	}

	public void setSendCount(byte sendCount) {
		this.sendCount = sendCount;
	}

	/**
	 * Returns 0 for every instance.
	 */
	public long cseq() {
		return 0;
	}

	/**
	 * Starts with two empty columns. Both time columns hold the current time at the call, not
	 * recvTime. A null msgID becomes a single space, and every column, the last included, is
	 * followed by a tab.
	 */
	public String toDataString() {
		StringBuilder sf = new StringBuilder();
		sf.append("\t\t");
		sf.append(this.getSysSeq()).append("\t");
		sf.append(this.getClientID()).append("\t");
		sf.append(this.getGatewayID()).append("\t");
		sf.append(formatDate(new Date())).append("\t");
		sf.append(formatDate(new Date())).append("\t");
		sf.append(this.getSendCount()).append("\t");
		sf.append(this.getMobile()).append("\t");
		sf.append(this.getMsgID() != null ? this.getMsgID() : " ").append("\t");
		sf.append(this.getReportStatus()).append("\t");
		sf.append(this.getErrorCode()).append("\t");
		sf.append(this.getClientSeq()).append("\t");
		sf.append(this.getPkNumber()).append("\t");
		sf.append(this.getPkTotal()).append("\t");
		return sf.toString();
	}

	// 状态报告成功标识
	public static final byte RPT_SUCC = 0;
	/**
	 * The status field below starts at -99, so a report whose status was never set or read matches
	 * neither RPT_SUCC nor RPT_ERR.
	 */
	public static final byte RPT_ERR = 2;
	public static final String ERR_NO_MATCH = "no match";
	// 手机状态报告序列号
	private long clientSeq;
	// 状态报告序列号
	private long sysSeq;
	// 客户端唯一编号
	private short clientID;
	// 网关ID
	private byte gatewayID;
	// 运营商ID
	private byte operatorID;
	// 错误码信息
	private String errorCode = "";
	// 状态报告接收时间
	private int recvTime;
	// 手机号码数
	private short mobileCount = 0;
	// 手机号码
	private String mobile;
	// 长短消息处理字段短信序号
	private byte pkNumber = 1;
	// 长短消息处理字段短信总数
	private byte pkTotal = 1;
	// 网关传来的消息ID
	private String msgID = "";
	// 状态报告状态
	private byte status = -99;
	// 消息内容格式
	private byte msgfmt;
	// 消息内容
	private byte[] cont;
	// 用户自定义字段
	private byte[] custom;
	// 应答状态
	private byte respStatus;
	// 错误码
	private String respErrorCode;
	// 短信发送次数
	private byte sendCount;

	/**
	 * Fills every serialized field, writes the record and reads it into a fresh Report. The
	 * content bytes come from getBytes() in the platform default charset, independent of msgfmt.
	 */
	public static void main(String[] args) throws CloneNotSupportedException {
		Report r = new Report();
		r.setClientSeq(111111111);
		r.setSysSeq(22222222);
		r.setClientID((short) 12);
		r.setGatewayID((byte) 1);
		r.setOperatorID((byte) 1);
		r.setErrorCode("AK-47");
		r.setReportRecvTime(20110505);
		r.setMobile("13900000000");
		r.setPkNumber((byte) 1);
		r.setPkTotal((byte) 1);
		r.setMsgID("msgID");
		r.setReportStatus((byte) 1);
		r.setMsgfmt((byte) 15);
		r.setContArray("我的测试".getBytes());
		r.setRespStatus((byte) 1);
		r.setRespErrorCode("AK-47");
		ByteBuffer b = r.write();
		Report r1 = new Report();
		r1.read(b);
	}

}
