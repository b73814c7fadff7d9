/*
 * Tests the field packing of CoreImpl by writing values and reading them back. It then tests the
 * type and phase bits, the factory that picks an entity class from those bits, and EntityUtil
 * filling a new core.
 */
package com.altaza.base.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.altaza.base.IEntity;
import com.altaza.base.entity.EntityType;
import com.altaza.base.entity.MsgType;
import com.altaza.base.entity.ReportPhase;
import com.altaza.base.util.EntityUtil;

import org.junit.Test;

public class CoreImplTest {

	@Test
	public void coreFieldsReadBack() {
		CoreImpl core = new CoreImpl();
		// The read-backs show the field widths. proc keeps the low twelve bits, so 0x1234 reads as
		// 0x234. splitCount and rptCount wrap at 256, so 256 reads 0 and 257 reads 1. flag and a
		// negative times come back unchanged.
		core.flag(0x81234567);
		core.times(-2);
		// Setting prior to 3 returns 12; the test also expects 0xC0 in the upper four bits of
		// core_arr_[8].
		assertEquals(12, core.prior((byte) 3));
		core.proc((short) 0x1234);
		core.lcell((short) 300);
		core.splitCount(256);
		core.respCount(255);
		core.rptCount(257);
		assertEquals(0x81234567, core.flag());
		assertEquals(-2, core.times());
		assertEquals(3, core.prior());
		assertEquals((byte) 0xC0, (byte) (core.core_arr_[8] & 0xf0));
		assertEquals(0x234, core.proc());
		assertEquals(300, core.lcell());
		assertEquals(0, core.splitCount());
		assertEquals(255, core.respCount());
		assertEquals(1, core.rptCount());
	}

	@Test
	public void lcellKeepsAllTenBits() {
		CoreImpl core = new CoreImpl();
		// Values on both sides of 512 up to 1023 must all come back unchanged.
		for (int v : new int[] { 5, 300, 511, 512, 600, 1023 }) {
			core.lcell((short) v);
			assertEquals(v, core.lcell());
		}
	}

	@Test
	public void typeAndPhase() throws Exception {
		CoreImpl core = new CoreImpl();
		core.flag(0x13);
		assertEquals(17, core.getType());
		core.flag(0x10);
		assertEquals(0, core.getType());
		// setType(4, 0x10) gives type 20, and setType(3, 0) must throw with exactly this message.
		core.setType(4, 0x10);
		assertEquals(20, core.getType());
		try {
			core.setType(3, 0);
			fail();
		} catch (Exception e) {
			assertEquals("Core setType() error", e.getMessage());
		}
		assertEquals(256, core.getPhase());
		// With both 0x200 and 0x800 set the phase reads 2048; clearing 0x800 leaves 512.
		core.updateFlag(0x200 | 0x800, true);
		assertEquals(2048, core.getPhase());
		core.updateFlag(0x800, false);
		assertEquals(512, core.getPhase());
	}

	@Test
	public void factoryCreatesByFlagOrder() {
		AbstractEntity.DefaultFactory factory = new AbstractEntity.DefaultFactory();
		assertTrue(factory.create(new Resp().coreArray()) instanceof Resp);
		assertTrue(factory.create(new Deliver().coreArray()) instanceof Deliver);
		assertTrue(factory.create(new Report().coreArray()) instanceof Report);
		assertTrue(factory.create(new Submit().coreArray()) instanceof Submit);
		// The cases show the check order 1, 2, 8, then 4: 4|8 makes a Deliver while 4 alone makes
		// a Report, and 0x10 matches none.
		assertTrue(factory.create(1 | 2 | 4 | 8) instanceof Submit);
		assertTrue(factory.create(2 | 4 | 8) instanceof Resp);
		assertTrue(factory.create(4 | 8) instanceof Deliver);
		assertTrue(factory.create(4) instanceof Report);
		assertNull(factory.create(0x10));
	}

	@Test
	public void newEntityFillCore() {
		Report r = new Report();
		EntityUtil.newEntityFillCore(r, EntityType.RPT, MsgType.MMS, ReportPhase.SEND.getPhaseCode(), true, (byte) 2,
				(short) 7);
		assertTrue(r.isReport() && r.isMMS() && r.isMarkRemelt());
		assertEquals(IEntity.EP_SEND, r.getPhase());
		assertEquals(2, r.prior());
		assertEquals(7, r.proc());
		// Phase 0 leaves the earlier phase in place, while false MMS and remelt arguments clear
		// those marks.
		EntityUtil.newEntityFillCore(r, EntityType.RPT, MsgType.SMS, 0, false, (byte) 2, (short) 7);
		assertFalse(r.isMMS() || r.isMarkRemelt());
		assertEquals(IEntity.EP_SEND, r.getPhase());
	}
}
