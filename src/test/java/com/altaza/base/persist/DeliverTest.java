/*
 * Round-trips a fully filled Deliver through its byte record and checks the tab-separated text
 * form, including how its content is cleaned.
 */
package com.altaza.base.persist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DeliverTest {

	static Deliver deliver() {
		Deliver d = new Deliver(99L);
		d.setSysSeq(2002L);
		d.setMobile("13900000000");
		d.setMsgFormt((byte) 15);
		d.setCont("上行内容");
		d.setLongCode("10658888");
		d.setOperatorID((byte) 1);
		d.setGatewayID((byte) 5);
		d.setProvinceID((byte) 3);
		d.setCityID((byte) 4);
		d.setCountyID((byte) 6);
		d.setRecvTime(400);
		d.setClientID((short) 12);
		d.setMsgID("GW01");
		d.setLinkID("link-1");
		d.setServicecodeID((short) 9);
		d.setServiceCode("1065");
		d.setRespStatus((byte) 0);
		d.setRespErrorCode("E1");
		d.setProductID(77);
		d.setMessageType((short) 2);
		return d;
	}

	@Test
	public void recordKeepsEveryField() {
		Deliver d = deliver();
		Deliver read = new Deliver(d.sid());
		read.dataArray(d.dataArray());
		assertEquals(d.toString(), read.toString());
		assertEquals("上行内容", read.getCont());

		// Null content is stored as empty: it reads back as a zero-length array and "".
		d.setContArray(null);
		read.dataArray(d.dataArray());
		assertEquals(0, read.getContArray().length);
		assertEquals("", read.getCont());
	}

	@Test
	public void dataStringCleansContent() {
		Deliver d = deliver();
		d.setCont("a\tb\nc\rd'e");
		String[] cols = d.toDataString().split("\t", -1);
		assertEquals("13900000000", cols[7]);
		assertEquals("GW01", cols[19]);
		assertEquals("9", cols[22]);
		// Tab, newline, carriage return and quote each become a space. Column 22 holds the content
		// length, 9 here, and empty content shows as "0" and a single space.
		assertEquals("a b c d e", cols[23]);
		d.setContArray(new byte[0]);
		cols = d.toDataString().split("\t", -1);
		assertEquals("0", cols[22]);
		assertEquals(" ", cols[23]);
	}
}
