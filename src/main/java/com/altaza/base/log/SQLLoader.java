/*
 * Writes one line at a time, ending in CRLF and flushed, to the writer held by a
 * FileRollingPolicy. The write runs under the policy's lock, so it does not overlap with a roll
 * that closes and replaces that writer.
 */
package com.altaza.base.log;

import java.io.IOException;
import java.io.Writer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SQLLoader {
	private static final Logger logger = LoggerFactory.getLogger(SQLLoader.class);
	private FileRollingPolicy fileRollingPolicy;

	public FileRollingPolicy getFileRollingPolicy() {
		return fileRollingPolicy;
	}

	public void setFileRollingPolicy(FileRollingPolicy fileRollingPolicy) {
		this.fileRollingPolicy = fileRollingPolicy;
	}

	public void println(String logStr) {
		if (logStr == null) {
			return;
		}
		Writer pW = null;
		synchronized (fileRollingPolicy.getLock()) {
			// The writer is fetched inside the lock because a roll can swap it.
			pW = fileRollingPolicy.getPrintWriter();
			try {
				pW.write(logStr);
				pW.write("\r\n");
				pW.flush();
			} catch (IOException e) {
				if (logger.isErrorEnabled()) {
					logger.error(e.getMessage(), e);
				}
			}
		}
	}
}
