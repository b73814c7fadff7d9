// Stand-in for the platform framework's SysConfigHelper, which is not in this repository.
package com.altaza.framework.util;

import com.altaza.common.common.model.NodeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform configuration, loaded through the static setters.
 */
public class SysConfigHelper {
	private static List<NodeConfig> nodeList = new ArrayList<NodeConfig>();
	private static Map<String, Object> beans = new HashMap<String, Object>();
	private static String systemModuleID;
	private static String mainNodeID;

	public static List<NodeConfig> getNodeList() {
		return nodeList;
	}

	public static void setNodeList(List<NodeConfig> nodeList) {
		SysConfigHelper.nodeList = nodeList;
	}

	public static Object getBean(String name) {
		return beans.get(name);
	}

	public static void setBean(String name, Object bean) {
		beans.put(name, bean);
	}

	public static String getSystemModuleID() {
		return systemModuleID;
	}

	public static void setSystemModuleID(String systemModuleID) {
		SysConfigHelper.systemModuleID = systemModuleID;
	}

	public static String getMainNodeID() {
		return mainNodeID;
	}

	public static void setMainNodeID(String mainNodeID) {
		SysConfigHelper.mainNodeID = mainNodeID;
	}
}
