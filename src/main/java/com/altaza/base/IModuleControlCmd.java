package com.altaza.base;

import com.altaza.framework.base.ICommand;

/**
 * 模块遥控调度命令
 * 
 */
public interface IModuleControlCmd<T> extends ICommand<T> {

	/**
	 * 获取模块ID。
	 * @return 模块ID.
	 */
	int getModuleId();

}
