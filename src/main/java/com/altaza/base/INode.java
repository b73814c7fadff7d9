/*
 * Describes a node by short id, name and main marker. Exposes its invoker, its modules and tasks
 * keyed by short id, and function lookup by id.
 */
package com.altaza.base;

import com.altaza.framework.base.IFunction;
import com.altaza.framework.base.IModule;
import com.altaza.framework.base.ITask;

import java.util.Map;

public interface INode {
	short getNodeId();

	String getNodeName();

	boolean getIsMain();

	IInvoker getInvoker();

	Map<Short, IModule> getModuleMap();

	Map<Short, ITask> getTaskMap();

	IFunction getFunction(short id);
}
