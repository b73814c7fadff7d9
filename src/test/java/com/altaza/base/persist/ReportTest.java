/*
 * Checks that every Report field survives the byte record and that two comma-separated mobiles
 * count as 2. It also checks that the text form puts fields in fixed columns.
 */
package com.altaza.base.persist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReportTest {

	static Report report() {
		Report r = new Report(99L);
		r.setClientSeq(1001L);
		r.setSysSeq(2002L);
		r.setClientID((short) 12);
		r.setGatewayID((byte) 5);
		r.setOperatorID((byte) 1);
		r.setErrorCode("DELIVRD");
		r.setReportRecvTime(400);
		r.setMobile("13900000000,13800000000");
		r.setPkNumber((byte) 1);
		r.setPkTotal((byte) 2);
		r.setMsgID("GW01");
		r.setReportStatus(Report.RPT_SUCC);
		r.setMsgfmt((byte) 15);
		r.setCont("测试短信");
		r.setCustom("自定义");
		r.setRespStatus((byte) 1);
		r.setRespErrorCode("E1");
		return r;
	}

	@Test
	public void recordKeepsEveryField() {
		Report r = report();
		Report read = new Report(r.sid());
		read.dataArray(r.dataArray());
		assertEquals(r.toString(), read.toString());
		assertEquals(2, read.getMobileCount());
		assertEquals("测试短信", read.getCont());
	}

	@Test
	public void dataStringColumns() {
		Report r = report();
		r.setSendCount((byte) 4);
		String[] cols = r.toDataString().split("\t", -1);
		// Column 2 is the system sequence, 7 the send count, 8 the mobiles, 9 the message id, 11
		// the error code and 12 the client sequence.
		assertEquals("2002", cols[2]);
		assertEquals("4", cols[7]);
		assertEquals("13900000000,13800000000", cols[8]);
		assertEquals("GW01", cols[9]);
		assertEquals("0", cols[10]);
		assertEquals("DELIVRD", cols[11]);
		assertEquals("1001", cols[12]);
		assertEquals("2", cols[14]);
		r.setMsgID(null);
		// A null message id is written as a single space, so the column positions stay the same.
		assertEquals(" ", r.toDataString().split("\t", -1)[9]);
	}
}
