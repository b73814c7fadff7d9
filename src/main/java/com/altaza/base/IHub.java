/*
 * Hub function where entities are entered, saved, cached, read, flagged and discarded by entity,
 * long sid or byte-array id. Most calls take a shared flag. Visitor-based save and accept hand the
 * entity to full or empty.
 */
package com.altaza.base;

import com.altaza.framework.base.ICommand;
import com.altaza.framework.base.IFunction;

import java.util.Map;

public interface IHub extends IFunction {
	/**
	 * Both callbacks receive the entity together with the same wflag passed to save or accept.
	 */
	public interface HubVisitor {
		public int full(IEntity entity, int wflag);

		public int empty(IEntity entity, int wflag);
	}


	public int enter(IEntity entity, boolean shared);

	public int save(IEntity entity, HubVisitor visitor, int wflag,
			boolean shared);

	/**
	 * The long-sid overload returns the entity, while the byte-array overload returns an int.
	 */
	public IEntity accept(long sid, HubVisitor visitor, int wflag,
			boolean shared);

	public int accept(byte[] sid, HubVisitor visitor, int wflag, boolean shared);

	public boolean cache(IEntity entity, boolean shared);

	public int setFlag(IEntity entity, int flag, boolean shared);

	public int clearFlag(IEntity entity, int flag, boolean shared);

	public int setFlag(long sid, int flag, boolean shared);

	public int clearFlag(long sid, int flag, boolean shared);

	public int read(IEntity entity, boolean shared);

	public IEntity read(long sid, boolean shared);

	public IEntity read(byte[] uuid, boolean shared);

	public int discard(IEntity entity);

	public int discard(long sid);

	public int discard(byte[] uuid);

	public void open();

	public void close();

	public void refreshKPI(int type);

	public void setControlCmdMap(Map<String, ICommand<Object>> controlCmdMap);

	public void recoverCache(String name);
}
