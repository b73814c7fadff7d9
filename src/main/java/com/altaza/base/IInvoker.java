/*
 * Runs a command given as a string, returns its result and may throw any Exception.
 */
package com.altaza.base;

public interface IInvoker {
	public Object exeCmd(String command) throws Exception;
}
