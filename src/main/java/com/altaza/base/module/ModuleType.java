package com.altaza.base.module;

/**
 * The constant order fixes ordinal(), so reordering changes any value derived from it.
 */
public enum ModuleType {
	NORMAL, // 普通模块
	EXCLUSIVE, // 独占资源，在节点结构配置中会单独配置
	HOST // 主机连接通道，模块执行需要抢占到主机资源
}
