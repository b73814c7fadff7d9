/*
 * These tests check BufferUtil's strings, each written as a varint length followed by its bytes.
 * Two strings written back to back must read back in order, and null or empty strings must read
 * back as null.
 */
package com.altaza.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;

import org.junit.Test;

public class BufferUtilTest {

	@Test
	public void varintStringRoundTrip() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 300; i++)
			sb.append((char) ('a' + i % 26));
		ByteBuffer b = ByteBuffer.allocate(400);
		BufferUtil.putString(b, sb.toString());
		BufferUtil.putString(b, "next");
		// 300 needs two varint bytes, 0xAC then 0x02, so the long string takes 302 bytes; "next"
		// takes 1 plus 4.
		assertEquals(302 + 5, b.position());
		assertEquals((byte) 0xAC, b.get(0));
		assertEquals(0x02, b.get(1));
		b.flip();
		assertEquals(sb.toString(), BufferUtil.getString(b));
		assertEquals("next", BufferUtil.getString(b));
	}

	@Test
	public void nullAndEmptyReadBackAsNull() {
		ByteBuffer b = ByteBuffer.allocate(8);
		BufferUtil.putString(b, null);
		BufferUtil.putString(b, "");
		// null and "" each write a single byte.
		assertEquals(2, b.position());
		b.flip();
		assertNull(BufferUtil.getString(b));
		assertNull(BufferUtil.getString(b));
	}
}
