/*
 * These tests check how SID packs an id into a long: the low 18 bits are a counter, bits 18 to 23
 * hold a 6-bit node id, and bits 24 and up hold the current Lxt second. They also check the fixed
 * 7-byte form of an id, both standalone and on a Submit.
 */
package com.altaza.base.persist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.altaza.base.util.Timestamp;

import java.util.Arrays;

import org.junit.Test;

public class SIDTest {

	@Test
	public void genCarriesTheNodeIdOnceInstanced() {
		// Before any Instance call, gen yields 0.
		assertEquals(0, SID.gen());
		SID.Instance(5);
		// The second Instance call does not replace node 5, as the assertion below shows.
		SID.Instance(9);
		long sid = SID.gen();
		assertEquals(5, (sid >> 18) & 0x3f);
		// Two gen calls in a row step the 18-bit counter by exactly one.
		assertEquals((sid & 0x3ffff) + 1, SID.gen() & 0x3ffff);
	}

	@Test
	public void factoryCounterAndNodeBits() {
		SID sid = SIDFactory.getSID((short) 7);
		assertSame(sid, SIDFactory.getSID((short) 7));
		long first = sid.current();
		long second = sid.current();
		assertEquals(7, (first >> 18) & 0x3f);
		assertEquals((first & 0x3ffff) + 1, second & 0x3ffff);
		// A tolerance of 5 seconds absorbs clock movement between the two calls.
		assertTrue(Math.abs(Timestamp.nowLxt() - (first >> 24)) < 5);
	}

	@Test
	public void sevenBytesRoundTrip() {
		long value = 0x00123456789ABCDEL;
		byte[] ba = SID.bytes(value);
		assertEquals(SID.LEN, ba.length);
		assertEquals(value, SID.bytes(ba));
		byte[] dest = new byte[SID.LEN];
		SID.bytes(value, dest, 0);
		assertArrayEquals(ba, dest);
		byte[] wide = new byte[SID.LEN + 2];
		SID.bytes(value, wide, 2);
		assertArrayEquals(ba, Arrays.copyOfRange(wide, 2, wide.length));
		// An array shorter than SID.LEN reads back as 0.
		assertEquals(0, SID.bytes(new byte[6]));

		Submit s = new Submit();
		// Only the low seven bytes are kept, so the 0xFF top byte is dropped and the value read
		// back is 1.
		s.sid(0xFF00000000000001L);
		Submit other = new Submit();
		other.sidArray(s.sidArray());
		assertEquals(1, other.sid());
	}
}
