package com.altaza.base.persist;

import com.altaza.base.IEntity;
import com.altaza.base.protocol.ProtocolUtil;
import com.altaza.base.util.BufferUtil;
import com.altaza.base.util.Timestamp;

import java.nio.ByteBuffer;

/**
 * 发送消息 Submit数据, SubmitReq 内存对象
 */
public class Submit extends AbstractEntity {

	/** 普通短信, bit0 -- 必填字段 */
	public static final short MT_MMS = 0x0001;
	/** 携带自定义号码, bit1 */
	public static final short MT_RID = 0x0002;
	/** 特定号码群发, bit2 */
	public static final short MT_INDIV = 0x0004;
	/** 短信标题, bit3 */
	public static final short MT_TITLE = 0x0008;
	/** 签名, bit4 */
	public static final short MT_SIGN = 0x0010;
	/** 长号码/下发扩展号码, bit5 */
	public static final short MT_LCODE = 0x0020;

	/** 自定义消息, bit8 -- 可空 */
	public static final short MT_CUST = 0x0100;
	/** NoBlack, bit9 -- 可空 */
	public static final short MT_NOBLK = 0x0200;
	/** 上行LinkID, bit10 -- 可空 */
	public static final short MT_LINKID = 0x0400;

	/** 状态报告类型, bit11 -- 可空 */
	public static final short MT_REPORT = 0x0800;

	public static final long maxSeq = 9220000000000000000L;
	public static final long minSeq = 1000000000000000L;

	public static final short MESSAGECONTENTTYPE_ID = 0;
	public static final short MESSAGECONTENTTYPE_CONTENT = 1;

	/**
	 * These are byte masks for remelt. -16 is 0xF0 and selects the count nibble; 15 is 0x0F and
	 * selects the type nibble.
	 */
	public static final byte REMELT_COUNT = -16;
	public static final byte REMELT_TYPE = 15;

	/** 客户流水号 */
	private long clientSeq;
	/** 平台流水号 */
	private long sysSeq;
	/** 客户ID */
	private short clientID;
	/** 手机号码个数 */
	private short mobileCount;
	/** 手机号码, 多个使用,分隔 */
	private String mobile;
	/** 短信内容格式 */
	private byte msgFmt = MESSAGEFORMAT_GBK;
	/** 过期时间 */
	private int overTime;
	/** 收到时间 */
	private int recvTime;
	/** 消息选项 */
	private short options;
	/** 上行LinkID */
	private String linkID;
	/** 短信类型 */
	private byte msgType;
	/** 短信内容 */
	private byte[] cont = new byte[0];
	/** 短信签名 */
	private byte[] sign = new byte[0];
	/** 短信标题 */
	private byte[] title = new byte[0];
	/** 自定义rID */
	private String rID;
	/** 携带号码内容 */
	private byte[] individual = new byte[0];
	/** 产品ID */
	private int productID;
	/** 通道ID */
	private byte gatewayID;
	/** 运营商 */
	private byte operatorID;
	/** 业务代码ID */
	private short serviceCodeID;
	/** 业务代码 */
	private String serviceCode;
	/** 计费方式 */
	private byte feeType;
	/** 计费金额 */
	private int feeValue;
	/** 省份ID */
	private byte provinceID = 0;
	/** 城市ID */
	private byte cityID = 0;
	/** 区县ID */
	private byte countyID = 0;
	/** 长号码 */
	private String longCode = "";
	/** 长短信总条数 */
	private byte pkTotal = 1;
	/** 当前条数 */
	private byte pkNumber = 1;
	/** 自定义字段 */
	private byte[] custom = new byte[0];

	/** 发送次数,默认0 */
	private byte sendCount = 0;
	/** 发送时间 */
	private int sendTime = 0;
	/** 发送分组标识 */
	private int sendGroupId = 0;

	/** 重发功能: 高4位为次数, 低4位为类型 */
	private byte remelt = 0;

	/**
	 * 默认构造器
	 */
	public Submit() {
		// These are core flags (a received MT), not the options field that write() serializes.
		super();
		// 默认增加选项
		super.updateFlag(ET_MT, true);
		super.updateFlag(EP_RECV, true);
	}

	/**
	 * Java inserts the implicit super() call here, and the same default flags follow.
	 */
	public Submit(long sid) {
		super.sid(sid);
		// 默认增加选项
		super.updateFlag(ET_MT, true);
		super.updateFlag(EP_RECV, true);
	}

	/**
	 * 返回字节数组对象
	 * 
	 * @return
	 */
	@Override
	public byte[] dataArray() {
		ByteBuffer bb = write();
		// write() has already flipped the buffer, so remaining() is exactly the encoded length.
		byte[] data = new byte[bb.remaining()];
		bb.get(data);
		return data;
	}

	@Override
	public int timing() {
		return sendTime;
	}

	@Override
	public IEntity clone() throws CloneNotSupportedException {
		// Only core_arr_ is deep-copied. The content, sign, title, individual and custom arrays
		// are handed to the copy as the same references, because their setters only assign.
		Submit s = new Submit();
		byte[] dst = new byte[core_arr_.length];
		System.arraycopy(core_arr_, 0, dst, 0, dst.length);
		s.coreArray(dst);
		s.sid(sid());
		s.setClientSeq(clientSeq);
		s.setSysSeq(sysSeq);
		s.setClientID(clientID);
		// setMobile recounts mobileCount from the commas instead of copying the field.
		s.setMobile(mobile);
		s.setMsgFmt(msgFmt);
		s.setOverTime(overTime);
		s.setRecvTime(recvTime);
		s.setOptions(options);
		s.setLinkID(linkID);
		s.setMsgType(msgType);
		s.setContArray(cont);
		s.setSignArray(sign);
		s.setTitleArray(title);
		// This runs after setMsgFmt and setContArray. For an MMS format it overwrites the copied
		// content with the encoded rID.
		s.setRID(rID);
		s.setIndividualArray(individual);
		s.setProductID(productID);
		s.setGatewayID(gatewayID);
		s.setOperatorID(operatorID);
		s.setServiceCodeID(serviceCodeID);
		s.setServiceCode(serviceCode);
		s.setFeeType(feeType);
		s.setFeeValue(feeValue);
		s.setProvinceID(provinceID);
		s.setCityID(cityID);
		s.setCountyID(countyID);
		s.setLongCode(longCode);
		s.setPkTotal(pkTotal);
		s.setPkNumber(pkNumber);
		s.setCustomArray(custom);
		s.setSendTime(sendTime);
		s.setSendCount(sendCount);
		s.setSendGroupId(sendGroupId);
		s.setRemelt(remelt);
		return s;
	}

	/**
	 * A bit is set only for a field that is non-null and non-empty. MT_MMS, MT_NOBLK and MT_REPORT
	 * are never produced here.
	 */
	private short createOptions() {
		short optTemp = 0;
		if (linkID != null && linkID.length() > 0)
			optTemp |= MT_LINKID;
		if (sign != null && sign.length > 0)
			optTemp |= MT_SIGN;
		if (title != null && title.length > 0)
			optTemp |= MT_TITLE;
		if (rID != null && rID.length() > 0)
			optTemp |= MT_RID;
		if (individual != null && individual.length > 0)
			optTemp |= MT_INDIV;
		if (longCode != null && longCode.length() > 0)
			optTemp |= MT_LCODE;
		if (custom != null && custom.length > 0)
			optTemp |= MT_CUST;
		return optTemp;

	}

	// ------------ 以下为实体对象所需使用相关的输出和读取方法 ----------------------
	/**
	 * 直接使用对象提供的缓冲输出相关的字节数据
	 */
	public ByteBuffer write() {
		// The field bits of options are rebuilt from the field contents below before anything is
		// written. MT_MMS, MT_NOBLK and MT_REPORT, set through setOptions, updateOption or
		// setReportType, are kept.
		ByteBuffer b = ByteBuffer.wrap(BufferUtil.tmpBuffer());
		// 如果没有设置号码抛出异常
		if (getMobileCount() == 0)
			throw new RuntimeException("手机号码不能为空！");
		// 设置消息选项标识
		options = (short) ((options & (MT_MMS | MT_NOBLK | MT_REPORT)) | createOptions());

		// 写入数据部分
		b.putLong(clientSeq); // 客户流水号
		b.putLong(sysSeq); // 系统流水号
		b.putShort(clientID); // 客户ID
		b.putShort(mobileCount); // 手机号码个数
		if (mobileCount > 0)
			BufferUtil.putString(b, mobile); // 手机号码
		b.put(msgFmt); // 编码格式
		b.putInt(overTime); // 过期时间
		b.putInt(recvTime); // 收到时间
		// read() decides which optional fields follow from these bits. Each conditional put below
		// must keep the same order and the same bit as its counterpart in read(), or every later
		// field is read from the wrong offset.
		b.putShort(options); // 消息选项
		if ((options & MT_LINKID) == MT_LINKID)
			BufferUtil.putString(b, linkID);
		b.put(msgType); // 短信类型

		// A null content is written as length 0 followed by no bytes.
		b.putInt(cont != null ? cont.length : 0); // 长度域
		b.put(cont != null ? cont : "".getBytes()); // 短信内容

		if ((options & MT_SIGN) == MT_SIGN) {
			// Sign, title and individual carry a two-byte length, so each must stay within 32767
			// bytes for the cast and read() to agree. Content and custom carry a four-byte length.
			b.putShort((short) (sign != null ? sign.length : 0)); // 长度域
			b.put(sign != null ? sign : "".getBytes());// 短信签名
		}
		if ((options & MT_TITLE) == MT_TITLE) {
			b.putShort((short) (title != null ? title.length : 0)); // 长度域
			b.put(title != null ? title : "".getBytes()); // 标题
		}
		if ((options & MT_RID) == MT_RID)
			BufferUtil.putString(b, rID);
		if ((options & MT_INDIV) == MT_INDIV) {
			b.putShort((short) (individual != null ? individual.length : 0)); // 长度域
			b.put(individual != null ? individual : "".getBytes()); // 携带号码内容
		}
		b.putInt(productID); // 产品ID
		b.put(gatewayID); // 通道ID
		b.put(operatorID); // 运营商标识
		b.putShort(serviceCodeID); // 业务代码ID
		// 将string写入到字节中, 生成：[length][byte array]
		BufferUtil.putString(b, serviceCode);

		b.put(feeType); // 计费方式
		b.putInt(feeValue);
		b.put(provinceID); // 省份ID
		b.put(cityID); // 城市ID
		b.put(countyID); // 区县ID
		if ((options & MT_LCODE) == MT_LCODE)
			BufferUtil.putString(b, longCode); // 长号码
		b.put(pkTotal); // 长短信总条数
		b.put(pkNumber); // 长短信顺序号
		if ((options & MT_CUST) == MT_CUST) {
			b.putInt(custom != null ? custom.length : 0);
			b.put(custom != null ? custom : "".getBytes());
		}

		b.put(sendCount);
		b.putInt(sendTime);
		b.putInt(sendGroupId);
		b.put(remelt);

		// flip sets the limit to the end of what was written and the position to 0, ready for the
		// caller to read.
		b.flip();
		return b;
	}

	/**
	 * 读取相关的数据
	 */
	public void read(ByteBuffer b) {
		// 客户流水号
		clientSeq = b.getLong();
		// 系统流水号
		sysSeq = b.getLong();
		// 客户ID
		clientID = b.getShort();
		// 手机号码个数
		mobileCount = b.getShort();
		// 手机号码
		if (mobileCount > 0)
			mobile = BufferUtil.getString(b);
		// 编码格式
		msgFmt = b.get();
		// 过期时间
		overTime = b.getInt();
		// 收到时间
		recvTime = b.getInt();
		// 消息选项
		options = b.getShort();
		// A field whose bit is clear is not read and keeps whatever value this object already
		// held. A reused instance can therefore carry an old sign, title, rID, individual, long
		// code or custom value.
		if ((options & MT_LINKID) == MT_LINKID)
			linkID = BufferUtil.getString(b);
		// 短信类型
		msgType = b.get();

		// A negative length throws NegativeArraySizeException. A length past the end of the buffer
		// makes get throw BufferUnderflowException.
		int contLength = b.getInt();
		cont = new byte[contLength];
		b.get(cont);

		if ((options & MT_SIGN) == MT_SIGN) {
			short signLength = b.getShort();
			sign = new byte[signLength];
			b.get(sign);
		}
		if ((options & MT_TITLE) == MT_TITLE) {
			short titleLength = b.getShort();
			title = new byte[titleLength];
			b.get(title);
		}
		if ((options & MT_RID) == MT_RID)
			rID = BufferUtil.getString(b);
		if ((options & MT_INDIV) == MT_INDIV) {
			short individualLength = b.getShort();
			individual = new byte[individualLength];
			b.get(individual);
		}
		// 产品ID
		productID = b.getInt();
		// 通道ID
		gatewayID = b.get();
		// 运营商标识
		operatorID = b.get();
		// 业务代码ID
		serviceCodeID = b.getShort();
		// 从字节中读取string数据
		// 字节格式：[length][byte array]
		serviceCode = BufferUtil.getString(b);
		// 计费类型
		feeType = b.get();
		// 计费金额
		feeValue = b.getInt();
		// 省份ID
		provinceID = b.get();
		// 城市ID
		cityID = b.get();
		// 区县ID
		countyID = b.get();
		// 长号码
		if ((options & MT_LCODE) == MT_LCODE)
			longCode = BufferUtil.getString(b);
		// 长短信总条数
		pkTotal = b.get();
		// 长短信顺序号
		pkNumber = b.get();
		// 客户自定义字段
		if ((options & MT_CUST) == MT_CUST) {
			int customLength = b.getInt();
			custom = new byte[customLength];
			b.get(custom);
		}

		sendCount = b.get();

		sendTime = b.getInt();

		sendGroupId = b.getInt();

		remelt = b.get();

	}

	/**
	 * 字符串输出内容
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append(" clientSeq:").append(clientSeq);
		sb.append(" sysSeq:").append(sysSeq);
		sb.append(" clientID:").append(clientID);
		// 电话号码个数
		sb.append(" mobileCount:").append(mobileCount);

		sb.append(" mobile:").append(mobile);

		sb.append(" msgFmt:").append(msgFmt);
		// A time above 0 is formatted through Timestamp. 0 or a negative value prints as the raw
		// int.
		sb.append(" overTime:")
				.append(overTime > 0 ? (Object) Timestamp.getTime(overTime)
						: (Object) Integer.valueOf(overTime));
		sb.append(" recvTime:")
				.append(recvTime > 0 ? (Object) Timestamp.getTime(recvTime)
						: (Object) Integer.valueOf(recvTime));
		sb.append(" options:").append(options);
		sb.append(" linkID:").append(linkID);
		// 短信类型
		sb.append(" msgType:").append(msgType);
		// 短信的内容
		sb.append(" cont:").append(getCont());

		// 签名
		sb.append(" sign:").append(getSign());

		// 标题
		sb.append(" title:").append(getTitle());

		// rID
		sb.append(" rID:").append(rID);
		// individual
		sb.append(" individual:").append(getIndividual());

		sb.append(" productID:").append(productID);
		sb.append(" gatewayID:").append(gatewayID);
		sb.append(" operatorID:").append(operatorID);
		sb.append(" servicecodeID:").append(serviceCodeID);
		sb.append(" servicecode:").append(serviceCode);
		sb.append(" feeType:").append(feeType);
		sb.append(" feeValue:").append(feeValue);
		sb.append(" provinceID:").append(provinceID);
		sb.append(" cityID:").append(cityID);
		sb.append(" countyID:").append(countyID);
		sb.append(" longCode:").append(longCode);
		sb.append(" pkTotal:").append(pkTotal);
		sb.append(" pkNumber:").append(pkNumber);
		sb.append(" custom:").append(getCustom());

		sb.append(" sendCount:").append(sendCount);

		sb.append(" sendTime:")
				.append(sendTime > 0 ? (Object) Timestamp.getTime(sendTime)
						: (Object) Integer.valueOf(sendTime));

		sb.append(" sendGroupId:").append(sendGroupId);
		sb.append(" remelt:").append(remelt);

		return sb.toString();
	}

	/**
	 * 返回该记录的序列标识，作为缓存对象Key值
	 * 
	 * @return
	 */
	@Override
	public long cseq() {
		return clientSeq;
	}

	// ------------ 以下是实体对象的SET、GET方法 -----------------------------------

	/**
	 * @return the clientSeq
	 */
	public long getClientSeq() {
		return clientSeq;
	}

	/**
	 * @param clientSeq
	 *            the clientSeq to set
	 */
	public void setClientSeq(long clientSeq) {
		this.clientSeq = clientSeq;
	}

	/**
	 * @return the sysSeq
	 */
	public long getSysSeq() {
		return sysSeq;
	}

	/**
	 * @param sysSeq
	 *            the sysSeq to set
	 */
	public void setSysSeq(long sysSeq) {
		this.sysSeq = sysSeq;
	}

	/**
	 * @return the clientID
	 */
	public short getClientID() {
		return clientID;
	}

	/**
	 * @param clientID
	 *            the clientID to set
	 */
	public void setClientID(short clientID) {
		this.clientID = clientID;
	}

	/**
	 * @return the prior
	 */
	public byte getPrior() {
		return super.prior();
	}

	/**
	 * @param prior
	 *            the prior to set
	 */
	public void setPrior(byte prior) {
		super.prior(prior);
	}

	/**
	 * @return the productID
	 */
	public int getProductID() {
		return productID;
	}

	/**
	 * @param productID
	 *            the productID to set
	 */
	public void setProductID(int productID) {
		this.productID = productID;
	}

	/**
	 * @return the msgFmt
	 */
	public byte getMsgFmt() {
		return msgFmt;
	}

	/**
	 * @param msgFmt
	 *            the msgFmt to set
	 */
	public void setMsgFmt(byte msgFmt) {
		this.msgFmt = msgFmt;
	}

	/**
	 * @return the overTime
	 */
	public int getOverTime() {
		return overTime;
	}

	/**
	 * @param overTime
	 *            the overTime to set
	 */
	public void setOverTime(int overTime) {
		this.overTime = overTime;
	}

	/**
	 * @return the recvTime
	 */
	public int getRecvTime() {
		return recvTime;
	}

	/**
	 * @param recvTime
	 *            the recvTime to set
	 */
	public void setRecvTime(int recvTime) {
		this.recvTime = recvTime;
	}

	/**
	 * @return the options
	 */
	public short getOptions() {
		return options;
	}

	/**
	 * @param options
	 *            the options to set
	 */
	public void setOptions(short options) {
		this.options = options;
	}

	/**
	 * @return the msgType
	 */
	public byte getMsgType() {
		return msgType;
	}

	/**
	 * @param msgType
	 *            the msgType to set
	 */
	public void setMsgType(byte msgType) {
		this.msgType = msgType;
	}

	/**
	 * @return the pkNumber
	 */
	public byte getPkNumber() {
		return pkNumber;
	}

	/**
	 * @param pkNumber
	 *            the pkNumber to set
	 */
	public void setPkNumber(byte pkNumber) {
		this.pkNumber = pkNumber;
	}

	/**
	 * @return the pkTotal
	 */
	public byte getPkTotal() {
		return pkTotal;
	}

	/**
	 * @param pkTotal
	 *            the pkTotal to set
	 */
	public void setPkTotal(byte pkTotal) {
		this.pkTotal = pkTotal;
	}

	/**
	 * @return the linkID
	 */
	public String getLinkID() {
		return linkID;
	}

	/**
	 * @param linkID
	 *            the linkID to set
	 */
	public void setLinkID(String linkID) {
		this.linkID = linkID;
	}

	/**
	 * @return the mobileCount
	 */
	public short getMobileCount() {
		return mobileCount;
	}

	/**
	 * 获取所有的手机号码
	 * 
	 * @return
	 */
	public String getMobileAll() {
		return mobile;
	}

	/**
	 * @return the mobile
	 */
	public String[] getMobile() {
		// Returns null, not an empty array, when no number is set.
		if (mobile != null)
			return mobile.split(",");
		return null;
	}

	/**
	 * 设置所有需要发送信息的手机号码
	 * 
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
		// The count is the number of comma-separated parts. "a,b" gives 2, "a,b," also gives 2
		// because split drops trailing empty parts, and "" gives 1. A null mobile leaves the old
		// count unchanged.
		if (mobile != null)
			mobileCount = (short) mobile.split(",").length;
	}

	/**
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobileOne(String mobile) {
		this.mobile = mobile;
		// This counts as one number even if the string holds commas.
		if (mobile != null)
			mobileCount = 1;
	}

	/**
	 * @return the sign
	 */
	public byte[] getSignArray() {
		return sign;
	}

	/**
	 * @return the sign
	 */
	public String getSign() {
		return ProtocolUtil.bytes2Str(sign, msgFmt);
	}

	/**
	 * @param sign
	 *            the sign to set
	 */
	public void setSignArray(byte[] sign) {
		this.sign = sign;
	}

	/**
	 * @param sign
	 *            设置签名
	 */
	public void setSign(String sign) {
		// Encoding uses the current msgFmt, so set msgFmt before setSign, setTitle, setCont or
		// setIndividual. Changing msgFmt later does not re-encode bytes already stored, while the
		// getters decode with whatever msgFmt is current.
		setSignArray(ProtocolUtil.str2Bytes(sign, msgFmt));
	}

	/**
	 * @return the title
	 */
	public byte[] getTitleArray() {
		return title;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return ProtocolUtil.bytes2Str(title, msgFmt);
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitleArray(byte[] title) {
		this.title = title;
	}

	/**
	 * @param title
	 *            设置标题
	 */
	public void setTitle(String title) {
		setTitleArray(ProtocolUtil.str2Bytes(title, msgFmt));
	}

	/**
	 * @return the cont
	 */
	public String getCont() {
		return ProtocolUtil.bytes2Str(cont, msgFmt);
	}

	/**
	 * @return the cont
	 */
	public byte[] getContArray() {
		return cont;
	}

	/**
	 * @param content
	 *            the cont to set
	 */
	public void setCont(String content) {
		setContArray(ProtocolUtil.str2Bytes(content, msgFmt));
	}

	/**
	 * @param cont
	 *            the cont to set
	 */
	public void setContArray(byte[] cont) {
		this.cont = cont;
	}

	/**
	 * 携带号码,若有多个使用,分隔
	 * 
	 * @return
	 */
	public String getIndividual() {
		return ProtocolUtil.bytes2Str(individual, msgFmt);
	}

	/**
	 * 携带号码,若有多个使用,分隔
	 * 
	 * @param individual
	 */
	public void setIndividual(String individual) {
		setIndividualArray(ProtocolUtil.str2Bytes(individual, msgFmt));
	}

	/**
	 * 获取携带号码数组
	 * 
	 * @return
	 */
	public byte[] getIndividualArray() {
		return individual;
	}

	/**
	 * 设置携带号码数组
	 * 
	 * @param individual
	 */
	public void setIndividualArray(byte[] individual) {
		this.individual = individual;
	}

	/**
	 * @return the gatewayID
	 */
	public byte getGatewayID() {
		return gatewayID;
	}

	/**
	 * @param gatewayID
	 *            the gatewayID to set
	 */
	public void setGatewayID(byte gatewayID) {
		this.gatewayID = gatewayID;
	}

	/**
	 * @return the operatorID
	 */
	public byte getOperatorID() {
		return operatorID;
	}

	/**
	 * @param operatorID
	 *            the operatorID to set
	 */
	public void setOperatorID(byte operatorID) {
		this.operatorID = operatorID;
	}

	/**
	 * @return the servicecodeID
	 */
	public short getServiceCodeID() {
		return serviceCodeID;
	}

	/**
	 * @param servicecodeID
	 *            the servicecodeID to set
	 */
	public void setServiceCodeID(short servicecodeID) {
		this.serviceCodeID = servicecodeID;
	}

	/**
	 * @return the feeType
	 */
	public byte getFeeType() {
		return feeType;
	}

	/**
	 * @param feeType
	 *            the feeType to set
	 */
	public void setFeeType(byte feeType) {
		this.feeType = feeType;
	}

	/**
	 * @return the feeValue
	 */
	public int getFeeValue() {
		return feeValue;
	}

	/**
	 * @param feeValue
	 *            the feeValue to set
	 */
	public void setFeeValue(int feeValue) {
		this.feeValue = feeValue;
	}

	/**
	 * @return the longCode
	 */
	public String getLongCode() {
		return longCode;
	}

	/**
	 * @param longCode
	 *            the longCode to set
	 */
	public void setLongCode(String longCode) {
		// Null becomes "", which createOptions treats as absent, so MT_LCODE is left out on the
		// next write.
		if (longCode != null)
			this.longCode = longCode;
		else
			this.longCode = "";
	}

	/**
	 * @return the servicecode
	 */
	public String getServiceCode() {
		return serviceCode;
	}

	/**
	 * @param servicecode
	 *            the servicecode to set
	 */
	public void setServiceCode(String servicecode) {
		this.serviceCode = servicecode;
	}

	/**
	 * 获取用户自定义字段
	 * 
	 * @return
	 */
	public byte[] getCustomArray() {
		return custom;
	}

	/**
	 * 获取用户自定义字段
	 * 
	 * @return
	 */
	public String getCustom() {
		return ProtocolUtil.bytes2StrGBK(custom, msgFmt); // 转换为GBK编码
	}

	/**
	 * 设置用户自定义字段
	 * 
	 * @param custom
	 */
	public void setCustomArray(byte[] custom) {
		this.custom = custom;
	}

	/**
	 * 设置用户自定义字段
	 * 
	 * @param custom
	 */
	public void setCustom(String custom) {
		// Custom uses the GBK variants of the conversion, unlike the other text fields.
		setCustomArray(ProtocolUtil.str2BytesGBK(custom, msgFmt)); // 转换为GBK编码
	}

	/**
	 * @return the sendTime
	 */
	public int getSendTime() {
		return sendTime;
	}

	/**
	 * @param sendTime
	 *            the sendTime to set
	 */
	public void setSendTime(int sendTime) {
		this.sendTime = sendTime;
	}

	@Override
	public void dataArray(byte[] darr) {
		// wrap shares darr without copying it, and read starts at position 0.
		ByteBuffer b = ByteBuffer.wrap(darr);
		read(b);
	}

	/**
	 * @param reportType
	 *            the reportType to set
	 */
	public void setReportType(byte reportType) {
		// Any non-zero value sets the bit, so getReportType returns 1 rather than the value passed
		// in.
		if (reportType == 0) {
			updateOption(Submit.MT_REPORT, false);
		} else {
			updateOption(Submit.MT_REPORT, true);
		}
	}

	/**
	 * @return the reportType
	 */
	public byte getReportType() {
		if ((options & Submit.MT_REPORT) != 0) {
			return 1;
		}
		return 0;
	}

	/**
	 * 更新选项
	 * 
	 * @param option
	 * @param set
	 */
	public void updateOption(short option, boolean set) {
		short temp = 0;
		// The casts keep the result within 16 bits. | and ~ on shorts work on int.
		if (set) {
			// 如果是true，走设置位逻辑
			temp = (short) (options | option);
		} else {
			// 如果是false，走清除位逻辑
			temp = (short) (options & ~option);
		}
		options = temp;
	}

	/**
	 * @return the sendCount
	 */
	public byte getSendCount() {
		return sendCount;
	}

	/**
	 * @param sendCount
	 *            the sendCount to set
	 */
	public void setSendCount(byte sendCount) {
		this.sendCount = sendCount;
	}

	@Override
	public String toDataString() {
		return null;
	}

	public void setSendGroupId(int sendGroupId) {
		this.sendGroupId = sendGroupId;
	}

	public int getSendGroupId() {
		return sendGroupId;
	}

	/**
	 * @return the provinceID
	 */
	public byte getProvinceID() {
		return provinceID;
	}

	/**
	 * @param provinceID
	 *            the provinceID to set
	 */
	public void setProvinceID(byte provinceID) {
		this.provinceID = provinceID;
	}

	/**
	 * @return the cityID
	 */
	public byte getCityID() {
		return cityID;
	}

	/**
	 * @param cityID
	 *            the cityID to set
	 */
	public void setCityID(byte cityID) {
		this.cityID = cityID;
	}

	/**
	 * @return the countyID
	 */
	public byte getCountyID() {
		return countyID;
	}

	/**
	 * @param countyID
	 *            the countyID to set
	 */
	public void setCountyID(byte countyID) {
		this.countyID = countyID;
	}

	/**
	 * @return the rID
	 */
	public String getRID() {
		return rID;
	}

	/**
	 * @param rID
	 *            the rID to set
	 */
	public void setRID(String rID) {
		// When msgFmt marks MMS, the rID text is also stored as the content, encoded with msgFmt.
		this.rID = rID;
		// 如果是彩信, 那么把rID当做内容存储
		if (ProtocolUtil.isMms(msgFmt))
			setCont(this.rID);
	}

	/**
	 * @param mobileCount
	 *            the mobileCount to set
	 */
	public void setMobileCount(short mobileCount) {
		this.mobileCount = mobileCount;
	}

	/**
	 * @return the remelt
	 */
	public byte getRemelt() {
		return remelt;
	}

	/**
	 * @param remelt
	 *            the remelt to set
	 */
	public void setRemelt(byte remelt) {
		this.remelt = remelt;
	}

	/**
	 * @return the remeltCount
	 */
	public byte getRemeltCount() {
		// 因为用高4Bit做了无符号整数运算，所以这里转换成int来做无符号运算
		return (byte) ((int) (remelt >>> 4) & 15);
	}

	/**
	 * @param hremelt
	 *            the remeltCount to set
	 */
	public void setRemeltCount(byte hremelt) {
		// A count outside 0..15 does not fit the high nibble and is stored as 0.
		if (hremelt < 0 || hremelt > 15)
			hremelt = 0;
		// 获取高4位
		byte flagH = (byte) (hremelt << 4);
		// 获取低4位
		byte flagL = (byte) (remelt & REMELT_TYPE);
		// Example: count 10 and type 3 give 0xA3, stored as the byte -93. getRemeltCount shifts
		// the sign-extended int right by 4 and masks with 15, which turns 0x0FFFFFFA back into 10.
		remelt = (byte) (flagH | flagL);
	}

	/**
	 * @return the remeltType
	 */
	public byte getRemeltType() {
		return (byte) (remelt & REMELT_TYPE);
	}

	/**
	 * @param lremelt
	 *            the remeltType to set
	 */
	public void setRemeltType(byte lremelt) {
		// A type outside 0..15 would spill into the count nibble, so it is stored as 0.
		if (lremelt < 0 || lremelt > 15)
			lremelt = 0;
		// 获取低4位
		byte flagL = lremelt;
		// 获取高4位
		byte flagH = (byte) (remelt & REMELT_COUNT);
		// Masking with REMELT_COUNT keeps the existing count and replaces only the type.
		remelt = (byte) (flagH | flagL);
	}

	/**
	 * 是否为路由短信
	 * 
	 * @return
	 */
	public boolean isRoute() {
		// gatewayID is a signed byte, so only 1..127 count as routed. 0 and values stored as
		// negative do not.
		return this.gatewayID > 0;
	}

}
