/*
 * Checks a Resp built from a Submit: it takes its own sid and remembers the Submit's sid. It
 * copies the Submit's mobiles, content and client sequence and keeps all of it through the byte
 * record. The tests also expect the report-match record to carry the content for the full Submit
 * but not once pkTotal is 1, and fix the columns of the text form.
 */
package com.altaza.base.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RespTest {

	static Resp respOf(Submit s) {
		Resp r = new Resp(4321L, s);
		r.setMsgID("GW01");
		r.setRespStatus((byte) 3);
		r.setRespRecvTime(700);
		return r;
	}

	@Test
	public void takesTheSubmitAndKeepsItsRecord() {
		Submit s = SubmitTest.fullSubmit();
		s.sid(1234L);
		Resp r = respOf(s);
		// 4321 is the Resp's own sid; 1234 is the Submit's.
		assertEquals(4321L, r.sid());
		assertEquals(1234L, r.getSubmitSid());
		assertTrue(r.isResponse());
		assertFalse(r.isSubmit());
		assertEquals(s.getMobileAll(), r.getMobileAll());
		assertEquals(s.getCont(), r.getCont());
		assertEquals(s.getClientSeq(), r.getClientSeq());

		Resp read = new Resp(r.sid());
		read.dataArray(r.dataArray());
		assertEquals(r.toString(), read.toString());
		assertEquals("GW01", read.getMsgID());
		assertEquals(1234L, read.getSubmitSid());
	}

	@Test
	public void rptMatchCarriesContentOnlyForLongMessages() {
		Submit s = SubmitTest.fullSubmit();
		s.sid(1234L);
		Resp r = respOf(s);
		Resp m = new Resp();
		m.writeRptMatch(r.readRptMatch());
		assertEquals("测试短信", m.getCont());
		assertEquals(r.getMobileAll(), m.getMobileAll());
		assertEquals(2, m.getMobileCount());
		assertEquals("GW01", m.getMsgID());
		assertEquals(1234L, m.getSubmitSid());
		assertEquals(4321L, m.sid());
		assertEquals("自定义", m.getCustom());

		// With pkTotal 1 the match record drops the content but still carries the message id.
		r.setPkTotal((byte) 1);
		m = new Resp();
		m.writeRptMatch(r.readRptMatch());
		assertEquals(0, m.getContArray().length);
		assertEquals("GW01", m.getMsgID());
	}

	@Test
	public void dataStringColumns() {
		Submit s = new Submit();
		s.setMobile("13900000000,13800000000");
		s.setCont("a\tb'c\nd");
		String[] cols = respOf(s).toDataString().split("\t", -1);
		// Column 26 is the mobile count, 27 the mobiles, 28 the content length (7 characters) and
		// 29 the cleaned content.
		assertEquals("2", cols[26]);
		assertEquals("13900000000,13800000000", cols[27]);
		assertEquals("7", cols[28]);
		assertEquals("a b c d", cols[29]);
		assertEquals("GW01", cols[32]);
		assertEquals("3", cols[33]);

		StringBuilder longText = new StringBuilder();
		for (int i = 0; i < 150; i++)
			longText.append((char) ('a' + i % 26));
		s.setCont(longText.toString());
		cols = respOf(s).toDataString().split("\t", -1);
		assertEquals("150", cols[28]);
		// Long content is cut: for 150 characters the column holds the first 60, "……" and the last
		// 10 (from index 140), while column 28 still reports 150.
		assertEquals(longText.substring(0, 60) + "……" + longText.substring(140), cols[29]);
	}
}
