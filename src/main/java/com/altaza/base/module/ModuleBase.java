/*
 * Abstract module that keeps a reference to its hub and lets the control command map be injected.
 * It forwards framework entity pushes to the abstract overload for the base entity type, so
 * subclasses implement only that overload and cacheNeedData.
 */
package com.altaza.base.module;

import com.altaza.base.IHub;
import com.altaza.framework.base.BaseModule;
import com.altaza.framework.base.ICommand;
import com.altaza.framework.base.IEntity;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ModuleBase extends BaseModule {
	final static Logger logger = LoggerFactory.getLogger(BaseModule.class);

	private IHub hub;// 单元对象

	public void setHub(IHub hub) {
		this.hub = hub;
	}

	public IHub getHub() {
		return hub;
	}

	/**
	 * Replaces the inherited commandMap reference outright rather than merging into it.
	 */
	public void setControlCmdMap(Map<String, ICommand<?>> controlCmdMap) {
		commandMap = controlCmdMap;
	}

	public void pushEntity(IEntity entity) {
		// The cast throws ClassCastException when the entity is not a com.altaza.base.IEntity.
		pushEntity((com.altaza.base.IEntity) entity);
	}

	public abstract void pushEntity(com.altaza.base.IEntity entity);

	public abstract boolean cacheNeedData();

	public void reloadCache() {
		String cmdParam = "MODULEID=" + getId();
	}

}
