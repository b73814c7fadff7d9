/*
 * These tests check Submit as a serialised record. A record from dataArray, read back through
 * dataArray(byte[]), must reproduce every field. Each optional field that is set also sets its bit
 * in the options mask. The tests also cover clone, report type, RID as MMS content, the shared
 * remelt byte, and refusal of a record that has no numbers.
 */
package com.altaza.base.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SubmitTest {

	/**
	 * Sets every field, including each optional one, so that the round trip and the options mask
	 * cover them all.
	 */
	static Submit fullSubmit() {
		Submit s = new Submit();
		s.setClientSeq(1001L);
		s.setSysSeq(2002L);
		s.setClientID((short) 12);
		s.setMobile("13900000000,13800000000");
		s.setMsgFmt((byte) 15);
		s.setOverTime(500);
		s.setRecvTime(400);
		s.setLinkID("link-1");
		s.setMsgType((byte) 2);
		s.setCont("测试短信");
		s.setSign("签名");
		s.setTitle("标题");
		s.setRID("rid-1");
		s.setIndividual("13700000000");
		s.setProductID(77);
		s.setGatewayID((byte) 5);
		s.setOperatorID((byte) 1);
		s.setServiceCodeID((short) 9);
		s.setServiceCode("1065");
		s.setFeeType((byte) 2);
		s.setFeeValue(10);
		s.setProvinceID((byte) 3);
		s.setCityID((byte) 4);
		s.setCountyID((byte) 6);
		s.setLongCode("10658888");
		s.setPkTotal((byte) 2);
		s.setPkNumber((byte) 1);
		s.setCustom("自定义");
		s.setSendCount((byte) 1);
		s.setSendTime(600);
		s.setSendGroupId(8);
		// 0x23 packs a remelt count of 2 in the high nibble and a type of 3 in the low nibble.
		s.setRemelt((byte) 0x23);
		return s;
	}

	@Test
	public void recordKeepsEveryField() {
		Submit s = fullSubmit();
		Submit read = new Submit();
		read.dataArray(s.dataArray());
		assertEquals(s.toString(), read.toString());
		assertEquals(2, read.getMobileCount());
		assertEquals("测试短信", read.getCont());
		assertEquals("rid-1", read.getRID());
		assertEquals("自定义", read.getCustom());
		// The expected mask is the OR of the flags of the optional fields that fullSubmit sets.
		short all = Submit.MT_LINKID | Submit.MT_SIGN | Submit.MT_TITLE | Submit.MT_RID | Submit.MT_INDIV
				| Submit.MT_LCODE | Submit.MT_CUST;
		assertEquals(all, read.getOptions());
	}

	@Test
	public void cloneCopiesFieldsAndCore() throws Exception {
		Submit s = fullSubmit();
		Submit copy = (Submit) s.clone();
		assertEquals(s.toString(), copy.toString());
		// The clone holds its own core array, so clearing its flag leaves the original still a
		// submit.
		assertNotSame(s.coreArray(), copy.coreArray());
		copy.flag(0);
		assertTrue(s.isSubmit());
	}

	@Test
	public void unsetOptionalFieldIsNotWritten() {
		Submit s = new Submit();
		s.setMobile("13900000000");
		// Setting every bit keeps only MMS, NOBLK and REPORT, because each other flag follows
		// whether its optional field is set.
		s.setOptions((short) -1);
		int plain = s.dataArray().length;
		short kept = Submit.MT_MMS | Submit.MT_NOBLK | Submit.MT_REPORT;
		assertEquals(kept, s.getOptions());
		s.setSign("签名");
		// The sign's two characters take four bytes, and the field adds two more, so the record
		// grows by six.
		assertEquals(plain + 2 + 4, s.dataArray().length);
		assertEquals(kept | Submit.MT_SIGN, s.getOptions());
	}

	@Test
	public void reportRequestIsWritten() {
		Submit s = new Submit();
		s.setMobile("13900000000");
		s.setReportType((byte) 1);
		Submit read = new Submit();
		read.dataArray(s.dataArray());
		assertEquals(1, read.getReportType());
	}

	@Test
	public void ridIsContentForMms() {
		Submit s = new Submit();
		s.setCont("text");
		s.setRID("rid-1");
		assertEquals("text", s.getCont());
		// Format 30 counts as MMS, as ProtocolUtilTest checks, so from here on RID is returned as
		// the content.
		s.setMsgFmt((byte) 30);
		s.setRID("rid-2");
		assertEquals("rid-2", s.getCont());
	}

	@Test
	public void remeltCountAndTypeShareOneByte() {
		Submit s = new Submit();
		s.setRemeltCount((byte) 10);
		s.setRemeltType((byte) 3);
		assertEquals((byte) 0xA3, s.getRemelt());
		s.setRemeltType((byte) 5);
		assertEquals(10, s.getRemeltCount());
		assertEquals(5, s.getRemeltType());
		// 16 does not fit in the 4-bit count nibble and reads back as 0, while the type nibble is
		// left untouched.
		s.setRemeltCount((byte) 16);
		assertEquals(0, s.getRemeltCount());
		assertEquals(5, s.getRemeltType());
	}

	@Test
	public void noNumbersIsRefused() {
		try {
			// A record with no mobile numbers is refused with a RuntimeException whose message
			// says the number must not be empty.
			new Submit().dataArray();
			fail();
		} catch (RuntimeException e) {
			assertEquals("手机号码不能为空！", e.getMessage());
		}
	}
}
