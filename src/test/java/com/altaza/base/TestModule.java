package com.altaza.base;

import com.altaza.base.module.ModuleBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A platform module for the tests: keeps what is pushed to it and notes each KPI refresh.
 */
public class TestModule extends ModuleBase {
	public final List<IEntity> pushed = new ArrayList<IEntity>();
	public final List<String> refreshes;
	public boolean failRefresh;

	public TestModule(int id, List<String> refreshes) {
		setId(id);
		this.refreshes = refreshes;
	}

	public TestModule(int id) {
		this(id, Collections.synchronizedList(new ArrayList<String>()));
	}

	public void pushEntity(IEntity entity) {
		pushed.add(entity);
	}

	public boolean cacheNeedData() {
		return false;
	}

	public void refreshKPI(int seconds) {
		refreshes.add(getId() + ":" + seconds);
		if (failRefresh)
			throw new IllegalStateException("refresh failed");
	}
}
