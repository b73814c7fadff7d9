/*
 * CoreVisitor collects core field values and writes them into an entity in full(), where its
 * option decides which fields are written. The tests expect every field to be written under option
 * 0 and only the touched fields otherwise. Without WRITE_CORE nothing is written, and the option
 * reads 0 after full in each case.
 */
package com.altaza.base.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altaza.base.IEntity;
import com.altaza.base.util.Timestamp;

import org.junit.Test;

public class CoreVisitorTest {

	@Test
	public void optionZeroCopiesEveryField() {
		CoreVisitor v = new CoreVisitor();
		v.flag(IEntity.ES_REMELT);
		v.prior((byte) 2);
		v.proc((short) 9);
		v.lcell((short) 600);
		v.splitCount(3);
		v.respCount(4);
		v.rptCount(5);
		v.setOption(0);
		Report r = new Report();
		v.full(r, IEntity.WRITE_CORE);
		assertEquals(IEntity.ET_RPT | IEntity.EP_RECV | IEntity.ES_REMELT, r.flag());
		// times was never set, yet option 0 writes the current time, within 5 of nowLxt.
		assertTrue(Math.abs(Timestamp.nowLxt() - r.times()) < 5);
		assertEquals(2, r.prior());
		assertEquals(9, r.proc());
		assertEquals(600, r.lcell());
		assertEquals(3, r.splitCount());
		assertEquals(4, r.respCount());
		assertEquals(5, r.rptCount());
	}

	@Test
	public void setOptionsApplyOnlyTheirFields() {
		CoreVisitor v = new CoreVisitor();
		// The expected flag keeps ET_RPT, gains ES_BLACK and ES_SENSE, and has no EP_RECV.
		v.setSetFlag(IEntity.ES_BLACK, IEntity.ES_SENSE);
		v.setClearFlag(IEntity.EP_RECV);
		v.times(123);
		v.proc((short) 9);
		v.setAddRespCount(true);
		v.setAddRptCount(true);
		Report r = new Report();
		r.prior((byte) 6);
		r.lcell((short) 40);
		r.respCount(255);
		r.rptCount(7);
		v.full(r, IEntity.WRITE_CORE | IEntity.WRITE_DATA);
		assertEquals(IEntity.ET_RPT | IEntity.ES_BLACK | IEntity.ES_SENSE, r.flag());
		assertEquals(123, r.times());
		assertEquals(9, r.proc());
		assertEquals(6, r.prior());
		assertEquals(40, r.lcell());
		// The add options count up from the entity's values, so 255 wraps to 0 and 7 becomes 8;
		// prior and lcell, never set on the visitor, stay 6 and 40.
		assertEquals(0, r.respCount());
		assertEquals(8, r.rptCount());
		assertEquals(0, v.getOption());
	}

	@Test
	public void nothingWithoutWriteCore() {
		CoreVisitor v = new CoreVisitor();
		v.proc((short) 9);
		Report r = new Report();
		v.full(r, IEntity.WRITE_DATA);
		assertEquals(0, r.proc());
		assertEquals(0, r.times());
		assertEquals(0, v.getOption());
	}
}
