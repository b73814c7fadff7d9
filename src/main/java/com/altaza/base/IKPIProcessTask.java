/*
 * Task whose process method receives the framework-level IKPI, not this package's subtype.
 */
package com.altaza.base;

import com.altaza.framework.base.ITask;

public interface IKPIProcessTask extends ITask {
	void process(com.altaza.framework.base.IKPI kpi);
}
