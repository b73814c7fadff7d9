/*
 * Runs FileRollingPolicy on real files in a temporary folder. Each run() is one roll check: it
 * either opens the first writer or moves the live file's content to the dated name built from the
 * pattern. SQLLoader and getPrintWriter write through whatever writer the last run left. The tests
 * cover a first run, a roll, a second roll on the same day, a pattern without a date, a dated file
 * already present at start-up and a dated directory that cannot be made.
 */
package com.altaza.base.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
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
		// The sql directory does not exist yet; the first run must create it along with load.sql.
		String dir = tmp.getRoot().getPath() + "/sql";
		FileRollingPolicy policy = policy(dir + "/load.sql", dir + "/load.%d{yyyyMMdd}.sql");
		SQLLoader loader = new SQLLoader();
		loader.setFileRollingPolicy(policy);
		File file = new File(dir, "load.sql");
		File dated = new File(dir, "load." + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".sql");

		policy.run();
		assertTrue(file.exists());
		loader.println("insert 1");
		// A null line writes nothing, and each written line ends with CRLF.
		loader.println(null);
		assertEquals("insert 1\r\n", text(file));

		// Second run rolls: the first line moves to today's dated file and load.sql starts empty.
		policy.run();
		assertEquals("insert 1\r\n", text(dated));
		loader.println("insert 2");
		assertEquals("insert 2\r\n", text(file));

		// Same day again: the dated file already exists, so load.sql keeps "insert 2", the dated
		// file is untouched, and the directory holds two files.
		policy.run();
		loader.println("insert 3");
		assertEquals("insert 2\r\ninsert 3\r\n", text(file));
		assertEquals("insert 1\r\n", text(dated));
		assertEquals(2, new File(dir).list().length);
	}

	static FileRollingPolicy policy(String fileName, String pattern) {
		FileNamePattern namePattern = new FileNamePattern();
		namePattern.setFileName(fileName);
		namePattern.setFileNamePattern(pattern);
		FileRollingPolicy policy = new FileRollingPolicy();
		policy.setFileNamePattern(namePattern);
		return policy;
	}

	@Test
	public void patternWithoutDateKeepsOneFile() throws Exception {
		File file = new File(tmp.getRoot(), "load.sql");
		Files.write(file.toPath(), "insert 0\r\n".getBytes("UTF-8"));
		// With the pattern equal to the file name there is nothing to roll to, so the old content
		// stays and both writes append to it.
		FileRollingPolicy policy = policy(file.getPath(), file.getPath());
		policy.run();
		policy.getPrintWriter().write("insert 1\r\n");
		policy.run();
		policy.getPrintWriter().write("insert 2\r\n");
		policy.getPrintWriter().flush();
		assertEquals("insert 0\r\ninsert 1\r\ninsert 2\r\n", text(file));
	}

	@Test
	public void fileLeftAtStartUpIsKept() throws Exception {
		File file = new File(tmp.getRoot(), "load.sql");
		Files.write(file.toPath(), "insert 0\r\n".getBytes("UTF-8"));
		File dated = tmp.newFile("load." + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".sql");
		FileRollingPolicy policy = policy(file.getPath(), tmp.getRoot() + "/load.%d{yyyyMMdd}.sql");
		policy.run();
		policy.getPrintWriter().write("insert 1\r\n");
		// Deleting the dated file lets the second run roll to it. It receives only what was
		// written after the first run, while "insert 0" from start-up stays in load.sql.
		dated.delete();
		policy.run();
		assertEquals("insert 1\r\n", text(dated));
		policy.getPrintWriter().write("insert 2\r\n");
		policy.getPrintWriter().flush();
		assertEquals("insert 0\r\ninsert 2\r\n", text(file));
	}

	@Test
	public void tempFileClosesTheOldWriter() throws Exception {
		File blocker = tmp.newFile("blocker");
		// blocker is a plain file, so the dated directory under it cannot be created.
		FileRollingPolicy policy = policy(tmp.getRoot() + "/load.sql", blocker + "/dir/load.%d{yyyyMMdd}.sql");
		policy.run();
		PrintWriter old = (PrintWriter) policy.getPrintWriter();
		policy.run();
		old.print("insert 1");
		// The old writer is expected to be closed by the second run even though the roll target
		// cannot be made, and the folder is expected to hold three entries.
		assertTrue(old.checkError());
		assertEquals(3, tmp.getRoot().list().length);
	}
}
