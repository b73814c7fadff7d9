/*
 * String keys naming the performance, control and statistics loggers.
 */
package com.altaza.base.node;

public class NodeConstants {
	public static final String LOGGER_PERFORMANCE = "LOGGER_PERFORMANCE";
	
	public static final String LOGGER_CONTROL = "LOGGER_CONTROL"; 
	
	public static final String LOGGER_STATISTIC = "LOGGER_STATISTIC"; 
}
