/*
 * These tests check ProtocolUtil's conversion between text and bytes for each message format code.
 * Long formats have a header that decoding must skip. WAP push bytes have a fixed prefix that
 * decoding must drop. The GBK-only helpers ignore the format. Only formats 30 and 33 count as MMS.
 */
package com.altaza.base.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.junit.Test;

public class ProtocolUtilTest {
	static final byte GBK = 15, UCS2 = 8, WAPPUSH = 31, LONGSMS = 32, DES_LONGSMS = 42;

	/**
	 * Concatenates head and body into one new array, as used to build a framed message.
	 */
	static byte[] join(byte[] head, byte[] body) {
		return ByteBuffer.allocate(head.length + body.length).put(head).put(body).array();
	}

	@Test
	public void gbkAndUcs2RoundTrip() {
		byte[] gbk = ProtocolUtil.str2Bytes("测试短信", GBK);
		assertArrayEquals("测试短信".getBytes(Charset.forName("GBK")), gbk);
		assertEquals("测试短信", ProtocolUtil.bytes2Str(gbk, GBK));
		byte[] ucs2 = ProtocolUtil.str2Bytes("短信", UCS2);
		// UCS2 is big-endian at two bytes per character, with no byte-order mark.
		assertArrayEquals(new byte[] { 0x77, (byte) 0xED, 0x4F, (byte) 0xE1 }, ucs2);
		assertEquals("短信", ProtocolUtil.bytes2Str(ucs2, UCS2));
		// LONGSMS encodes exactly like UCS2 and adds no header when encoding.
		assertArrayEquals(ucs2, ProtocolUtil.str2Bytes("短信", LONGSMS));
		assertEquals(0, ProtocolUtil.str2Bytes("", UCS2).length);
	}

	@Test
	public void longFormatsSkipTheirHeader() {
		byte[] body = ProtocolUtil.str2Bytes("短信", UCS2);
		// Each header's first byte gives the count of bytes after it: 5 here, and 6 in the next
		// line. Decoding skips that byte plus that many more.
		assertEquals("短信", ProtocolUtil.bytes2Str(join(new byte[] { 5, 0, 3, 1, 2, 1 }, body), LONGSMS));
		assertEquals("短信", ProtocolUtil.bytes2Str(join(new byte[] { 6, 8, 4, 0, 1, 2, 1 }, body), DES_LONGSMS));
		// A LONGSMS body with no header still decodes to the same text.
		assertEquals("短信", ProtocolUtil.bytes2Str(body, LONGSMS));
	}

	@Test
	public void wapPushDropsItsPrefix() {
		byte[] prefix = { 0x06, 0x05, 0x04, 0x0B, (byte) 0x84, 0x23, (byte) 0xF0, (byte) 0xDC, 0x06, 0x01, (byte) 0xAE,
				0x02, 0x05, 0x6A, 0x00, 0x45, (byte) 0xC6, 0x0C, 0x03 };
		byte[] url = "wap.cn/页".getBytes(Charset.forName("UTF-8"));
		// After the prefix is removed, the URL is decoded as UTF-8.
		assertEquals("wap.cn/页", ProtocolUtil.bytes2Str(join(prefix, url), WAPPUSH));
		// Bytes without the prefix are decoded as GBK.
		assertEquals("测试", ProtocolUtil.bytes2Str("测试".getBytes(Charset.forName("GBK")), WAPPUSH));
	}

	@Test
	public void customUsesGbkForEveryFormat() {
		byte[] gbk = "自定义".getBytes(Charset.forName("GBK"));
		// The GBK variants use GBK whatever format code is passed.
		assertArrayEquals(gbk, ProtocolUtil.str2BytesGBK("自定义", UCS2));
		assertEquals("自定义", ProtocolUtil.bytes2StrGBK(gbk, UCS2));
		assertEquals("自定义", ProtocolUtil.bytes2StrGBK(gbk, LONGSMS));
	}

	@Test
	public void onlyMmsAndIndividualAreMms() {
		assertTrue(ProtocolUtil.isMms((short) 30));
		assertTrue(ProtocolUtil.isMms((short) 33));
		assertFalse(ProtocolUtil.isMms((short) 34));
		assertFalse(ProtocolUtil.isMms((short) 15));
	}
}
