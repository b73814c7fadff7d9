/*
 * Answers cluster-layout questions by scanning the node list inherited from SysConfigHelper, where
 * each node has an IP, a port, a local marker and FunctionConfig modules. Every lookup walks nodes
 * in list order and returns the first match. On any exception it logs and falls back to 0, null,
 * false or a partial list. Each instance also holds a module state map served through
 * ISystemConfig.
 */
package com.altaza.base;

import com.altaza.common.common.model.Address;
import com.altaza.common.common.model.FunctionConfig;
import com.altaza.common.common.model.NodeConfig;
import com.altaza.framework.base.IModule;
import com.altaza.framework.util.SysConfigHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommunicateHelper extends SysConfigHelper implements ISystemConfig {
	static final Logger logger = LoggerFactory.getLogger(CommunicateHelper.class);

	@SuppressWarnings("unused")
	public static int getMTPModuleId() {
		// Only the local node is searched. A result of 0 means no match or a failure, which
		// callers cannot tell apart from a module whose id is 0.
		try {
			for (NodeConfig nc : getNodeList()) {
				if (nc.isLocal()) {
					List<FunctionConfig> mods = nc.getModuleList();
					for (FunctionConfig fc : mods) {
						if (fc.getModuleType() == FunctionConfig.ModuleType.MTP) {
							return fc.getId();
						}
					}
				}
			}
		} catch (Exception ex) {
			if (logger.isErrorEnabled())
				logger.error(ex.toString(), ex);
		}
		return 0;
	}

	@SuppressWarnings("unused")
	public static int getRPTPModuleId() {
		// Same local-node scan as getMTPModuleId, matching RPTP instead.
		try {
			for (NodeConfig nc : getNodeList()) {
				if (nc.isLocal()) {
					List<FunctionConfig> mods = nc.getModuleList();
					for (FunctionConfig fc : mods) {
						if (fc.getModuleType() == FunctionConfig.ModuleType.RPTP) {
							return fc.getId();
						}
					}
				}
			}
		} catch (Exception ex) {
			if (logger.isErrorEnabled())
				logger.error(ex.toString(), ex);
		}
		return 0;
	}

	/**
	 * Only non-local nodes are added, so the local address never appears. If an exception occurs
	 * midway, the addresses gathered so far are still returned.
	 */
	public static List<Address> getAddressList() {
		List<Address> alist = new ArrayList<Address>();
		try {
			for (NodeConfig nc : getNodeList()) {
				if (!nc.isLocal()) {
					alist.add(new Address(nc.getIp(), nc.getPort()));
				}
			}
		} catch (Exception ex) {
			if (logger.isErrorEnabled())
				logger.error(ex.toString(), ex);
		}
		return alist;
	}

	@SuppressWarnings("unused")
	public static Address getAddressbyId(int mid) {
		// Searches every node, local or remote, and returns the address of the first node whose
		// module list contains mid.
		try {
			for (NodeConfig nc : getNodeList()) {
				List<FunctionConfig> mods = nc.getModuleList();
				for (FunctionConfig fc : mods) {
					if (fc.getId() == mid) {
						return new Address(nc.getIp(), nc.getPort());
					}
				}
			}
		} catch (Exception ex) {
			if (logger.isErrorEnabled())
				logger.error(ex.toString(), ex);
		}
		return null;
	}

	@SuppressWarnings("unused")
	public static NodeConfig getNodeConfigByMid(int mid) {
		try {
			for (NodeConfig nc : getNodeList()) {
				List<FunctionConfig> mods = nc.getModuleList();
				for (FunctionConfig fc : mods) {
					if (fc.getId() == mid) {
						return nc;
					}
				}
			}
		} catch (Exception ex) {
			if (logger.isErrorEnabled())
				logger.error(ex.toString(), ex);
		}
		return null;
	}

	@SuppressWarnings("unused")
	public static Address getLocalAddress() {
		// If several nodes are marked local, only the first in list order counts.
		try {
			for (NodeConfig nc : getNodeList()) {
				if (nc.isLocal()) {
					return new Address(nc.getIp(), nc.getPort());
				}
			}
		} catch (Exception ex) {
			if (logger.isErrorEnabled())
				logger.error(ex.toString(), ex);
		}
		return null;
	}

	@SuppressWarnings("unused")
	public static NodeConfig getLocalNodeConfig() {
		try {
			for (NodeConfig nc : getNodeList()) {
				if (nc.isLocal()) {
					return nc;
				}
			}
		} catch (Exception ex) {
			if (logger.isErrorEnabled())
				logger.error(ex.toString(), ex);
		}
		return null;
	}

	@SuppressWarnings("unused")
	public static int getMOPModuleId() {
		try {
			for (NodeConfig nc : getNodeList()) {
				if (nc.isLocal()) {
					List<FunctionConfig> mods = nc.getModuleList();
					for (FunctionConfig fc : mods) {
						if (fc.getModuleType() == FunctionConfig.ModuleType.MOP) {
							return fc.getId();
						}
					}
				}
			}
		} catch (Exception ex) {
			if (logger.isErrorEnabled())
				logger.error(ex.toString(), ex);
		}
		return 0;
	}

	@SuppressWarnings({ "unused" })
	public static IModule getModuleById(int mid) {
		// The configured bean name is resolved through getBean and cast to IModule. A failed
		// lookup or cast is caught, so the caller gets null just as for an unknown id.
		try {
			for (NodeConfig nc : getNodeList()) {
				List<FunctionConfig> mods = nc.getModuleList();
				for (FunctionConfig fc : mods) {
					if (fc.getId() == mid) {
						return (IModule) getBean(fc.getBean());
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			if (logger.isErrorEnabled())
				logger.error(ex.toString(), ex);
		}
		return null;
	}

	@SuppressWarnings("unused")
	public static List<Short> queryAllModuleIDs() {
		try {
			// Ids are narrowed to short, so 40000 becomes -25536. An id listed on two nodes
			// appears twice. Unlike getAddressList, an exception discards the partial list and
			// yields null.
			List<Short> modules = new ArrayList<Short>();
			for (NodeConfig nc : getNodeList()) {
				List<FunctionConfig> fcs = nc.getModuleList();
				for (FunctionConfig fc : fcs) {
					modules.add((short) fc.getId());
				}
			}
			return modules;
		} catch (Exception ex) {
			if (logger.isErrorEnabled())
				logger.error(ex.toString(), ex);
		}
		return null;
	}

	@SuppressWarnings("unused")
	public static boolean isLocalModule(int mid) {
		// An id configured only on a remote node gives false.
		try {
			for (NodeConfig nc : getNodeList()) {
				if (nc.isLocal()) {
					List<FunctionConfig> fcs = nc.getModuleList();
					for (FunctionConfig fc : fcs) {
						if (fc.getId() == mid) {
							return true;
						}
					}
				}
			}
		} catch (Exception ex) {
			if (logger.isErrorEnabled())
				logger.error(ex.toString(), ex);
		}
		return false;
	}

	@SuppressWarnings({ "unused" })
	public static IModule getClumpedModule() {
		try {
			for (NodeConfig nc : getNodeList()) {
				if (nc.isLocal()) {
					List<FunctionConfig> mods = nc.getModuleList();
					for (FunctionConfig fc : mods) {
						if (fc.getModuleType() == FunctionConfig.ModuleType.DISTRIBUTE) {
							return (IModule) getBean(fc.getBean());
						}
					}
				}
			}
		} catch (Exception ex) {
			if (logger.isErrorEnabled())
				logger.error(ex.toString(), ex);
		}
		return null;
	}

	/**
	 * Public and mutable. The getter hands out this same map, so changes through it reach every
	 * holder.
	 */
	public Map<Short, Boolean> moduleStateMap = new HashMap<Short, Boolean>();

	@Override
	public Map<Short, Boolean> getModuleStateMap() {
		return moduleStateMap;
	}

	public void setModuleStateMap(Map<Short, Boolean> moduleStateMap) {
		// Swaps the reference rather than copying entries, so the caller's map becomes the live
		// state.
		this.moduleStateMap = moduleStateMap;
	}

	@Override
	public String getSystemModuleId() {
		return SysConfigHelper.getSystemModuleID();
	}

}
