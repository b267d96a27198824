/*
 * Measures elapsed wall-clock time per named task. start records the current time under a name,
 * and end adds the time since that start to a running total for the same name, so repeated
 * start/end pairs accumulate. toString reports each total in milliseconds.
 */
package jp.co.pelvalix.egleg.flc.porter.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 処理時間を計測するクラス
 * 
 *
 */
public class Times {
	/**
	 * 処理開始時刻
	 */
	Map mStartMap = new HashMap();
	/**
	 * 処理のかかった時間
	 */
	Map mTimeMap  = new HashMap();
	
	/**
	 * 処理開始
	 * @param name 処理名
	 */
	public void start(String name)
	{
		Long t_start = new Long(System.currentTimeMillis());
		mStartMap.put(name, t_start);
	}
	
	/**
	 * 処理終了
	 * @param name 処理名
	 */
	public void end(String name)
	{
		Long t_end = new Long(System.currentTimeMillis());
		Long t_start = null;
		Object o_start = mStartMap.get(name);
		if (o_start instanceof Long)
		{
			t_start = (Long)o_start;
		}
		else
		{
			t_start = new Long(0);
		}
		Long t_time = null;
		Object o_time = mTimeMap.get(name);
		if (o_time instanceof Long)
		{
			t_time = (Long)o_time;
		}
		else
		{
			t_time = new Long(0);
		}
		// Adds this span to the earlier total. For example, a total of 100, a start of 1000 and an
		// end of 1250 give 350. Without a prior start the start counts as 0, so the span is the
		// full clock value.
		Long t_span = new Long(t_time.longValue() + 
				t_end.longValue() - t_start.longValue());
		mTimeMap.put(name, t_span);
	}
	
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("\r\n");
		// HashMap iteration, so the order of the reported names is unspecified.
		for (Iterator ite = mTimeMap.keySet().iterator(); ite.hasNext();)
		{
			Object key   = ite.next();
			Object value = mTimeMap.get(key);
			if (value instanceof Long)
			{
				buf.append("\t");
				buf.append(key);
				buf.append("\t");
				buf.append(value);
				buf.append("(msec)");
				buf.append("\r\n");
			}
		}
		return buf.toString();
	}
}
