package com.altaza.base.module;

import com.altaza.base.IKPI;
import com.altaza.base.command.CommandUtil;
import com.altaza.base.command.ViewObject;
import com.altaza.framework.base.ICommand;

import java.util.List;
import java.util.Map;

public class ModuleKPICmd implements ICommand<List<ViewObject>> {
	private IKPI kpi;

	/**
	 * The param is ignored, and each call converts the KPI map into view objects. setKpi must run
	 * first, or execute fails on a null kpi.
	 */
	@Override
	public List<ViewObject> execute(String param) throws Exception {

		Map<String, Object> kpiMap = kpi.getKpiMap();

		List<ViewObject> viewList = CommandUtil.map2ViewList(kpiMap);
		return viewList;
	}

	public void setKpi(IKPI kpi) {
		this.kpi = kpi;
	}

}
