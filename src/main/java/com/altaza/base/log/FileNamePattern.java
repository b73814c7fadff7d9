/*
 * Turns a pattern such as "sql.%d{yyyyMMdd}.log" into dated file names. init takes the date format
 * from the braces after %d and keeps the pattern without that braced part. getNext then fills %d
 * with the current time in that format. The plain fileName is set and stored separately and is not
 * derived from the pattern.
 */
package com.altaza.base.log;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileNamePattern {
	public static Logger logger = LoggerFactory.getLogger(FileNamePattern.class);
	private String fileNamePattern;
	private String fileNameWithDate;
	private String fileName;
	private SimpleDateFormat sdf;

	public void init() {
		if (fileNamePattern == null) {
			if (logger.isWarnEnabled())
				logger.warn("FileNamePattern is null,please set fileNamePattern");
			return;
		}
		int dIndex = fileNamePattern.indexOf("%d");
		// A %d at index 0 is not parsed, so sdf stays null and getNext returns null.
		if (dIndex > 0) {
			int begin = fileNamePattern.indexOf("{", dIndex) + 1;
			int end = fileNamePattern.indexOf("}", dIndex);
			String dateFormat = fileNamePattern.substring(begin, end);

			sdf = new SimpleDateFormat(dateFormat);
			// With the pattern "sql.%d{yyyyMMdd}.log", the date format is "yyyyMMdd" and the kept
			// template is "sql.%d.log".
			fileNameWithDate = fileNamePattern.replace("{" + dateFormat + "}", "");
		}
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileNamePattern() {
		return fileNamePattern;
	}

	public void setFileNamePattern(String fileNamePattern) {
		this.fileNamePattern = fileNamePattern;
	}

	public String getNext() {
		Date date = new Date();
		String formatDate = null;
		String rName = null;
		// This lazy call lets callers skip init. It runs again on every call while no date part
		// has been found.
		if (sdf == null) {
			init();
		}
		if (sdf != null) {
			formatDate = sdf.format(date);
		}
		if (fileNameWithDate != null) {
			rName = fileNameWithDate.replace("%d", formatDate);
		}
		return rName;
	}

	public String getFileName() {
		return fileName;
	}

}
