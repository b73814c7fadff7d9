package com.altaza.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The utilities for Timestamp functions
 */
public class Timestamp implements Comparable
{
	// Offset of lxt time in seconds: 2010/1/1 0:0:0 (UTC)
	public static final int TIME_DIF = 1262304000;

	/**
	 * The timestamp value in milliseconds
	 */
	protected long ts_ = 0;

	/**
	 * Default constructor, all timestampes will be set to now
	 */
	public Timestamp()
	{
		ts_ = System.currentTimeMillis();
	}

	/**
	 * Constructor with standard timestamp
	 * @param ts: Time stamp
	 */
	public Timestamp( long ts )
	{
		ts_ = ts;
	}

	/**
	 * Constructor with lxt time stamp
	 * @param ts: Time stamp
	 */
	public Timestamp( int ts )
	{
		// The int is taken as unsigned seconds since TIME_DIF, so 0 becomes 1262304000000 ms.
		// Values round-trip only from 2010 to about 136 years later.
		ts_ = ts;
		ts_ &= 0xFFFFFFFFL;
		ts_ += TIME_DIF;
		ts_ *= 1000;
	}

	/**
	 * To get standard time stamp
	 * @return long time stamp in million-seconds for java
	 */
	public long time()
	{
		return ts_;
	}

	/**
	 * To get lxt time stamp
	 * @return int time stamp for lxt
	 */
	public int ts()
	{
		// Milliseconds are truncated, and the cast keeps only the low 32 bits, which
		// toStandardTime reads back as unsigned.
		return (int) (ts_ / 1000 - TIME_DIF);
	}

	/**
	 * Return now time in lxt format
	 * @return int time stamp for lxt now
	 */
	public static int nowLxt()
	{
		return (int) (System.currentTimeMillis() / 1000 - TIME_DIF);
	}

	/**
	 * Converter for standard time and lxt time
	 * @param lxtTime time in lxt format
	 * @return long time
	 */
	public static long toStandardTime( int lxtTime )
	{
		return ((lxtTime & 0xFFFFFFFFL) + TIME_DIF) * 1000;
	}

	/**
	 * Converter for standard time and lxt time
	 * @param standardTime: time in standard format
	 * @return int the same time in lxt format
	 */
	public static int toLxtTime( long standardTime )
	{
		return (int) (standardTime / 1000 - TIME_DIF);
	}

	/**
	 * To string in format YYYY-mm-dd HH:MM:SS (for trace readable)
	 */
	@Override
	public String toString()
	{
		// The fields come from the default time zone, not UTC.
		Date d = new Date(ts_);
		return String.format("%04d-%02d-%02d %02d:%02d:%02d", (d.getYear() + 1900),(d.getMonth() + 1),d.getDate(),d.getHours(),d.getMinutes(),d.getSeconds());
	}

	/**
	 * Compare for old and new timestamps
	 */
	@Override
	public int compareTo( Object o )
	{
		Timestamp other = (Timestamp) o;
		// Explicit comparison avoids overflow from subtracting longs. A non-Timestamp argument
		// throws ClassCastException.
		return ts_ > other.ts_ ? 1 : ts_ == other.ts_ ? 0 : -1;
	}
	
	
	 /**
     * 将lxt时间转换成String类型
     * @param  time lxt时间
     * @return 格式化后的时间字符串
     */
    public static String getTime(int time)  {
        // A new formatter is made on each call because SimpleDateFormat holds state between calls.
        // Output uses the default time zone.
        SimpleDateFormat _sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return _sdf.format(Timestamp.toStandardTime(time));
    }
    /**
     * 将timestamp时间转换成String类型
     * @param  time 毫秒时间
     * @return 格式化后的时间字符串
     */
    public static String getTime(long time)  {
        SimpleDateFormat _sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return _sdf.format(time);
    }
	
	public static void main(String[] args) {
		System.out.println(Timestamp.nowLxt());
	}

}
