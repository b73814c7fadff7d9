package com.altaza.base;

/**
 * 专用于需要动态加载配置的模块
 * 
 */
public interface IConfigLoad {

	/**
	 * 初始化方法（一般用于加载配置）
	 * @throws Exception
	 */
	void init() throws Exception ;
	
}
