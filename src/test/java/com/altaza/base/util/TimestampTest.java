/*
 * These tests check Timestamp's conversion between Lxt seconds and standard milliseconds. Int
 * arguments are read as Lxt seconds and long arguments as milliseconds, as the expected values
 * show. The tests also cover Lxt -1 as the top unsigned value, compareTo, and the text form in
 * UTC.
 */
package com.altaza.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Test;

public class TimestampTest {

	@Test
	public void lxtAndStandardTimeConvertBothWays() {
		// Lxt second 0 is 1262304000000 ms, which is 2010-01-01 00:00:00 UTC.
		assertEquals(1262304000000L, new Timestamp(0).time());
		assertEquals(1262304000000L, Timestamp.toStandardTime(0));
		// Milliseconds are truncated, so 60.999 s gives 60.
		assertEquals(60, Timestamp.toLxtTime(1262304060999L));
		assertEquals(60, new Timestamp(1262304060999L).ts());
		// Lxt -1 stands for the unsigned second 0xFFFFFFFF; TIME_DIF is added to shift it onto the
		// standard epoch.
		long top = (0xFFFFFFFFL + Timestamp.TIME_DIF) * 1000;
		assertEquals(top, Timestamp.toStandardTime(-1));
		assertEquals(top, new Timestamp(-1).time());
		assertEquals(-1, Timestamp.toLxtTime(top));
		assertTrue(Math.abs(Timestamp.toLxtTime(System.currentTimeMillis()) - Timestamp.nowLxt()) < 5);
	}

	@Test
	public void compareTo() {
		assertEquals(-1, new Timestamp(1L).compareTo(new Timestamp(Long.MAX_VALUE)));
		assertEquals(1, new Timestamp(Long.MAX_VALUE).compareTo(new Timestamp(-1L)));
		assertEquals(0, new Timestamp(5L).compareTo(new Timestamp(5L)));
	}

	@Test
	public void timeText() {
		TimeZone zone = TimeZone.getDefault();
		// UTC makes the expected text independent of the machine's zone, and the finally block
		// restores the zone for other tests.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			assertEquals("2010-01-01 00:01:01", Timestamp.getTime(61));
			assertEquals("2010-01-01 00:01:01", Timestamp.getTime(1262304061000L));
			assertEquals("2010-01-01 00:01:01", new Timestamp(61).toString());
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
