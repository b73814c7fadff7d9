/*
 * Holds integer identifiers for KPI categories as public static constants. The values are not
 * contiguous: codes 1 to 8 are used, no constant takes 9 or 10, and the last one is 11.
 */
package com.altaza.base.kpi;

public class KPIConstants {
	//消息队列相关KPI
	public static final int KPI_QUEUE = 1;
	
	//消息转换服务相关KPI
	public static final int KPI_PROXYSERVICE = 2;
	
	//下行长短信处理KPI
	public static final int KPI_MTPROCESS = 3;
	
	//上行短信处理KPI
	public static final int KPI_MOPROCESS = 4;
	
	//短信网关处理KPI
	public static final int KPI_SMSGATEWAY = 5;
	
	//状态报告处理KPI
	public static final int KPI_RPTPROCESS = 6;
	
	//多国分拨KPI
	public static final int KPI_HubPROCESS = 7;
	
	//短信汇聚处理KPI
	public static final int KPI_ClumpedPROCESS = 8;
	
	//CBIP短信网关KPI
	public static final int KPI_CBIPGATEWAY = 11;
}
