/*
 * Holds one received message record with its routing ids, service data and content bytes, and
 * converts it to and from a flat binary layout. write fills a buffer field by field and flips it.
 * read consumes the same fields in the same order, so the two methods must change together.
 * dataArray wraps both for callers that work with byte arrays. Content is kept as raw bytes and
 * decoded with msgFormt only when asked for, and toDataString renders the record as one
 * tab-separated row.
 */
package com.altaza.base.persist;

import com.altaza.base.IEntity;
import com.altaza.base.protocol.ProtocolUtil;
import com.altaza.base.util.BufferUtil;
import com.altaza.base.util.Timestamp;

import java.nio.ByteBuffer;
import java.util.Date;

public class Deliver extends AbstractEntity {

	public Deliver() {
		// Report sets ET_RPT here instead of ET_MO. Both set EP_RECV.
		super.updateFlag(ET_MO, true);
		super.updateFlag(EP_RECV, true);
	}

	/**
	 * Sets the sid before the two flags, giving the same flags as the no-argument constructor.
	 */
	public Deliver(long sidNo) {
		super.sid(sidNo);
		super.updateFlag(ET_MO, true);
		super.updateFlag(EP_RECV, true);
	}

	/**
	 * Copies only the bytes between the flipped buffer's position and limit, so the array is
	 * exactly as long as the encoded record.
	 */
	public byte[] dataArray() {
		ByteBuffer bb = write();
		byte[] data = new byte[bb.remaining()];
		bb.get(data);
		return data;
	}

	/**
	 * darr must hold a whole record in write's layout from index 0; a short array makes read throw
	 * BufferUnderflowException part way, after the earlier fields are already overwritten.
	 */
	public void dataArray(byte[] darr) {
		ByteBuffer b = ByteBuffer.wrap(darr);
		read(b);
	}

	/**
	 * Builds a fresh Deliver rather than calling Object.clone, so the constructor flags are set
	 * again, then copies the sid and an independent copy of core_arr_. setContArray stores the
	 * reference it is given, so the clone and the original share the same cont bytes.
	 */
	protected IEntity clone() throws CloneNotSupportedException {
		Deliver deliver = new Deliver();
		deliver.sid(sid());
		byte[] dst = new byte[core_arr_.length];
		System.arraycopy(core_arr_, 0, dst, 0, dst.length);
		deliver.coreArray(dst);
		// 系统序列号
		deliver.setSysSeq(sysSeq);
		// 手机号
		deliver.setMobile(mobile);
		// 内容格式
		deliver.setMsgFormt(msgFormt);
		// 内容数组
		deliver.setContArray(cont);
		// 上行端口
		deliver.setLongCode(longCode);
		// 运营商ID
		deliver.setOperatorID(operatorID);
		// 网关ID
		deliver.setGatewayID(gatewayID);
		// 省份ID
		deliver.setProvinceID(provinceID);
		// 城市ID
		deliver.setCityID(cityID);
		// 区县ID
		deliver.setCountyID(countyID);
		// 消息接收时间
		deliver.setRecvTime(recvTime);
		// 客户端ID
		deliver.setClientID(clientID);
		// 消息ID
		deliver.setMsgID(msgID);
		// linkID
		deliver.setLinkID(linkID);
		// 业务代码ID
		deliver.setServicecodeID(servicecodeID);
		// 业务代码
		deliver.setServiceCode(serviceCode);
		// 应答状态
		deliver.setRespStatus(respStatus);
		// 应答错误码
		deliver.setRespErrorCode(respErrorCode);
		// 产品ID
		deliver.setProductID(productID);
		// 消息类型
		deliver.setMessageType(messageType);
		return deliver;
	}

	public ByteBuffer write() {
		// Each field has a fixed width and position: long, int, short and byte as typed, and
		// strings through BufferUtil.putString; read must take them in this exact order.
		ByteBuffer b = ByteBuffer.wrap(BufferUtil.tmpBuffer());
		// 系统消息序列号
		b.putLong(sysSeq);
		// 手机号码
		BufferUtil.putString(b, mobile);
		// 消息格式
		b.put(msgFormt);
		// 内容
		b.putInt(cont != null ? cont.length : 0);
		// A null cont is written as length 0 with no bytes, and read turns that into a zero-length
		// array, so a round trip changes null into empty; getCont returns an empty string in both
		// cases.
		b.put(cont != null ? cont : ("".getBytes()));
		// 长号码
		BufferUtil.putString(b, longCode);
		// 运营商ID
		b.put(operatorID);
		// 网关ID
		b.put(gatewayID);
		// 省份ID
		b.put(provinceID);
		// 城市ID
		b.put(cityID);
		// 区县ID
		b.put(countyID);
		// 接收时间
		b.putInt(recvTime);
		// 客户端ID
		b.putShort(clientID);
		// 消息ID
		BufferUtil.putString(b, msgID);
		// linkID
		BufferUtil.putString(b, linkID);
		// 业务代码ID
		b.putShort(servicecodeID);
		// 业务代码
		BufferUtil.putString(b, serviceCode);
		// 应答状态
		b.put(respStatus);
		// 应答错误码
		BufferUtil.putString(b, respErrorCode);
		// 产品ID
		b.putInt(productID);
		// 消息类型
		b.putShort(messageType);

		// flip sets the limit to the bytes written and the position to zero, so dataArray and read
		// see this record only.
		b.flip();
		return b;
	}

	/**
	 * Reads from b's current position and stops just after the record, so records written back to
	 * back can be read one after another from one buffer.
	 */
	public void read(ByteBuffer b) {
		// 系统消息序列号
		sysSeq = b.getLong();
		// 手机号码
		mobile = BufferUtil.getString(b);
		// 消息格式
		msgFormt = b.get();
		// 内容
		int contLength = b.getInt();
		// contLength comes straight from the data: a negative value throws
		// NegativeArraySizeException, and one larger than the remaining bytes makes the get below
		// throw BufferUnderflowException.
		cont = new byte[contLength];
		b.get(cont);
		// 长号码
		longCode = BufferUtil.getString(b);
		// 运营商ID
		operatorID = b.get();
		// 网关ID
		gatewayID = b.get();
		// 省份ID
		provinceID = b.get();
		// 城市ID
		cityID = b.get();
		// 区县ID
		countyID = b.get();
		// 接收时间
		recvTime = b.getInt();
		// 客户端ID
		clientID = b.getShort();
		// 消息ID
		msgID = BufferUtil.getString(b);
		// linkID
		linkID = BufferUtil.getString(b);
		// 业务代码ID
		servicecodeID = b.getShort();
		// 业务代码
		serviceCode = BufferUtil.getString(b);
		// 应答状态
		respStatus = b.get();
		// 应答错误码
		respErrorCode = BufferUtil.getString(b);
		// 产品ID
		productID = b.getInt();
		// 消息类型
		messageType = b.getShort();
	}

	/**
	 * cont is printed through getCont, so the text shown depends on the msgFormt held at call
	 * time.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append(" sysSeq:").append(sysSeq);
		sb.append(" msgFormt:").append(msgFormt);
		sb.append(" operatorID:").append(operatorID);
		sb.append(" gatewayID:").append(gatewayID);
		sb.append(" recvTime:").append(recvTime);
		sb.append(" clientID:").append(clientID);
		sb.append(" productID:").append(productID);
		sb.append(" servicecodeID:").append(servicecodeID);
		sb.append(" servicecode:").append(serviceCode);
		sb.append(" messageType:").append(messageType);
		sb.append(" mobile:").append(mobile);
		sb.append(" longCode:").append(longCode);
		sb.append(" deliverMsgID:").append(msgID);
		sb.append(" linkID:").append(linkID);
		sb.append(" cont:").append(getCont());
		sb.append(" respStatus:").append(respStatus);
		sb.append(" respErrorCode:").append(respErrorCode);
		sb.append(" provinceID:").append(provinceID);
		sb.append(" cityID:").append(cityID);
		sb.append(" countyID:").append(countyID);
		return sb.toString();
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public byte getMsgFormt() {
		return msgFormt;
	}

	public void setMsgFormt(byte msgFormt) {
		this.msgFormt = msgFormt;
	}

	public String getLongCode() {
		return longCode;
	}

	/**
	 * Null becomes an empty string, so this setter never stores null; setLinkID follows the same
	 * rule.
	 */
	public void setLongCode(String longCode) {
		if (null != longCode)
			this.longCode = longCode;
		else
			this.longCode = "";
	}

	public byte getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(byte operatorID) {
		this.operatorID = operatorID;
	}

	public byte getGatewayID() {
		return gatewayID;
	}

	public void setGatewayID(byte gatewayID) {
		this.gatewayID = gatewayID;
	}

	public int getRecvTime() {
		return recvTime;
	}

	public void setRecvTime(int recvTime) {
		this.recvTime = recvTime;
	}

	public String getLinkID() {
		return linkID;
	}

	public void setLinkID(String linkID) {
		if (null != linkID)
			this.linkID = linkID;
		else
			this.linkID = "";
	}

	/**
	 * Decodes on every call; a null array skips decoding and yields an empty string.
	 */
	public String getCont() {
		String cont = "";
		if (this.cont != null) {
			cont = ProtocolUtil.bytes2Str(this.cont, msgFormt);
		}
		return cont;
	}

	/**
	 * Encodes with the msgFormt held now, so setMsgFormt must come first; changing the format
	 * later changes how getCont decodes the same bytes.
	 */
	public void setCont(String cont) {
		setContArray(ProtocolUtil.str2Bytes(cont, msgFormt));
	}

	public void setContArray(byte[] cont) {
		this.cont = cont;
	}

	public byte[] getContArray() {
		return cont;
	}

	public String getMsgID() {
		return msgID;
	}

	public void setMsgID(String msgID) {
		this.msgID = msgID;
	}

	public void setSysSeq(long sysSeq) {
		this.sysSeq = sysSeq;
	}

	public long getSysSeq() {
		return this.sysSeq;
	}

	public short getClientID() {
		return clientID;
	}

	public void setClientID(short clientID) {
		this.clientID = clientID;
	}

	public int getProductID() {
		return productID;
	}

	public void setProductID(int productID) {
		this.productID = productID;
	}

	public short getServicecodeID() {
		return servicecodeID;
	}

	public void setServicecodeID(short servicecodeID) {
		this.servicecodeID = servicecodeID;
	}

	public short getMessageType() {
		return messageType;
	}

	public void setMessageType(short messageType) {
		this.messageType = messageType;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	/**
	 * Returns 0 for every instance; no field of this class feeds it.
	 */
	public long cseq() {
		return 0;
	}

	public void setRespErrorCode(String errorCode) {
		this.respErrorCode = errorCode;
	}

	public String getRespErrorCode() {
		return this.respErrorCode;
	}

	public byte getRespStatus() {
		return respStatus;
	}

	public void setRespStatus(byte respStatus) {
		this.respStatus = respStatus;
	}

	/**
	 * Two leading tabs leave the first two columns empty. Then come the ids, the receive time
	 * passed through Timestamp.toStandardTime, the current time, and several literal 0 columns.
	 * The length column counts the characters of the decoded content. It is taken before newlines,
	 * quotes, carriage returns and tabs become spaces, which keeps the content from splitting the
	 * row. Empty content is written as one space so the last column is not blank.
	 */
	@Override
	public String toDataString() {
		StringBuilder sf = new StringBuilder();
		sf.append("\t\t");
		sf.append(this.getSysSeq()).append("\t");
		sf.append(this.getClientID()).append("\t");
		sf.append(this.getGatewayID()).append("\t");
		sf.append(formatDate(new Date(Timestamp.toStandardTime(this
				.getRecvTime())))).append("\t");
		sf.append(formatDate(new Date())).append("\t");
		sf.append(this.getMobile()).append("\t");
		sf.append(this.getLongCode()).append("\t");
		sf.append(this.getLinkID()).append("\t");
		sf.append(0).append("\t");
		sf.append(this.getOperatorID()).append("\t");
		sf.append(0).append("\t");
		sf.append(0).append("\t");
		sf.append(0).append("\t");
		sf.append(this.getServiceCode()).append("\t");
		sf.append(this.getServicecodeID()).append("\t");
		sf.append(this.getProductID()).append("\t");
		sf.append(0).append("\t");
		sf.append(this.getMsgID()).append("\t");
		sf.append(this.getMessageType()).append("\t");
		sf.append(this.getMsgFormt()).append("\t");
		int length = this.getCont().length();
		sf.append(length).append("\t");
		String temp = AbstractEntity.replaceString(this.getCont(), "\n", " ");
		temp = AbstractEntity.replaceString(temp, "'", " ");
		temp = AbstractEntity.replaceString(temp, "\r", " ");
		temp = AbstractEntity.replaceString(temp, "\t", " ");
		if (length != 0) {
			sf.append(temp);
		} else {
			sf.append(" ");
		}
		return sf.toString();
	}

	public void setProvinceID(byte provinceID) {
		this.provinceID = provinceID;
	}

	public byte getProvinceID() {
		return this.provinceID;
	}

	public void setCityID(byte cityID) {
		this.cityID = cityID;
	}

	public byte getCityID() {
		return this.cityID;
	}

	public void setCountyID(byte countyID) {
		this.countyID = countyID;
	}

	public byte getCountyID() {
		return this.countyID;
	}

	private long sysSeq;
	// 手机号码
	private String mobile;
	// 消息内容格式
	private byte msgFormt;
	// 消息内容
	private byte[] cont;
	// 业务长号码
	private String longCode = "";
	// 运营商ID
	private byte operatorID;
	// 网关ID
	private byte gatewayID;
	// 省份ID
	private byte provinceID;
	// 城市ID
	private byte cityID;
	// 区县ID
	private byte countyID;
	// 接收时间
	private int recvTime;
	// 客户端ID
	private short clientID;
	// 网关上行消息ID
	private String msgID;
	// linkID
	private String linkID = "";
	// 业务代码ID
	private short servicecodeID;
	// 业务代码
	private String serviceCode;

	/**
	 * Defaults to 2 until set; write and read carry it as a single byte.
	 */
	private byte respStatus = 2;
	// 错误码信息
	private String respErrorCode;
	private int productID;
	private short messageType;

	/**
	 * Writes a record with only mobile set and reads it back into the same object, exercising the
	 * layout end to end.
	 */
	public static void main(String[] args) throws CloneNotSupportedException {
		Deliver d = new Deliver();
		d.setMobile("13900000000");
		ByteBuffer b = d.write();
		d.read(b);
	}
}
