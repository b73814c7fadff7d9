/*
 * Background thread that periodically refreshes KPIs for every module in the global network unit's
 * module map, and then for the hub. init names and starts the thread, and destroy clears a
 * volatile flag that run checks once per cycle. A cycle is a refresh followed by a sleep of
 * threadTime milliseconds.
 */
package com.altaza.base.node;

import com.altaza.base.IHub;
import com.altaza.framework.base.IModule;
import com.altaza.framework.util.GlobleStaticHandler;

import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NodeRefreshThread extends Thread {
	private static final Logger logger = LoggerFactory.getLogger(NodeRefreshThread.class);

	private IHub hub;
	/**
	 * Period in milliseconds, which also sets the seconds value passed to refresh. For example,
	 * 5000 passes 5 and 1500 passes 1.
	 */
	private long threadTime = 1000;

	/**
	 * Volatile so that a destroy call from another thread is seen by the loop.
	 */
	private volatile boolean running = true;

	public void init() {
		this.setName(this.getClass().getSimpleName());
		// Thread.start may run only once, so calling init twice throws
		// IllegalThreadStateException.
		start();
	}

	public void destroy() {
		this.running = false;
	}

	/**
	 * Only the per-module calls are wrapped, so one module's failure is logged and the rest still
	 * refresh. The hub refreshes only when the module map is non-null.
	 */
	private void refresh(int initvalSeconds) {
		Map<Short, IModule> moduleMap = GlobleStaticHandler.networkUnit.getModuleMap();
		if (moduleMap != null) {
			Iterator<IModule> miter = moduleMap.values().iterator();
			if (miter != null) {
				while (miter.hasNext()) {
					IModule module = miter.next();
					try {
						module.refreshKPI(initvalSeconds);
					} catch (Exception e) {
						if (logger.isErrorEnabled())
							logger.error(e.getMessage(), e);
					}
				}
			}
			if (hub != null)
				hub.refreshKPI(initvalSeconds);
		}
	}

	public void run() {
		if (logger.isInfoEnabled())
			logger.info("定时指标采集开始");
		// Stopping happens between cycles: after destroy, the current sleep finishes and the loop
		// exits on its next check.
		while (running) {
			try {
				// threadTime in whole seconds; below a second it stays 1.
				this.refresh((int) Math.max(1, getThreadTime() / 1000));
				// Sleeps the raw millisecond value, so 500 sleeps half a second even though
				// refresh received 1.
				Thread.sleep(getThreadTime());
			} catch (InterruptedException e) {
				// An interrupt does not end the thread. The loop just starts its next cycle.
				logger.warn("指标收集线程休眠InterruptedException", e);
			}
		}

		if (logger.isInfoEnabled())
			logger.info("定时指标采集结束");
	}

	public void setHub(IHub hub) {
		this.hub = hub;
	}

	public long getThreadTime() {
		return threadTime;
	}

	public void setThreadTime(long threadTime) {
		this.threadTime = threadTime;
	}

}
