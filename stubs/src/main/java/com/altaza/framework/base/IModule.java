// Stand-in for the platform framework's IModule, which is not in this repository.
package com.altaza.framework.base;

public interface IModule extends IFunction {
	void refreshKPI(int seconds);
}
