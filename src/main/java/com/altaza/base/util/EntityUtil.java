package com.altaza.base.util;

import com.altaza.base.IEntity;
import com.altaza.base.entity.EntityType;
import com.altaza.base.entity.MsgType;
import com.altaza.base.persist.AbstractEntity;

/**
 * 实体填充的工具类
 */
public class EntityUtil {
	
	/**
	 * 填充新的实体基础信息
	 * @param entity	实体
	 * @param etype		实体类型
	 * @param mtype		消息类型
	 * @param ephase	阶段
	 * @param remeltFlag	重熔标志
	 * @param priority	优先级
	 * @param proc		hub
	 */
	public static void newEntityFillCore(AbstractEntity entity, EntityType etype, MsgType mtype, int ephase, boolean remeltFlag, byte priority, short proc)
	{
		// EM_TYPE is set for every type except SMS. EM_REMELT carries remeltFlag and is written
		// after the phase flag. A phase of 0 or less sets no phase flag.
		entity.updateFlag(etype.getEntityCode(), true);
		// 消息类型标志位
		if( mtype == MsgType.SMS )
			entity.updateFlag(IEntity.EM_TYPE, false);
		else
			entity.updateFlag(IEntity.EM_TYPE, true);
		if( ephase > 0 )
			entity.updateFlag(ephase, true);
		// 重熔标志位
		entity.updateFlag(IEntity.EM_REMELT, remeltFlag);
		entity.prior(priority);
		entity.proc(proc);
	}

}
