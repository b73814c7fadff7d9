/*
 * Runs NodeRefreshThread against three test modules in the shared moduleMap and a proxy hub, all
 * recording into one synchronized list. The thread is expected to refresh every module and then
 * the hub, passing the period in seconds, and to stop after destroy.
 */
package com.altaza.base.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.altaza.base.IHub;
import com.altaza.base.TestModule;
import com.altaza.framework.util.GlobleStaticHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

public class NodeRefreshThreadTest {

	@After
	public void clearNode() {
		GlobleStaticHandler.networkUnit.moduleMap.clear();
	}

	@Test
	public void refreshesModulesThenHubUntilDestroyed() throws Exception {
		List<String> refreshes = Collections.synchronizedList(new ArrayList<String>());
		// Module 2 throws from refreshKPI after recording its call; module 3 and the hub must
		// still be reached.
		for (int id = 1; id <= 3; id++)
			GlobleStaticHandler.networkUnit.moduleMap.put((short) id, new TestModule(id, refreshes));
		((TestModule) GlobleStaticHandler.networkUnit.moduleMap.get((short) 2)).failRefresh = true;
		CountDownLatch hubRefreshed = new CountDownLatch(1);
		IHub hub = (IHub) Proxy.newProxyInstance(IHub.class.getClassLoader(), new Class<?>[] { IHub.class },
				(proxy, method, args) -> {
					refreshes.add("hub:" + args[0]);
					hubRefreshed.countDown();
					return null;
				});
		NodeRefreshThread thread = new NodeRefreshThread();
		thread.setHub(hub);
		// 2000 ms, seen by the modules and the hub as 2 seconds.
		thread.setThreadTime(2000);
		thread.init();
		assertTrue(hubRefreshed.await(5, TimeUnit.SECONDS));
		thread.destroy();
		thread.join(5000);
		assertFalse(thread.isAlive());
		List<String> first = new ArrayList<String>(refreshes.subList(0, 4));
		// Modules may be visited in any order, so only the first three entries are sorted; the hub
		// entry must come fourth.
		Collections.sort(first.subList(0, 3));
		assertEquals("[1:2, 2:2, 3:2, hub:2]", first.toString());
	}
}
