// Stand-in for the platform framework's ICommand, which is not in this repository.
package com.altaza.framework.base;

public interface ICommand<T> {
	T execute(String param) throws Exception;
}
