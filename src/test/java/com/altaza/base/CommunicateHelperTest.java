/*
 * Checks CommunicateHelper's lookups against a node list built fresh before each test. The list
 * holds a remote node on 9002 with MTP module 21, listed first, and the local node on 9001 with
 * modules 11 to 14 and 40000. The expected results show that the MTP, RPTP and MOP ids and the
 * local address come from the local node only. getAddressList looks only at the other nodes, while
 * the address, node config and bean lookups by module id search every node.
 */
package com.altaza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.altaza.common.common.model.Address;
import com.altaza.common.common.model.FunctionConfig;
import com.altaza.common.common.model.FunctionConfig.ModuleType;
import com.altaza.common.common.model.NodeConfig;
import com.altaza.framework.util.SysConfigHelper;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;

public class CommunicateHelperTest {
	static NodeConfig local, remote;

	static NodeConfig node(int port, boolean isLocal, FunctionConfig... modules) {
		NodeConfig nc = new NodeConfig();
		nc.setIp("127.0.0.1");
		nc.setPort(port);
		nc.setLocal(isLocal);
		nc.setModuleList(Arrays.asList(modules));
		return nc;
	}

	/**
	 * Also registers a TestModule bean under "module"+id, which getModuleById and getClumpedModule
	 * hand back.
	 */
	static FunctionConfig module(int id, ModuleType type) {
		FunctionConfig fc = new FunctionConfig();
		fc.setId(id);
		fc.setBean("module" + id);
		fc.setModuleType(type);
		SysConfigHelper.setBean(fc.getBean(), new TestModule(id));
		return fc;
	}

	static String text(Address addr) {
		return addr.getIp() + ":" + addr.getPort();
	}

	@Before
	public void loadNodes() {
		// Rebuilt in @Before because localModuleIds replaces the node list with the remote node
		// alone.
		remote = node(9002, false, module(21, ModuleType.MTP));
		local = node(9001, true, module(11, ModuleType.MTP), module(12, ModuleType.RPTP), module(13, ModuleType.MOP),
				module(14, ModuleType.DISTRIBUTE), module(40000, ModuleType.MOP));
		SysConfigHelper.setNodeList(Arrays.asList(remote, local));
	}

	@Test
	public void localModuleIds() {
		// Remote 21 is MTP too and comes first, yet 11 is expected, so only the local node counts;
		// of the two MOP modules, 13, listed first, wins.
		assertEquals(11, CommunicateHelper.getMTPModuleId());
		assertEquals(12, CommunicateHelper.getRPTPModuleId());
		assertEquals(13, CommunicateHelper.getMOPModuleId());
		SysConfigHelper.setNodeList(Collections.singletonList(remote));
		// With no local node each id falls back to 0, and the local address and node config fall
		// back to null.
		assertEquals(0, CommunicateHelper.getMTPModuleId());
		assertEquals(0, CommunicateHelper.getRPTPModuleId());
		assertEquals(0, CommunicateHelper.getMOPModuleId());
		assertNull(CommunicateHelper.getLocalAddress());
		assertNull(CommunicateHelper.getLocalNodeConfig());
	}

	@Test
	public void addressesAndNodes() {
		assertEquals(1, CommunicateHelper.getAddressList().size());
		assertEquals("127.0.0.1:9002", text(CommunicateHelper.getAddressList().get(0)));
		assertEquals("127.0.0.1:9002", text(CommunicateHelper.getAddressbyId(21)));
		assertEquals("127.0.0.1:9001", text(CommunicateHelper.getAddressbyId(12)));
		assertNull(CommunicateHelper.getAddressbyId(99));
		assertSame(remote, CommunicateHelper.getNodeConfigByMid(21));
		assertNull(CommunicateHelper.getNodeConfigByMid(99));
		assertEquals("127.0.0.1:9001", text(CommunicateHelper.getLocalAddress()));
		assertSame(local, CommunicateHelper.getLocalNodeConfig());
	}

	@Test
	public void moduleBeansAndIds() {
		assertSame(SysConfigHelper.getBean("module21"), CommunicateHelper.getModuleById(21));
		assertNull(CommunicateHelper.getModuleById(99));
		// Module 14 is the only DISTRIBUTE module in the list.
		assertSame(SysConfigHelper.getBean("module14"), CommunicateHelper.getClumpedModule());
		// Ids follow node-list order; the expected −25536 is 40000 − 65536, the value 40000 takes
		// when narrowed to a short.
		assertEquals("[21, 11, 12, 13, 14, -25536]", CommunicateHelper.queryAllModuleIDs().toString());
		assertTrue(CommunicateHelper.isLocalModule(11));
		assertFalse(CommunicateHelper.isLocalModule(21));
	}

	@Test
	public void systemModuleIdThroughSystemConfig() {
		ISystemConfig config = new CommunicateHelper();
		SysConfigHelper.setSystemModuleID("7");
		assertEquals("7", config.getSystemModuleId());
	}
}
