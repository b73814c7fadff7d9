/*
 * Node holding its id, a module table and a task table keyed by short id, with a control command
 * map. The getters hand out the live maps, so callers that add or remove entries change the node's
 * own tables. The setters replace the maps. The node reports itself as not main and resolves no
 * invoker or function.
 */
package com.altaza.base.node;

import com.altaza.base.IInvoker;
import com.altaza.base.INode;
import com.altaza.framework.base.ICommand;
import com.altaza.framework.base.IFunction;
import com.altaza.framework.base.IModule;
import com.altaza.framework.base.ITask;

import java.util.HashMap;
import java.util.Map;

public class DefaultNode implements INode {

	private short nodeId; // 节点ID
	/**
	 * Starts empty. setModuleMap swaps in the caller's map instance, and later edits the caller
	 * makes to that map are seen here.
	 */
	private Map<Short, IModule> moduleMap = new HashMap<Short, IModule>();// Module表

	private Map<Short, ITask> taskMap = new HashMap<Short, ITask>();// Task表

	private Map<String, ICommand<Object>> controlCmdMap = new HashMap<String, ICommand<Object>>();

	public short getNodeId() {
		return nodeId;
	}

	public String getNodeName() {
		return "";
	}

	public Map<Short, IModule> getModuleMap() {
		return moduleMap;
	}

	public Map<Short, ITask> getTaskMap() {
		return taskMap;
	}

	public void setNodeId(short nodeId) {
		this.nodeId = nodeId;
	}

	public void setModuleMap(Map<Short, IModule> moduleMap) {
		this.moduleMap = moduleMap;
	}

	public void setControlCmdMap(Map<String, ICommand<Object>> controlCmdMap) {
		this.controlCmdMap = controlCmdMap;
	}

	public IInvoker getInvoker() {
		return null;
	}

	@Override
	public boolean getIsMain() {

		return false;
	}

	@Override
	public IFunction getFunction(short functionId) {

		return null;
	}
}
