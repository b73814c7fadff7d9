/*
 * Packs an entity's routing fields into a fixed byte array: flag, timestamp, priority, proc, lcell
 * and three counters. Getters return a default when the array is null or shorter than CORE_LEN.
 * Setters call check() first, which allocates only when the array is null. The type, phase and
 * mark helpers are bit tests over flag(), and updateFlag does a read-modify-write of it.
 */
package com.altaza.base.persist;

import com.altaza.base.ICore;
import com.altaza.base.IEntity;
import com.altaza.base.util.Timestamp;

public class CoreImpl implements ICore {
	// /////////////////////////////////////////
	// flag coreArray[0-3], 32bit
	// times coreArray[4-7], 32bit
	//
	// prior coreArray[8]{0-3}, 4bit
	// proc coreArray[8-9]{4-15}, 12bit
	// lcell coreArray[10-11], 10bit
	//
	// splitCount coreArray[12], 8bit
	// respCount coreArray[13], 8bit
	// rptCount coreArray[14], 8bit
	//
	public static final int CORE_LEN = 15;
	/**
	 * Added to CORE_LEN in length(), so a default array is 23 bytes. The accessors touch only
	 * bytes 0 to 14.
	 */
	public static final int ADDRESS_LEN = 8;

	protected byte[] core_arr_ = null;

	/**
	 * Allocates a zeroed array. The protected constructor and wrap instead share the caller's
	 * array, so writes reach the caller's bytes.
	 */
	public CoreImpl() {
		check();
	}

	protected CoreImpl(byte[] arr) {
		core_arr_ = arr;
	}

	public static CoreImpl wrap(byte[] arr) {
		return new CoreImpl(arr);
	}

	public int length() {
		return (0 + ADDRESS_LEN + CORE_LEN);
	}

	/**
	 * A non-null array that is too short is kept, and every setter then leaves it unchanged.
	 */
	protected void check() {
		if (core_arr_ == null)
			core_arr_ = new byte[length()];
	}

	/**
	 * Big-endian: for example, bytes 00 00 01 02 give 258. Without a usable array the result is
	 * -1, which bit tests read as all flags set.
	 */
	public int flag() {
		int flg = -1;
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			flg = core_arr_[0] & 0xff;
			flg <<= 8;
			flg |= (core_arr_[1] & 0xff);
			flg <<= 8;
			flg |= (core_arr_[2] & 0xff);
			flg <<= 8;
			flg |= (core_arr_[3] & 0xff);
		}
		return flg;
	}

	public int flag(int flg) {
		check();
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			core_arr_[0] = (byte) ((flg & 0xff000000)>>24);
			core_arr_[1] = (byte) ((flg & 0x00ff0000)>>16);
			core_arr_[2] = (byte) ((flg & 0x0000ff00)>>8);
			core_arr_[3] = (byte) ((flg & 0x000000ff));

			return flg;
		}
		return -1;
	}

	/**
	 * Same big-endian layout as flag, but the fallback is 0.
	 */
	public int times() {
		int ts = 0;
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			ts = core_arr_[4] & 0xff;
			ts <<= 8;
			ts |= (core_arr_[5] & 0xff);
			ts <<= 8;
			ts |= (core_arr_[6] & 0xff);
			ts <<= 8;
			ts |= (core_arr_[7] & 0xff);
		}
		return ts;
	}

	public int times(int ts) {
		check();
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			core_arr_[4] = (byte) ((ts & 0xff000000)>>24);
			core_arr_[5] = (byte) ((ts & 0x00ff0000)>>16);
			core_arr_[6] = (byte) ((ts & 0x0000ff00)>>8);
			core_arr_[7] = (byte) ((ts & 0x000000ff));
			return ts;
		}
		return 0;
	}

	/**
	 * The high nibble of byte 8 holds 15 minus the priority. Stored 12 reads as 3, and with no
	 * array the -1 fallback reads as 16.
	 */
	public byte prior() {
		byte p = -1;
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN))
			p = (byte) ((core_arr_[8] & 0xf0) >> 4);
		return (byte) (15 - p);
	}

	/**
	 * Returns the stored, inverted nibble rather than the argument: prior(3) stores and returns
	 * 12. Only 0 to 15 fit in the nibble.
	 */
	public byte prior(byte p) {
		check();
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			p = (byte) (15 - p);
			core_arr_[8] &= 0x0f;
			core_arr_[8] |= ((p << 4) & 0xf0);
			return p;
		}
		return -1;
	}

	/**
	 * Twelve bits: the low nibble of byte 8 above byte 9. For example, 0x23 and 0x45 give 0x345,
	 * which is 837, with the priority nibble masked off.
	 */
	public short proc() {
		short p = 0;
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			p = (short) (core_arr_[8] & 0x0f);
			p <<= 8;
			p |= (((short) core_arr_[9]) & 0xff);
		}
		return p;
	}

	public short proc(short p) {
		check();
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			// Keeps byte 8's high nibble so the priority survives. Values above 0xFFF lose their
			// upper bits.
			core_arr_[8] &= 0xf0;
			core_arr_[8] |= ((p >> 8) & 0x0f);
			core_arr_[9] &= (byte) 0;
			core_arr_[9] |= (byte) (p & 0xff);
			return p;
		}
		return 0;
	}

	/**
	 * Ten bits: all of byte 10 forms the high eight. Byte 10 = 0x05 and byte 11 = 0xC0 give (5 <<
	 * 2) | 3, which is 23.
	 */
	public short lcell() {
		short lc = 0;
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			lc = (short) (core_arr_[10] & 0xff);
			lc <<= 2;
			// the low two bits are kept in the top bits of byte 11
			lc |= ((core_arr_[11] >> 6) & 0x03);
		}
		return lc;
	}

	public short lcell(short lc) {
		check();
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			core_arr_[10] &= (byte) 0;
			// Bits 2 to 9 go into byte 10, and the mask on byte 11 keeps its low six bits. Values
			// above 1023 are cut to ten bits.
			core_arr_[10] |= ((lc >> 2) & 0xFF);
			core_arr_[11] &= 0x3f;
			core_arr_[11] |= ((lc & 0x03) << 6);
			return lc;
		}
		return 0;
	}

	/**
	 * The three counters are unsigned bytes, 0 to 255. Their setters store only the low eight
	 * bits, so 300 becomes 44, and they always return 0.
	 */
	public int splitCount() {
		int s = 0;
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			s = core_arr_[12] & 0xff;
		}
		return s;
	}

	public int splitCount(int s) {
		check();
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			core_arr_[12] = (byte) s;
		}
		return 0;
	}

	public int respCount() {
		int r = 0;
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			r = core_arr_[13] & 0xff;
		}
		return r;
	}

	public int respCount(int r) {
		check();
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			core_arr_[13] = (byte) r;
		}
		return 0;
	}

	public int rptCount() {
		int r = 0;
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			r = core_arr_[14] & 0xff;
		}
		return r;
	}

	public int rptCount(int r) {
		check();
		if ((core_arr_ != null) && (core_arr_.length >= CORE_LEN)) {
			core_arr_[14] = (byte) r;
		}
		return 0;
	}

	// 最新最简接口
	
	/**
	 * 获得实体类型，增加mms判断
	 * @return
	 */
	public int getType() {
		// mms单独判断
		int emtype = 0;
		// The EM_TYPE bit is carried over and joined with the first entity type bit found, in the
		// order MT, RESP, RPT, MO. This order differs from DefaultFactory's. With no type bit the
		// result is 0.
		if (IEntity.EM_TYPE == (IEntity.EM_TYPE & flag())) {
			emtype = IEntity.EM_TYPE;
		} else {
			emtype = 0;
		}
		if (IEntity.ET_MT == (IEntity.ET_MT & flag())) {
			return IEntity.ET_MT | emtype;
		} else if (IEntity.ET_RESP == (IEntity.ET_RESP & flag())) {
			return IEntity.ET_RESP | emtype;
		} else if (IEntity.ET_RPT == (IEntity.ET_RPT & flag())) {
			return IEntity.ET_RPT | emtype;
		} else if (IEntity.ET_MO == (IEntity.ET_MO & flag())) {
			return IEntity.ET_MO | emtype;
		}
		return 0;
	}
	
	/**
	 * Only the four type constants are accepted, and any other value throws. The bits are ORed in,
	 * so earlier type bits stay set. Adding MT to a RESP flag leaves both, and getType then
	 * reports MT.
	 */
	public void setType(int entityType, int messageType) throws Exception {
		int type = 0;
		switch (entityType) {
		case IEntity.ET_MT:
			type = IEntity.ET_MT;
			break;
		case IEntity.ET_RESP:
			type = IEntity.ET_RESP;
			break;
		case IEntity.ET_RPT:
			type = IEntity.ET_RPT;
			break;
		case IEntity.ET_MO:
			type = IEntity.ET_MO;
			break;
		default:
			throw new Exception("Core setType() error");
		}
		if (IEntity.EM_TYPE == (IEntity.EM_TYPE & messageType)) {
			type |= IEntity.EM_TYPE;
		}
		updateFlag(type, true);
	}
	
	/**
	 * Checked in the order RESP, SEND, PROC. A flag with none of these bits reports EP_RECV.
	 */
	public int getPhase() {
		if (IEntity.EP_RESP == (IEntity.EP_RESP & flag())) {
			return IEntity.EP_RESP;
		} else if (IEntity.EP_SEND == (IEntity.EP_SEND & flag())) {
			return IEntity.EP_SEND;
		} else if (IEntity.EP_PROC == (IEntity.EP_PROC & flag())) {
			return IEntity.EP_PROC;
		}
		return IEntity.EP_RECV;
	}

	/**
	 * 消息是否有过滞留
	 * @return
	 */
	public boolean isStateRemelt() {
		if (IEntity.ES_REMELT == (IEntity.ES_REMELT & flag())) {
			return true;
		}
		return false;
	}
	
	/**
	 * 点对点灾备标记是否方向回置等待回应 每次重新建立连接时 需要判断此标志 发送或发送等待回应
	 * 并需要发送标记为false
	 * @return
	 */
	public boolean isMarkRemelt() {
		if (IEntity.EM_REMELT == (IEntity.EM_REMELT & flag())) {
			return true;
		}
		return false;
	}

	/**
	 * 设置点对点灾备标记是否方向回置等待回应
	 * @param mark
	 */
	public void setMarkRemelt(boolean mark) {
		updateFlag(IEntity.EM_REMELT, mark);
	}
	
	/**
	 * 消息设置flag位操作接口
	 * @param flag
	 *            待操作的flag标志位
	 * @param set
	 *            置true 清false
	 */
	public void updateFlag(int flag, boolean set) {
		// For example, with flag 0b0101, setting 0b0010 gives 0b0111, and clearing 0b0100 gives
		// 0b0001.
		int temp = 0;
		if (set) {
			temp = flag() | flag;
		} else {
			temp = flag() & ~flag;
		}
		flag(temp);
	}

	
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("flag :").append(Integer.toBinaryString(flag())).append("\t");
		// Nonzero times are formatted through Timestamp.getTime. Zero and negative values print as
		// raw numbers.
		sb.append("time :").append(times() > 0 ? (Object) Timestamp.getTime(times()) : (Object) Integer.valueOf(times())).append("\t");
		sb.append("prior:").append(prior()).append("\t");
		sb.append("proc :").append(proc()).append("\t");
		sb.append("lcell:").append(lcell()).append("\t");
		return sb.toString();
	}

	/**
	 * Each predicate tests one bit on its own, so several can be true at once.
	 */
	public boolean isSubmit() {
		return (flag() & IEntity.ET_MT) != 0;
	}

	public boolean isReport() {
		return (flag() & IEntity.ET_RPT) != 0;
	}

	public boolean isDeliver() {
		return (flag() & IEntity.ET_MO) != 0;
	}

	public boolean isResponse() {
		return (flag() & IEntity.ET_RESP) != 0;
	}

	public boolean isMMS() {
		return (flag() & IEntity.EM_TYPE) != 0;
	}
	
	
	@Override
	protected ICore clone() throws CloneNotSupportedException {
		// Allocates an array and then replaces it with a byte-for-byte copy. The result is always
		// a plain CoreImpl, even when a subclass is cloned.
		CoreImpl core = new CoreImpl();
		core.core_arr_ = new byte[this.core_arr_.length];
		for (int i = 0; i < this.core_arr_.length; i++) {
			core.core_arr_[i] = this.core_arr_[i];
		}
		return core;
	}

}// class CoreImpl
