/*
 * Entity base that adds an optional sid byte array to the packed core fields it inherits from
 * CoreImpl. Subclasses supply the data payload. DefaultFactory picks Submit, Resp, Deliver or
 * Report from flag bits. Static helpers format dates, replace substrings and shorten long message
 * text.
 */
package com.altaza.base.persist;

import com.altaza.base.IEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 缺省实现的处理包
 */
public abstract class AbstractEntity extends CoreImpl implements IEntity {
	public static final short MESSAGEFORMAT_ASCII = 0; // ASCII
	public static final short MESSAGEFORMAT_SMSWRITECARD = 3; // SMS
																// WRITECARD
	public static final short MESSAGEFORMAT_BINARY = 4;// SMS BINARY
	public static final short MESSAGEFORMAT_UCS2 = 8;// 移动通信中是以16进制数表示的没两个字节数表示一个汉字
	public static final short MESSAGEFORMAT_GBK = 15;// GBK
	public static final short MESSAGEFORMAT_MMS = 30; // MMS
	public static final short MESSAGEFORMAT_WAPPUSH = 31; // WAPPUSH
	public static final short MESSAGEFORMAT_LONGSMS = 32; // 长短信转换后短信类型
	public static final short MESSAGEFORMAT_INDIVIDUAL = 33; // 行业应用类型
	public static final short MESSAGEFORMAT_INDIVIDUAL_SMS = 34; // 行业应用短信类型
	public static final short MESSAGEFORMAT_DES_SMS = 41; // 加密的短信
	public static final short MESSAGEFORMAT_DES_LONGSMS = 42; // 加密的长短信

	/**
	 * Stays null until set, and sid() reads 0 while it is null.
	 */
	protected byte[] sid_arr_ = null;

	public byte[] sidArray() {
		return sid_arr_;
	}

	/**
	 * Stores the caller's array itself, so a later sid(long) writes into that same array.
	 */
	public void sidArray(byte[] sidarr) {
		sid_arr_ = sidarr;
	}

	public long sid() {
		if (sid_arr_ == null)
			return 0;
		return SID.bytes(sid_arr_);
	}

	public void sid(long s) {
		// Allocates SID.LEN bytes on first use and then writes s through SID.bytes starting at
		// offset 0.
		if (sid_arr_ == null)
			sid_arr_ = new byte[SID.LEN];
		SID.bytes(s, sid_arr_, 0);
	}

	public byte[] coreArray() {
		return core_arr_;
	}

	public void coreArray(byte[] carr) {
		core_arr_ = carr;
	}

	public abstract byte[] dataArray();

	public abstract void dataArray(byte[] data);

	public abstract String toDataString();

	/**
	 * Both create methods test bits in the order MT, RESP, MO, RPT, so a flag carrying several
	 * type bits gets the first match, and none gives null.
	 */
	public static class DefaultFactory implements IEntity.IEntityFactory {
		public IEntity create(byte[] core) {
			// The core bytes are wrapped without copying. A null or shorter-than-CORE_LEN array
			// reads as flag -1, with every bit set.
			CoreImpl c = CoreImpl.wrap(core);
			if (c.isSubmit())
				return new Submit();
			else if ((c.flag() & ET_RESP) != 0)
				return new Resp();
			else if ((c.flag() & ET_MO) != 0)
				return new Deliver();
			else if ((c.flag() & ET_RPT) != 0)
				return new Report();
			return null;
		}

		public IEntity create(int flag) {
			if ((flag & ET_MT) != 0)
				return new Submit();
			else if ((flag & ET_RESP) != 0)
				return new Resp();
			else if ((flag & ET_MO) != 0)
				return new Deliver();
			else if ((flag & ET_RPT) != 0)
				return new Report();
			return null;
		}
	}

	public int timing() {
		return 0;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		// Appended after the core fields that CoreImpl.toString prints.
		sb.append("sidNo :").append(sid()).append("\t");
		return sb.toString();
	}

	/***************************************************************************
	 * 日期格式化yyyy-MM-dd HH:mm:ss 格式
	 * 
	 * @param dt
	 * @return
	 */
	public static String formatDate(Date dt) {
		return formatDate(dt, "yyyy-MM-dd HH:mm:ss");
	}

	/***************************************************************************
	 * 日期格式化
	 * 
	 * @param dt
	 * @param sf
	 *            java.text.*中的日期格式
	 * @return
	 */
	public static String formatDate(Date dt, String sf) {
		// A new formatter on each call means no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat sdf = new SimpleDateFormat(sf);
		return sdf.format(dt);
	}

	/**
	 * 替换strSource中的所有strFrom为strTo
	 * 
	 * @param strSource
	 *            String
	 * @param strFrom
	 *            String
	 * @param strTo
	 *            String
	 * @return String
	 */
	public static String replaceString(String strSource, String strFrom, String strTo) {
		// Builds the result piece by piece. For example, ("a-b-c", "-", "+") gives "a+b+c".
		// strFrom must be non-empty, because indexOf of an empty string matches at 0 on every
		// pass.
		String strDest = "";
		int intFromLen = strFrom.length();
		int intPos;
		while ((intPos = strSource.indexOf(strFrom)) != -1) {
			strDest = strDest + strSource.substring(0, intPos);
			strDest = strDest + strTo;
			strSource = strSource.substring(intPos + intFromLen);
		}
		strDest = strDest + strSource;
		return strDest;
	}

	/**
	 * 截取短信，不超过140位，保留全信
	 * 
	 * @param strSource
	 *            String
	 * @param MessageLength
	 *            int
	 * @return String
	 */
	public static String subString(String strSource, int MessageLength) {
		StringBuffer content = new StringBuffer();
		// The decision rests on the MessageLength argument, not the string's own length. For
		// example, with 200 the result is the first 60 characters, "……", then the last 10, which
		// is 72 characters. strSource then needs at least 60 characters, or substring throws.
		if (MessageLength > 140) {
			content.append(strSource.substring(0, 60)).append("……").append(strSource.substring(strSource.length() - 10));
		} else {
			content.append(strSource);
		}
		return content.toString();
	}
}
