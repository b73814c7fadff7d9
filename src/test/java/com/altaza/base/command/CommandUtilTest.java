package com.altaza.base.command;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommandUtilTest {

	@Test
	public void cacheReloadCommandCarriesPlainDigits() {
		assertEquals("-Ccache -PmoduleId=12", CommandUtil.getCacheReloadCmdStr((short) 12));
		String cmd = CommandUtil.getCacheReloadCmdStr((short) 1234);
		assertEquals("-Ccache -PmoduleId=1234", cmd);
		String param = cmd.substring(cmd.indexOf(CommandUtil.HEAD_PARAM) + CommandUtil.HEAD_PARAM.length());
		assertEquals("1234", CommandUtil.paramParseNormal(param).get("moduleId"));
	}
}
