/*
 * Wires a one-node platform by hand, then drives the library the way a module would. main first
 * puts these into the framework's static holders: the node configs, the module bean, the module-id
 * map and the module's "view" command. Only after that do the CommunicateHelper lookups and
 * ViewAllCmd at the end find anything. In between it builds a Submit from the command line and
 * copies it through its byte record into a second Submit. It pushes that copy to the module,
 * answers it with a Resp and saves the Resp through SaveLogger.
 */
package com.altaza.base.example;

import com.altaza.base.CommunicateHelper;
import com.altaza.base.IEntity;
import com.altaza.base.IKPI;
import com.altaza.base.command.CommandView;
import com.altaza.base.command.ViewAllCmd;
import com.altaza.base.command.ViewObject;
import com.altaza.base.kpi.KPIConstants;
import com.altaza.base.log.SaveLogger;
import com.altaza.base.module.ModuleBase;
import com.altaza.base.module.ModuleKPICmd;
import com.altaza.base.persist.Resp;
import com.altaza.base.persist.SIDFactory;
import com.altaza.base.persist.Submit;
import com.altaza.base.protocol.ProtocolConstants;
import com.altaza.base.util.Timestamp;
import com.altaza.common.common.model.Address;
import com.altaza.common.common.model.FunctionConfig;
import com.altaza.common.common.model.NodeConfig;
import com.altaza.framework.base.ICommand;
import com.altaza.framework.util.GlobleStaticHandler;
import com.altaza.framework.util.SysConfigHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 示例：先做平台框架的部分（配置、模块表、命令表），再像模块一样调用本库。
 * 参数：手机号码（逗号分隔） 短信内容
 */
public class BaseExample {
	/**
	 * Used as the FunctionConfig id, the module's own id and the moduleMap key, so the lookups and
	 * the KPI view at the end all reach the same module.
	 */
	static final int MODULE_ID = 11;
	static final String MODULE_BEAN = "mtpModule";

	// 统计收到实体数的MTP模块
	static class CountModule extends ModuleBase {
		/**
		 * Counts pushEntity calls; CountKPI reads it live, so the view shows 1 after the single
		 * push in main.
		 */
		int submitCount;

		public void pushEntity(IEntity entity) { submitCount++; }
		public boolean cacheNeedData() { return false; }
		public void refreshKPI(int seconds) { }
	}

	// 模块KPI：模块编号及submit总数
	static class CountKPI implements IKPI {
		final CountModule module;

		CountKPI(CountModule module) { this.module = module; }
		public int getId() { return KPIConstants.KPI_MTPROCESS; }
		/**
		 * LinkedHashMap keeps insertion order, MODULE_ID before SUBMIT_COUNT, which sets the row
		 * order of the view.
		 */
		public Map<String, Object> getKpiMap() {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put(CommandView.MODULE_ID.getKey(), MODULE_ID);
			map.put(CommandView.SUBMIT_COUNT.getKey(), module.submitCount);
			return map;
		}
		public String getJsonResult() {
			return "{\"MODULE_ID\":" + MODULE_ID + ",\"SUBMIT_COUNT\":" + module.submitCount + "}";
		}
	}

	/**
	 * Loopback node; local marks the node this process runs, and any other node is what
	 * getAddressList reports.
	 */
	static NodeConfig node(int port, boolean local) {
		NodeConfig nc = new NodeConfig();
		nc.setIp("127.0.0.1");
		nc.setPort(port);
		nc.setLocal(local);
		return nc;
	}

	public static void main(String[] args) throws Exception {
		// 框架部分：本节点带一个MTP模块，另有一个远端节点
		FunctionConfig fc = new FunctionConfig();
		fc.setId(MODULE_ID);
		fc.setBean(MODULE_BEAN);
		fc.setModuleType(FunctionConfig.ModuleType.MTP);
		NodeConfig local = node(9001, true);
		local.getModuleList().add(fc);
		SysConfigHelper.setNodeList(Arrays.asList(local, node(9002, false)));
		CountModule module = new CountModule();
		module.setId(MODULE_ID);
		SysConfigHelper.setBean(MODULE_BEAN, module);
		// The map is keyed by short, so the id is cast; ViewAllCmd walks this map to find each
		// module's view command.
		GlobleStaticHandler.networkUnit.moduleMap.put((short) MODULE_ID, module);
		ModuleKPICmd view = new ModuleKPICmd();
		view.setKpi(new CountKPI(module));
		Map<String, ICommand<?>> cmds = new HashMap<String, ICommand<?>>();
		cmds.put("view", view);
		module.setControlCmdMap(cmds);

		// 模块部分：下行短信写成记录、读回、交给模块，再生成应答并入库日志
		Submit submit = new Submit(SIDFactory.getSID((short) 1).current());
		// args[0] is optional; with no argument the mobile stays unset and the content falls back
		// to "".
		if (args.length > 0)
			submit.setMobile(args[0]);
		submit.setMsgFmt((byte) ProtocolConstants.MESSAGEFORMAT_GBK);
		submit.setCont(args.length > 1 ? args[1] : "");
		submit.setRecvTime(Timestamp.nowLxt());
		// Same sid, empty body: the first record's dataArray() is loaded into it, so received is
		// what a reader of the stored record would see; a RuntimeException from that step prints
		// its message and ends the run.
		Submit received = new Submit(submit.sid());
		try {
			received.dataArray(submit.dataArray());
		} catch (RuntimeException e) {
			System.out.println(e.getMessage());
			return;
		}
		// The cast selects the framework-typed pushEntity; ViewCommandTest expects such a call to
		// reach the module's own pushEntity, raising submitCount to 1.
		module.pushEntity((com.altaza.framework.base.IEntity) received);
		Resp resp = new Resp(SIDFactory.getSID((short) 1).current(), received);
		resp.setRespStatus((byte) 0);
		resp.setMsgID("GW0000000001");
		resp.setRespRecvTime(Timestamp.nowLxt());
		System.out.println(resp.toDataString());
		SaveLogger saveLogger = new SaveLogger();
		// destroy follows the single save; the logger is not used again.
		saveLogger.save(resp);
		saveLogger.destroy();

		// 节点配置查询及KPI视图
		System.out.println("MTP module id: " + CommunicateHelper.getMTPModuleId());
		for (Address addr : CommunicateHelper.getAddressList())
			System.out.println("other node: " + addr.getIp() + ":" + addr.getPort());
		// True only if the bean registered under MODULE_BEAN is this same module object.
		System.out.println("module " + MODULE_ID + " found: " + (CommunicateHelper.getModuleById(MODULE_ID) == module));
		for (ViewObject vo : new ViewAllCmd().execute(""))
			System.out.println(vo.getKey() + "\t" + vo.getCname() + "\t" + vo.getValue() + "\t" + vo.getModelId());
	}
}
