/*
 * Checks how SaveLogger files each entity: the level follows the entity type and the logger name
 * follows the message format. saved() captures System.err around a single save and keeps only the
 * log lines, so each assertion reads level, logger and message directly. One SaveLogger is shared
 * by all tests and destroyed once after the class.
 */
package com.altaza.base.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.altaza.base.IEntity;
import com.altaza.base.persist.Deliver;
import com.altaza.base.persist.Report;
import com.altaza.base.persist.Resp;
import com.altaza.base.persist.Submit;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;

public class SaveLoggerTest {
	static final SaveLogger saveLogger = new SaveLogger();

	@AfterClass
	public static void destroy() throws Exception {
		saveLogger.destroy();
	}

	// each line saved, from its level on, leaving out the heartbeat's "." lines
	static List<String> saved(IEntity entity) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// The capture stream is UTF-8 so the Chinese content survives; the finally block puts the
		// real stderr back even if save throws.
		System.setErr(new PrintStream(out, true, "UTF-8"));
		try {
			saveLogger.save(entity);
		} finally {
			System.setErr(err);
		}
		List<String> lines = new ArrayList<String>();
		for (String line : out.toString("UTF-8").split("\n")) {
			// Drops everything up to "] " so each kept line starts at the level.
			if (line.contains(" - ") && !line.endsWith(" - ."))
				lines.add(line.substring(line.indexOf("] ") + 2));
		}
		return lines;
	}

	static String levelAndLogger(IEntity entity) throws Exception {
		List<String> lines = saved(entity);
		// Level and logger name, e.g. "INFO LOG_SAVE_SMS", or "" when nothing was logged.
		return lines.isEmpty() ? "" : lines.get(0).substring(0, lines.get(0).indexOf(" - "));
	}

	static Resp resp(int msgFmt) {
		Submit s = new Submit();
		s.setMsgFmt((byte) msgFmt);
		s.setMobile("13900000000");
		s.setCont("内容");
		s.setRID("rid-1");
		return new Resp(1L, s);
	}

	@Test
	public void respIsSavedAtInfo() throws Exception {
		List<String> lines = saved(resp(15));
		assertEquals(1, lines.size());
		assertTrue(lines.get(0).startsWith("INFO LOG_SAVE_SMS - \t\t"));
		// The 1 before the mobile and the 2 after it line up with one mobile and a two-character
		// content.
		assertTrue(lines.get(0).contains("\t1\t13900000000\t2\t内容\t"));
	}

	@Test
	public void levelByTypeAndLoggerByFormat() throws Exception {
		// Resp logs at INFO, Report at WARN, Deliver at ERROR and a plain Submit not at all.
		// Format 15 and a fresh Deliver go to the SMS logger, while formats 30 and 33 go to the
		// MMS logger.
		assertEquals("INFO LOG_SAVE_MMS", levelAndLogger(resp(30)));
		Report r = new Report();
		r.setMsgfmt((byte) 33);
		assertEquals("WARN LOG_SAVE_MMS", levelAndLogger(r));
		r.setMsgfmt((byte) 15);
		assertEquals("WARN LOG_SAVE_SMS", levelAndLogger(r));
		Deliver d = new Deliver();
		assertEquals("ERROR LOG_SAVE_SMS", levelAndLogger(d));
		d.setMsgFormt((byte) 30);
		assertEquals("ERROR LOG_SAVE_MMS", levelAndLogger(d));
		Submit s = new Submit();
		s.setMobile("13900000000");
		assertEquals("", levelAndLogger(s));
	}
}
