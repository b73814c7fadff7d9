package com.altaza.base.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Scheduled every period minutes. The first run creates the file and opens a writer; later runs
 * rename the current file to the dated name from getNext, once that name is free, and open a
 * fresh one.
 */
public class FileRollingPolicy implements Runnable {
	public static Logger logger = LoggerFactory.getLogger(FileRollingPolicy.class);
	/**
	 * A single thread, so runs never overlap each other.
	 */
	private ScheduledExecutorService es = Executors.newScheduledThreadPool(1);
	private long period = 1; // in minute
	private long initialDelay = 0; // in minute
	private File file;
	private PrintWriter printWriter;
	private FileNamePattern fileNamePattern;
	private Object lock = new Object();

	public FileNamePattern getFileNamePattern() {
		return fileNamePattern;
	}

	public void setFileNamePattern(FileNamePattern fileNamePattern) {
		this.fileNamePattern = fileNamePattern;
	}

	public void start() {
		es.scheduleAtFixedRate(this, initialDelay, period, TimeUnit.MINUTES);
		if (logger.isInfoEnabled()) {
			logger.info("start...");
		}
	}

	public void stop() {
		es.shutdown();
	}

	public long getPeriod() {
		return period;
	}

	public void setPeriod(long period) {
		this.period = period;
	}

	public long getInitialDelay() {
		return initialDelay;
	}

	public void setInitialDelay(long initialDelay) {
		this.initialDelay = initialDelay;
	}

	public Writer getPrintWriter() {
		return printWriter;
	}

	public void run() {
		// The same lock guards SQLLoader writes, so a line is never written mid-roll; setLock must
		// be called before start.
		synchronized (lock) {
			if (fileNamePattern == null) {
				return;
			}
			String fileName = fileNamePattern.getFileName();
			boolean isDir = makeDirs(fileName);

			if (file == null) {
				file = new File(fileName);
			}

			// A pattern with no date part has nothing to roll to, and its file is only reopened.
			String rollingFilePath = fileNamePattern.getNext();
			if (!file.exists() || rollingFilePath == null) { // 第一次进入
				try {
					if (isDir)
						file.createNewFile();
					else {
						if (logger.isWarnEnabled()) {
							logger.warn("create " + file.getPath() + " error");
						}
					}
				} catch (IOException e) {
					if (logger.isErrorEnabled())
						logger.error(e.getMessage(), e);
				}

			} else { // 再次进入 转储file
				// While the dated file exists, an open writer keeps the file.
				if (printWriter != null && new File(rollingFilePath).exists())
					return;
				boolean isRollingDirs = makeDirs(rollingFilePath);
				File dest = new File(rollingFilePath);
				boolean renameSuccess = false;
				// An existing dated file is never overwritten; a file found at start-up with its
				// dated name taken goes on to a temp file.
				if (!dest.exists() && isRollingDirs) { // 目标转储文件名称必须不存在
					// close writer
					if (printWriter != null) {
						// The writer is closed first because some platforms refuse to rename an
						// open file.
						printWriter.close();
					}
					renameSuccess = file.renameTo(dest);
					if (renameSuccess == false) {
						try {
							// wait releases the lock for up to 500 ms, letting a blocked writer
							// finish before the retry.
							lock.wait(500); // 可能线程处于输出流写入状态
						} catch (InterruptedException e) {
							if (logger.isErrorEnabled())
								logger.error(e.getMessage(), e);
						}
						if (printWriter != null) {
							printWriter.close();
						}
						renameSuccess = file.renameTo(dest);
					}
				} else {
					if (logger.isWarnEnabled())
						logger.warn("rename error!...");
				}
				if (renameSuccess) {
					file = new File(fileName); // 下次进入，创建新的该名称file
				} else {
					// After a failed rename, writes go to a timestamped temp file, and the next
					// run rolls that file instead.
					file = new File(fileName + ".temp." + System.currentTimeMillis());
				}

				if (!file.exists()) {
					try {
						if (isDir)
							file.createNewFile();
						else {
							if (logger.isWarnEnabled()) {
								logger.warn("create " + file.getPath() + " error");
							}
						}
					} catch (IOException e) {
						if (logger.isErrorEnabled())
							logger.error(e.getMessage(), e);
					}
				}
			}
			// Every run that gets here opens a writer that appends, so a file left from an earlier
			// start keeps its lines.
			try {
				// open writer
				if (printWriter != null)
					printWriter.close();
				printWriter = new PrintWriter(new FileWriter(file, true));
			} catch (IOException e) {

				if (logger.isErrorEnabled())
					logger.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * True when the parent directory exists or was created, or when there is no "/" past index 0.
	 * Only "/" counts as a separator.
	 */
	private boolean makeDirs(String filePath) {
		boolean isDir = false;
		int lastIndex = filePath.lastIndexOf("/");
		if (lastIndex > 0) {
			String tmp = filePath.substring(0, lastIndex);
			File fileDir = new File(tmp);
			if (!fileDir.exists()) {
				isDir = fileDir.mkdirs();
			} else {
				isDir = true;
			}
		} else {
			isDir = true;
		}
		return isDir;
	}

	public Object getLock() {
		return lock;
	}

	public void setLock(Object lock) {
		this.lock = lock;
	}
}
