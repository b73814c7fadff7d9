/*
 * Hands out one SID per node id, created on first request. The method is synchronized so that
 * concurrent callers share the same instance.
 */
package com.altaza.base.persist;

import java.util.HashMap;
import java.util.Map;

public class SIDFactory {

    private static Map<Short,SID> sidMap = new HashMap<Short,SID>();

    public synchronized static SID getSID(short nodeId){
        if (sidMap.get(nodeId) == null){
            SID sid = new SID();
            sid.setNodeId(nodeId);
            sidMap.put(nodeId, sid);
        }
        return sidMap.get(nodeId);
    }
}
