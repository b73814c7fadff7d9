/*
 * Builds and parses the text commands sent to modules, and turns KPI maps into display rows. A
 * command reads "-C<name> -P<params>", where the params are comma-separated key=value pairs that
 * paramParseNormal reads back into a map.
 */
package com.altaza.base.command;

import com.altaza.framework.util.SysConfigHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * 命令管理工具类
 *
 */
public class CommandUtil {
	public static final String HEAD_CMD = "-C";// 指令头标记
	public static final String HEAD_PARAM = "-P";// 指令参数头标记
	public static final String CMD_CACHERELOAD = "cache";// 缓存重新加载

	private static final String PARAM_CACHERELOAD = "moduleId={0}";// 缓存重新加载指令参数格式

	/**
	 * 把普通字符串命令转Map型命令
	 */
	public static Map<String, String> paramParseNormal(String param) {
		// Example: "a=1,b,c=2=3" gives a→"1", b→"" and c→"2", so text after a second '=' is lost.
		// A repeated key keeps its last value, "" yields one entry with an empty key and value,
		// and null throws.
		String[] strs = param.split(",");
		Map<String, String> map = new HashMap<String, String>();
		String[] temp;
		for (int i = 0; i < strs.length; i++) {
			temp = strs[i].split("=");
			if (temp.length > 1) {
				map.put(temp[0], temp[1]);
			} else {
				map.put(temp[0], "");
			}
		}
		return map;
	}

	/**
	 * 
	 * 获取重新缓存命令字串
	 */
	public static String getCacheReloadCmdStr(short moduleId) {
		// Passing text rather than a short keeps MessageFormat from adding number grouping;
		// moduleId 5 builds "-Ccache -PmoduleId=5".
		String param = MessageFormat.format(PARAM_CACHERELOAD, String.valueOf(moduleId));
		return new StringBuilder(HEAD_CMD).append(CMD_CACHERELOAD).append(" ").append(HEAD_PARAM).append(param).toString();
	}

	// 根据Key获得界面显示名称，如果没有找到，则返回本身
	private static String getCnameFromView(String key) {
		CommandView cv = CommandView.getFromKey(key);
		if (cv != null) {
			return cv.getCname();
		}
		return key;
	}

	// 把整理结构的数据转换成ViewObject数据结构
	public static List<ViewObject> map2ViewList(Map<String, Object> map) {
		List<ViewObject> viewList = new ArrayList<ViewObject>();
		if (map != null) {
			// Every row gets the same module id: the MODULE_ID entry as text, or null when that
			// entry is absent.
			String modelId = (map.get(CommandView.MODULE_ID.getKey()) != null ? map.get(CommandView.MODULE_ID.getKey()) + ""
					: null);
			Iterator<String> iter = map.keySet().iterator();
			String key;
			Object value;
			ViewObject vo;
			// Indexes run from 0 in the map's own iteration order.
			int index = 0;
			while (iter.hasNext()) {
				key = iter.next();
				value = map.get(key);
				vo = new ViewObject();
				vo.setIndex(index);
				vo.setCname(getCnameFromView(key));
				vo.setKey(key);
				vo.setValue(value);
				vo.setModelId(modelId);
				viewList.add(vo);
				index++;
			}
		}
		return viewList;
	}

	// 用主网元编号和系统模块编号填充命令模板
	public static String parseCommand(String cmd) {
		String command = "";
		if (cmd != null) {
			// {0} takes the main node id and {1} the system module id, and MessageFormat quote
			// rules apply to the template; a null cmd gives "".
			command = MessageFormat.format(cmd, SysConfigHelper.getMainNodeID(), SysConfigHelper.getSystemModuleID());
		}
		return command;
	}
}
