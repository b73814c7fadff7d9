/*
 * Covers the KPI view path. A module's "view" command, a ModuleKPICmd over an IKPI, turns the KPI
 * map into ViewObject rows. ViewAllCmd collects rows from every module in the shared moduleMap
 * plus the hub's "viewKPI" reply. Modules are registered in the static moduleMap, so clearNode
 * empties it after each test to keep the tests apart.
 */
package com.altaza.base.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.altaza.base.IHub;
import com.altaza.base.IKPI;
import com.altaza.base.TestModule;
import com.altaza.base.module.ModuleKPICmd;
import com.altaza.base.persist.Submit;
import com.altaza.framework.base.ICommand;
import com.altaza.framework.base.IEntity;
import com.altaza.framework.util.GlobleStaticHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class ViewCommandTest {

	static class MapKPI implements IKPI {
		/**
		 * Returned as is by getKpiMap, so entries put after construction show up in the view.
		 */
		final Map<String, Object> map = new LinkedHashMap<String, Object>();

		public int getId() { return 0; }
		public Map<String, Object> getKpiMap() { return map; }
		public String getJsonResult() { return null; }
	}

	// a module of the running node, with its "view" command
	static TestModule module(int id, ICommand<?> view) {
		TestModule m = new TestModule(id);
		Map<String, ICommand<?>> cmds = new HashMap<String, ICommand<?>>();
		cmds.put("view", view);
		m.setControlCmdMap(cmds);
		GlobleStaticHandler.networkUnit.moduleMap.put((short) id, m);
		return m;
	}

	static ModuleKPICmd view(IKPI kpi) {
		ModuleKPICmd cmd = new ModuleKPICmd();
		cmd.setKpi(kpi);
		return cmd;
	}

	/**
	 * One line per row: index, key, display name, value, module id.
	 */
	static List<String> describe(List<ViewObject> rows) {
		List<String> list = new ArrayList<String>();
		for (ViewObject vo : rows)
			list.add(vo.getIndex() + " " + vo.getKey() + " " + vo.getCname() + " " + vo.getValue() + " " + vo.getModelId());
		return list;
	}

	@After
	public void clearNode() {
		GlobleStaticHandler.networkUnit.moduleMap.clear();
	}

	@SuppressWarnings("unchecked")
	@Test
	public void moduleAnswersViewWithItsKpiRows() throws Exception {
		MapKPI kpi = new MapKPI();
		kpi.map.put("MODULE_ID", 21);
		kpi.map.put("SUBMIT_COUNT", 3);
		kpi.map.put("SERVER_IP", "10.0.0.1");
		kpi.map.put("OWN_KEY", 1);
		TestModule m = module(21, view(kpi));
		// Rows are numbered from 0 in map order and known keys get their display names. An unknown
		// key such as OWN_KEY is shown under its own key, and every row carries module id 21.
		assertEquals("[0 MODULE_ID 模块编号 21 21, 1 SUBMIT_COUNT submit count总数 3 21, "
				+ "2 SERVER_IP 分布式客户端连接IP地址 10.0.0.1 21, 3 OWN_KEY OWN_KEY 1 21]",
				describe((List<ViewObject>) m.execCmd("view", "")).toString());
	}

	@Test
	public void viewAllGathersModulesAndHub() throws Exception {
		MapKPI kpi = new MapKPI();
		kpi.map.put("MODULE_ID", 21);
		kpi.map.put("SUBMIT_COUNT", 3);
		module(21, view(kpi));
		// A view command that always throws stands for a module that cannot answer.
		module(22, (ICommand<Object>) param -> {
			throw new Exception("module down");
		});
		Map<String, Object> hubKpi = new LinkedHashMap<String, Object>();
		hubKpi.put("HUB_SPEED", 5);
		// The proxy answers only calls whose first argument is "viewKPI"; every other call returns
		// null.
		IHub hub = (IHub) Proxy.newProxyInstance(IHub.class.getClassLoader(), new Class<?>[] { IHub.class },
				(proxy, method, args) -> "viewKPI".equals(args[0]) ? CommandUtil.map2ViewList(hubKpi) : null);
		ViewAllCmd cmd = new ViewAllCmd();
		cmd.setHub(hub);
		// Expected: module 21's MODULE_ID row is left out and its SUBMIT_COUNT row keeps index 1.
		// Module 22 adds nothing, and the hub row comes last with index 0 and an empty module id.
		assertEquals("[1 SUBMIT_COUNT submit count总数 3 21, 0 HUB_SPEED 总线执行速度 5 ]",
				describe(cmd.execute("")).toString());
	}

	@Test
	public void frameworkEntityReachesTheModule() {
		TestModule m = new TestModule(21);
		Submit s = new Submit();
		// The cast targets the framework IEntity overload; the same object must still land in the
		// test module's list.
		m.pushEntity((IEntity) s);
		assertEquals(1, m.pushed.size());
		assertSame(s, m.pushed.get(0));
	}
}
