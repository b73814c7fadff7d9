package com.altaza.base.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileRollingPolicyTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static String text(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	@Test
	public void rollsTheSqlFile() throws Exception {
		String dir = tmp.getRoot().getPath() + "/sql";
		FileNamePattern pattern = new FileNamePattern();
		pattern.setFileName(dir + "/load.sql");
		pattern.setFileNamePattern(dir + "/load.%d{yyyyMMdd}.sql");
		FileRollingPolicy policy = new FileRollingPolicy();
		policy.setFileNamePattern(pattern);
		SQLLoader loader = new SQLLoader();
		loader.setFileRollingPolicy(policy);
		File file = new File(dir, "load.sql");
		File dated = new File(dir, "load." + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".sql");

		policy.run();
		assertTrue(file.exists());
		loader.println("insert 1");
		loader.println(null);
		assertEquals("insert 1\r\n", text(file));

		policy.run();
		assertEquals("insert 1\r\n", text(dated));
		loader.println("insert 2");
		assertEquals("insert 2\r\n", text(file));

		policy.run();
		loader.println("insert 3");
		assertEquals("insert 2\r\n", text(file));
		assertEquals("insert 1\r\n", text(dated));
		File[] temp = new File(dir).listFiles((d, name) -> name.startsWith("load.sql.temp."));
		assertEquals(1, temp.length);
		assertEquals("insert 3\r\n", text(temp[0]));
	}
}
