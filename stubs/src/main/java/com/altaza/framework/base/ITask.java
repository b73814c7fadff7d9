// Stand-in for the platform framework's ITask, which is not in this repository.
package com.altaza.framework.base;

public interface ITask {
}
