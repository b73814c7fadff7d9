/*
 * Exposes a module state map keyed by short id and the system module id as a string.
 */
package com.altaza.base;

import java.util.Map;

public interface ISystemConfig {
	Map<Short, Boolean> getModuleStateMap();

	String getSystemModuleId();
}
