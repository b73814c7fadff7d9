// Stand-in for the platform framework's BaseModule, which is not in this repository.
package com.altaza.framework.base;

import java.util.Map;

public abstract class BaseModule implements IModule {
	protected Map<String, ICommand<?>> commandMap;

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Runs the command registered under cmd with param and returns its result.
	 */
	public Object execCmd(String cmd, String param) throws Exception {
		ICommand<?> command = commandMap != null ? commandMap.get(cmd) : null;
		if (command == null)
			throw new Exception("no command " + cmd);
		return command.execute(param);
	}
}
