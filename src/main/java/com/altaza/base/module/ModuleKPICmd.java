/*
 * Command that ignores its parameter and returns the injected KPI's map converted to a view list.
 * setKpi must run before execute.
 */
package com.altaza.base.module;

import com.altaza.base.IKPI;
import com.altaza.base.command.CommandUtil;
import com.altaza.base.command.ViewObject;
import com.altaza.framework.base.ICommand;

import java.util.List;

public class ModuleKPICmd implements ICommand<List<ViewObject>> {
	private IKPI kpi;

	@Override
	public List<ViewObject> execute(String param) throws Exception {
		return CommandUtil.map2ViewList(kpi.getKpiMap());
	}

	public void setKpi(IKPI kpi) {
		this.kpi = kpi;
	}

}
