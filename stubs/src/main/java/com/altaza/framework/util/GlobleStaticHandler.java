// Stand-in for the platform framework's GlobleStaticHandler, which is not in this repository.
package com.altaza.framework.util;

import com.altaza.framework.base.IModule;

import java.util.HashMap;
import java.util.Map;

public class GlobleStaticHandler {
	/** The running node's module table. */
	public static NetworkUnit networkUnit = new NetworkUnit();

	public static class NetworkUnit {
		public Map<Short, IModule> moduleMap = new HashMap<Short, IModule>();

		public Map<Short, IModule> getModuleMap() {
			return moduleMap;
		}
	}
}
