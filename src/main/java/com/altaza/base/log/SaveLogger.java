/*
 * Routes persisted entities to two named SLF4J loggers, one for MMS and one for SMS, choosing by
 * each entity's format through ProtocolUtil.isMms. The log level tells the entity kinds apart:
 * Resp is logged at info, Report at warn and Deliver at error. A static single-thread scheduler
 * starts when the class loads and writes "." at every enabled level of both loggers once a minute,
 * until destroy shuts it down.
 */
package com.altaza.base.log;

import com.altaza.base.IEntity;
import com.altaza.base.ISaveLogger;
import com.altaza.base.persist.AbstractEntity;
import com.altaza.base.persist.Deliver;
import com.altaza.base.persist.Report;
import com.altaza.base.persist.Resp;
import com.altaza.base.protocol.ProtocolUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SaveLogger implements ISaveLogger {

	/**
	 * These names pick the loggers from LoggerFactory, so logging configuration keyed on them
	 * decides where each stream goes.
	 */
	private static final String LOG_SAVE_SMS = "LOG_SAVE_SMS";
	private static final String LOG_SAVE_MMS = "LOG_SAVE_MMS";
	/**
	 * Names threads "SaveLogger-ScheduledExecutorService1", then 2, and so on. It makes each
	 * thread non-daemon, so the heartbeat thread keeps the JVM running until destroy is called.
	 */
	static class DefaultThreadFactory implements ThreadFactory {
        final ThreadGroup group;
        final AtomicInteger threadNumber = new AtomicInteger(1);
   
        DefaultThreadFactory() {
            // Uses the security manager's thread group when one is installed, otherwise the
            // creating thread's group.
            SecurityManager s = System.getSecurityManager();
            group = (s != null)? s.getThreadGroup() :
                                 Thread.currentThread().getThreadGroup();
        }
   
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                                    "SaveLogger-ScheduledExecutorService" + threadNumber.getAndIncrement(),
                                    0);
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }
    
	private static Logger logSaveSms = LoggerFactory.getLogger(LOG_SAVE_SMS);
	private static Logger logSaveMms = LoggerFactory.getLogger(LOG_SAVE_MMS);
	private static ScheduledExecutorService service = Executors.newScheduledThreadPool(1,new DefaultThreadFactory());
	
	//每分钟按各启用的级别输出一次，打印logger的level
	static{
		// With an initial delay of 0, the first markers appear as soon as the class is loaded.
		service.scheduleAtFixedRate(new Runnable(){
			public void run(){
				if(logSaveSms.isInfoEnabled()){
					logSaveSms.info(".");
				}
				if(logSaveSms.isWarnEnabled()){
					logSaveSms.warn(".");
				}
				if(logSaveSms.isErrorEnabled()){
					logSaveSms.error(".");
				}
				if(logSaveMms.isInfoEnabled()){
					logSaveMms.info(".");
				}
				if(logSaveMms.isWarnEnabled()){
					logSaveMms.warn(".");
				}
				if(logSaveMms.isErrorEnabled()){
					logSaveMms.error(".");
				}
			}
		},0,1L, TimeUnit.MINUTES);
	}
	
	/**
	 * The scheduler is static, so one instance's destroy stops the heartbeat for all instances.
	 */
	public void destroy() throws Exception {
		service.shutdown();
	}
	
	/**
	 * Entities other than Resp, Report and Deliver are dropped. Each isXEnabled check skips
	 * building toDataString when that level is off.
	 */
	public void save(IEntity entity) {
		if(entity instanceof Resp){
			//Resp
			if (ProtocolUtil.isMms(((Resp)entity).getMsgFmt())) {
				if(logSaveMms.isInfoEnabled()){
					logSaveMms.info(((AbstractEntity)entity).toDataString());	
				}		
			} else {
				if(logSaveSms.isInfoEnabled()){
					logSaveSms.info(((AbstractEntity)entity).toDataString());
				}
			}
		}else if(entity instanceof Report){
			//Report
			if (ProtocolUtil.isMms(((Report)entity).getMsgfmt())) {
				if(logSaveMms.isWarnEnabled()){
					logSaveMms.warn(((AbstractEntity)entity).toDataString());
				}
			} else {
				if(logSaveSms.isWarnEnabled()){
					logSaveSms.warn(((AbstractEntity)entity).toDataString());
				}		
			}
		}else if(entity instanceof Deliver){
			//Deliver
			if(ProtocolUtil.isMms(((Deliver)entity).getMsgFormt())){
				if(logSaveMms.isErrorEnabled()){
					logSaveMms.error(((AbstractEntity)entity).toDataString());
				}
					
			}else{
				if(logSaveSms.isErrorEnabled()){
					logSaveSms.error(((AbstractEntity)entity).toDataString());
				}
			}
		}
	}
}
