/*
 * Stores a string in a ByteBuffer as a base-128 length, low seven bits first with the high bit
 * meaning another length byte follows, and then the default-charset bytes; getString reverses
 * putString.
 */
package com.altaza.base.util;

import java.nio.ByteBuffer;

/**
 * Buffer数据操作类
 * <br>
 * 增加对字符串的存取支持
 * <br>
 * 对字符串的解析是用变长int标识长度，使用平台默认编码
 */
public class BufferUtil
{
	/**
	 * 写入变长长度前缀及字符串内容，空字符串只写入长度0
	 */
	public static void putString(ByteBuffer buf, String str)
	{
		if (str == null || str.length() == 0)
		{
			buf.put((byte) 0);
			return;
		}

		byte[] dt = str.getBytes();
		int len = dt.length;
		do
		{
			// For 300 bytes, 300 & 0x7f is 44, written as 0xAC with the high bit set, and then 300
			// >> 7 writes 2.
			byte val = (byte) (0x7f & len);
			if( len > 127 )
				val |= 0x80;
			buf.put(val);
			len >>= 7;
		}
		while (len != 0);
		buf.put(dt);
	}

	/**
	 * 对应putString<br>
	 * 可以解析5byte变长整数以内的字符串
	 */
	public static String getString(ByteBuffer buf)
	{
		int len = 0;
		for (int i = 0; i < 5; ++i)
		{
			byte val = buf.get();
			len |= ((val & 0x7f) << (7 * i));
			if ((val & 0x80) == 0)
				break;
		}
		// A zero length returns null, so both empty and null strings read back as null.
		if (len > 0)
		{
			String res = new String(buf.array(), buf.arrayOffset() + buf.position(), len);
			buf.position(buf.position() + len);
			return res;
		}
		return null;
	}
	
	public static byte[] tmpBuffer()
	{
		return tbuf_.get();
	}

	final static ThreadLocal<byte[]> tbuf_ = new ThreadLocal<byte[]>() {
		@Override
		protected byte[] initialValue()
		{
			return new byte[65536];
		}
	};
};
