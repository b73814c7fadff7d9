/*
 * Lists the KPI and status items that a view can show, pairing each map key with a Chinese display
 * label. CommandUtil looks a raw map key up through getFromKey to get the label shown to users,
 * and shows the key itself when no constant matches. Each constant is fixed at load time and only
 * read afterwards.
 */
package com.altaza.base.command;

/**
 * 
 * 统一KPI指标
 * 
 *
 */
public enum CommandView {
	/**
	 * The first argument is the exact map key to match; the second is used only as display text.
	 */
	QUEUE_NAME("QUEUE_NAME", "队列名称"),// 队列名称

	QUEUE_COUNT("QUEUE_COUNT", "待处理积压数"),// 队列长度
	QUEUE_INCOUNT("QUEUE_INCOUNT", "入队列总数"),
	QUEUE_OUTCOUNT("QUEUE_OUTCOUNT", "出队列总数"),
	QUEUE_INSPEED("QUEUE_INSPEED", "入队列速度"),
	QUEUE_OUTSPEED("QUEUE_OUTSPEED", "出队列速度"),
	/**** 模块基础信息 ******/
	MODULE_ID("MODULE_ID", "模块编号"),// 模块ID
	MODULE_STATUS("MODULE_STATUS", "模块状态"),// 模块状态
	MODULE_PROCSPEED("MODULE_PROCSPEED", "瞬时处理速度"),// 模块处理速度
	MODULE_COUNT("MODULE_COUNT", "待处理积压量"),// 待处理积压量
	//CLIENT ID
	CLIENT_VALIDCOUNT("CLIENT_VALIDCOUNT", "接入客户端数"),// 合法连接数
	SUBMIT_SPEED("SUBMIT_SPEED", "下行处理速度"),// 下行处理速度 
	RPT_SPEED("RPT_SPEED", "状态报告处理速度"),// 状态报告处理速度
	RPT_FAIL_COUNT("RPT_FAIL_COUNT", "状态报告错误数"),//状态报告失败数
	RPT_COUNT("RPT_COUNT", "状态报告总数"),//状态报告总数
	DELIVER_SPEED("DELIVER_SPEED", "上行处理速度"),// 上行处理速度
	/* MO传递用 */
	MO_WAITCOUNT("MO_WAITCOUNT", "回推数据积压数"),// 待推送数据
	MO_RPT_DISCARDCOUNT("MO_RPT_DISCARDCOUNT", "状态报告回传丢弃数"),// 丢弃数,状态报告回传丢弃数
	MO_DELIVER_DISCARDCOUNT("MO_DELIVER_DISCARDCOUNT", "上行回传丢弃数"),// 丢弃数,上行回传丢弃数
	MO_ROUTER_FAIL_COUNT("MO_ROUTER_FAIL_COUNT", "MO路由失败数"),// MO路由失败数
	RESPONSE_SPEED("RESPONSE_SPEED", "Response速率"),// Response速率
	RESPONSE_ERROR("RESPONSE_ERROR", "Response错误数"),// 响应错误请求数
	RESPONSE_OUTOFTIME_COUNT("RESPONSE_OUTOFTIME_COUNT", "Response超时数"),//超时退回未成功短信数 
	/* ***GATEWAY ID **** */
	CONNECTION_STATUS("CONNECTION_STATUS", "网关状态"),// 连接状态
	GATEWAY_NAME("GATEWAY_NAME", "网关名称"),// 网关名称
	SMS_DELAY("SMS_DELAY", "短信延时"),// 短信延时
	MMS_DELAY("MMS_DELAY", "彩信信延时"),// 彩信延时
	RESPONSE_COUNT("RESPONSE_COUNT", "Response总数"),// Response总数
	
	/* ***CLUMPED_CLIENTS ID **** */
	CLUMPED_CLIENTS_INFO("CLUMPED_CLIENTS_INFO", "分布式客户端信息"),//分布式客户端集合
	/**
	 * From here on each key drops the CLUMPED_ prefix, so these constant names differ from their
	 * keys; lookups must go through getFromKey, never valueOf or name().
	 */
	CLUMPED_SERVER_NODEID("SERVER_NODEID", "分布式客户端对应服务端网元编号"),//分布式客户端对应服务端服务器
	CLUMPED_SERVER_IP("SERVER_IP", "分布式客户端连接IP地址"),//连接服务端IP
	CLUMPED_SERVER_PORT("SERVER_PORT", "分布式客户端连接服务端端口号"),//连接服务端端口号
	CLUMPED_CLIENTS_STATUS("CLIENTS_STATUS", "分布式客户端信息集"),//NclientStatus 信息集合
	CLUMPED_CLIENT_TASKID("CLIENT_TASKID", "分布式客户端对应任务编号"),//NclientStatus.taskID
	CLUMPED_CLIENT_CONNECT_STATUS("CLIENT_CONNECT_STATUS", "分布式客户端连接状态"),//NclientStatus.bConnected

	/*****分布式管理*******/
	ENTER_SUBMIT("ENTER_SUBMIT", "enter submit次数"),
	ENTER_RESP("ENTER_RESP", "enter resp次数"),
	ENTER_REPORT("ENTER_REPORT", "enter report次数"),
	ENTER_DELIVER("ENTER_DELIVER", "enter deliver次数"),
	SAVE_SUBMIT("SAVE_SUBMIT", "save submit次数"),
	SAVE_RESP("SAVE_RESP", "save resp次数"),
	SAVE_REPORT("SAVE_REPORT", "save report次数"),
	SAVE_DELIVER("SAVE_DELIVER", "save deliver次数"),
	ACCEPT_SUBMIT("ACCEPT_SUBMIT", "accept submit次数"),
	ACCEPT_RESP("ACCEPT_RESP", "accept resp次数"),
	ACCEPT_REPORT("ACCEPT_REPORT", "accept report次数"),
	ACCEPT_DELIVER("ACCEPT_DELIVER", "accept deliver次数"),
	DISCARD_SUBMIT("DISCARD_SUBMIT","discard submit次数"),
	DISCARD_RESP("DISCARD_RESP","discard resp次数"),
	DISCARD_REPORT("DISCARD_REPORT","discard report次数"),
	DISCARD_DELIVER("DISCARD_DELIVER","discard deliver次数"),
	SUBMIT_COUNT("SUBMIT_COUNT", "submit count总数"),
	RESP_COUNT("RESP_COUNT", "resp count总数"),
	REPORT_COUNT("REPORT_COUNT", "report count总数"),
	DELIVER_COUNT("DELIVER_COUNT", "deliver count总数"),
	/*****总线级**************/
	HUB_SPEED("HUB_SPEED", "总线执行速度");
	/**
	 * getFromKey matches this exactly and case-sensitively; the keys are all distinct at present,
	 * and if two ever matched, the one declared first would win.
	 */
	private String key;
	/**
	 * Label text returned to CommandUtil for the display name column.
	 */
	private String cname;

	private CommandView(String key, String cname) {
		this.key = key;
		this.cname = cname;
	}

	public String getKey() {
		return key;
	}

	public String getCname() {
		return cname;
	}

	/**
	 * Scans values() in declaration order, which builds a fresh array on each call, so its cost
	 * grows with the number of constants.
	 */
	public static CommandView getFromKey(String key) {
		for (CommandView cv : values()) {
			if (cv.getKey().equals(key)) {
				return cv;
			}
		}
		// A null or unknown key ends here, and CommandUtil then falls back to showing the raw key.
		return null;
	}
}
