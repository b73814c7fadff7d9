package com.altaza.base.persist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoreImplTest {

	@Test
	public void lcellKeepsAllTenBits() {
		CoreImpl core = new CoreImpl();
		for (int v : new int[] { 5, 300, 511, 512, 600, 1023 }) {
			core.lcell((short) v);
			assertEquals(v, core.lcell());
		}
	}
}
