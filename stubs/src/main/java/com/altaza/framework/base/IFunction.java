// Stand-in for the platform framework's IFunction, which is not in this repository.
package com.altaza.framework.base;

public interface IFunction {
	Object execCmd(String cmd, String param) throws Exception;
}
