/*
 * KPI with an int id, values keyed by string and a JSON string form.
 */
package com.altaza.base;

import java.util.Map;

public interface IKPI extends com.altaza.framework.base.IKPI {
	int getId();

	Map<String, Object> getKpiMap();

	String getJsonResult();
}
