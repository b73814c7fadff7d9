/*
 * Gathers KPI rows by sending "view" to each module in the global network unit's module map, and
 * then "viewKPI" to the hub if one was set. Each returned list has its MODULE_ID row stripped, and
 * that id is stamped on the remaining rows before they are appended to one result list. A failing
 * module is skipped silently; a hub failure is printed.
 */
package com.altaza.base.command;

import com.altaza.base.IHub;
import com.altaza.base.INode;
import com.altaza.framework.base.ICommand;
import com.altaza.framework.base.IModule;
import com.altaza.framework.util.GlobleStaticHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ViewAllCmd implements ICommand<List<ViewObject>> {

	private static final String moduleCmd = "view";
	
	private static final String hubCmd = "viewKPI";
	
	private INode node;
	
	private IHub hub;

	@Override
	public List< ViewObject> execute(String param) throws Exception {
		Map<Short, IModule> moduleMap = GlobleStaticHandler.networkUnit.moduleMap;
		Iterator<IModule> iter = moduleMap.values().iterator();
		List<ViewObject> list = new ArrayList<ViewObject>();
		while (iter.hasNext()) {
			String moduleIDString = "";
			try {
				IModule module = iter.next();
				// A null result or one that is not a list throws inside the try, so that module is
				// dropped and the loop goes on.
				List<ViewObject> kpi = (List<ViewObject>) module.execCmd(
						moduleCmd, "");
				// This passes "", so rows get a module id only from their own list's MODULE_ID
				// row.
				dealKPI(moduleIDString, kpi);

				for (ViewObject viewObject : kpi) {
					list.add(viewObject);
				}
			} catch (Exception e) {
			}

		}
		
		try {
			if (hub != null) {
				String moduleIDString = "";
				List<ViewObject> kpi = (List<ViewObject>) hub.execCmd(
						hubCmd, "");
				dealKPI(moduleIDString, kpi);

				for (ViewObject viewObject : kpi) {
					list.add(viewObject);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return list;
	}

	// 取出MODULE_ID项，并把其模块编号设置到其余各指标上
	private void dealKPI(String moduleIDString, List<ViewObject> kpi) {
		// The module's list is changed in place. The break right after remove is needed, since
		// going on with this iterator after a structural change would throw.
		for (Iterator<ViewObject> iterator = kpi.iterator(); iterator
				.hasNext();) {
			ViewObject viewObject = iterator.next();
			if (viewObject.getKey().equals(CommandView.MODULE_ID.getKey())) {
				moduleIDString = viewObject.getModelId();
				kpi.remove(viewObject);
				break;
			}
		}

		for (Iterator<ViewObject> iterator = kpi.iterator(); iterator
				.hasNext();) {
			ViewObject viewObject = iterator.next();
			viewObject.setModelId(moduleIDString);

		}
	}

	public void setNode(INode node) {
		this.node = node;
	}

	public void setHub(IHub hub) {
		this.hub = hub;
	}
}
