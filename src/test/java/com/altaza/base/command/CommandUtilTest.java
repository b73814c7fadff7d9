/*
 * Pins CommandUtil's text handling: parsing "key=value" lists, building the cache-reload command,
 * and filling node and module placeholders from SysConfigHelper.
 */
package com.altaza.base.command;

import static org.junit.Assert.assertEquals;

import com.altaza.framework.util.SysConfigHelper;

import org.junit.Test;

public class CommandUtilTest {

	@Test
	public void paramParseNormal() {
		// A key without '=' maps to "", anything after a second '=' is dropped, and a repeated key
		// keeps its last value.
		assertEquals("{a=1, b=}", CommandUtil.paramParseNormal("a=1,b").toString());
		assertEquals("{a=1}", CommandUtil.paramParseNormal("a=1=2").toString());
		assertEquals("{a=2}", CommandUtil.paramParseNormal("a=1,a=2").toString());
	}

	@Test
	public void cacheReloadCommandCarriesPlainDigits() {
		assertEquals("-Ccache -PmoduleId=12", CommandUtil.getCacheReloadCmdStr((short) 12));
		String cmd = CommandUtil.getCacheReloadCmdStr((short) 1234);
		assertEquals("-Ccache -PmoduleId=1234", cmd);
		// Takes everything after HEAD_PARAM, so the parameter part parses back to the same
		// moduleId.
		String param = cmd.substring(cmd.indexOf(CommandUtil.HEAD_PARAM) + CommandUtil.HEAD_PARAM.length());
		assertEquals("1234", CommandUtil.paramParseNormal(param).get("moduleId"));
	}

	@Test
	public void parseCommandFillsNodeAndSystemModule() {
		SysConfigHelper.setMainNodeID("3");
		SysConfigHelper.setSystemModuleID("7");
		// {0} takes the main node id and {1} the system module id; null input yields "".
		assertEquals("-Cstatus -Pnode=3,module=7", CommandUtil.parseCommand("-Cstatus -Pnode={0},module={1}"));
		assertEquals("", CommandUtil.parseCommand(null));
	}
}
