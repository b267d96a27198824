/*
 * Orders DeviceLicenseAllocation entries by the executing task count of their host. Ties are
 * broken first by whether the host is exactly the string localhost, then by server priority, and
 * nulls are handled at each step. A single isAscending flag, fixed at construction, negates the
 * final result, so one comparator serves both sort directions.
 */
package jp.co.pelvalix.egleg.flc.dev;

import java.util.Comparator;

import jp.co.pelvalix.egleg.flc.lb.DeviceLicenseAllocation;

/**
 * ライセンス振り分け用のライセンス割り当て情報比較クラスです。
 * 実行中タスク数で比較し、同じ場合はローカルホストのインスタンスをより上位のインスタンスとして評価します。</br>
 * さらに同じ場合はサーバ優先度で比較します。
 * </p>
 */
public class DeviceLicenseAllocationComparator implements Comparator<DeviceLicenseAllocation> {
	private static final String	LOCALHOST	= "localhost";
	/**
	 * Defaults to true through the no-argument constructor; false flips the sign of each result,
	 * including the null cases.
	 */
	private boolean	isAscending;
	/**
	 * コンストラクタ
	 */
	public DeviceLicenseAllocationComparator(){
		this(true);
	}
	
	/**
	 * コンストラクタ
	 * @param isAscending 昇順の場合は<tt>true</tt>,降順の場合は<tt>false</tt>
	 */
	public DeviceLicenseAllocationComparator(boolean isAscending){
		this.isAscending = isAscending;
	}
	
	
	/**
	 * このインスタンスの順序は、
	 * ｛<tt>num(o1) < num(o2)</tt>の場合には負の数、</br>
	 * ｛<tt>num(o1) = num(o2)</tt>の場合には<tt>0</tt>、</br>
	 * ｛<tt>num(o1) > num(o2)</tt>の場合には正の数、をそれぞれ返します。</br>
	 * numには、各引数のDeviceLicenseAllocationの実行中タスク数(<tt>DeviceLicenseAllocation#getExecutingTaskOfHost</tt>)のinteger表現が渡されます。</br>
	 * なお比較の際は、自身に設定されている順序属性を加味して評価されます。
	 * <p>
	 * 	第1引数と第2引数の優劣をそれぞれ以下のルール通りに比較します。
	 *  <ol>
	 *  	<li>優劣判定を開始する際、
	 *  		第1引数がnullであった場合には第2引数の方が優位であるものとする。
	 *  		第2引数のみがnullの場合は第1引数の方が優位であるものとする。</li>
	 *  	<li>実行中タスク数で比較する。</li>
	 *  
	 *  	<li>上記でも優位なライセンス割り当て情報の判断が出来ない場合には
	 *      以下の条件で優位なライセンス割り当て情報を判定する。
	 *      <uL>
	 *      	<li>ローカルホストのライセンス割り当て情報が優位である。</li>
	 *      	<li>それも評価できない場合、サーバ優先度で比較する。</li>
	 *      </ul>
	 *  </ol>
	 * </p>
	 */
	public int compare(DeviceLicenseAllocation o1, DeviceLicenseAllocation o2) {
		if(o1 == null){
			return isAscending ?  -1 : 1;
		}else if(o2 == null){
			return isAscending ? 1 : -1;
		}
		
		// Boxed compareTo gives the primary order; for example, 3 tasks against 5 gives a negative
		// result and so sorts first when ascending.
		int result = (Integer.valueOf(o1.getExecutingTaskOfHost())).compareTo(Integer.valueOf(o2.getExecutingTaskOfHost()));
		
		if(result == 0){
			String host1 = o1.getHost();
			String host2 = o2.getHost();
			if((isLocalhost(host1) && isLocalhost(host2)) ||
					(!isLocalhost(host1) && !isLocalhost(host2))){
				result = 0;
			}else if(isLocalhost(host1) && !isLocalhost(host2)){
				// With equal counts, a localhost entry compares greater, so an ascending sort
				// places it after a remote one, while a descending sort (negated to -1) places it
				// first.
				result = 1;
			}else{
				result = -1;
			}
		}
		
		if(result == 0){
			Integer p1 = o1.getServerPriority();
			Integer p2 = o2.getServerPriority();
			if(p1 == null && p2 == null){
				result = 0;
			}else if(p1 != null && p2 == null){
				// An entry with a server priority comes before one without; two priorities compare
				// numerically, so 1 against 2 gives -1.
				result = -1;
			}else if(p1 == null && p2 != null){
				result = 1;
			}else{
				result = p1.compareTo(p2);
			}
		}
		
		return isAscending ? result : -result;
	}
	
	/**
	 * ホスト名がローカルホストかどうかチェックします。
	 * @param host チェック対象のホスト名
	 * @return host名がローカルホストならばtrue,ローカルホストでない場合は<tt>false</tt>
	 */
	private boolean isLocalhost(String host){
		return LOCALHOST.equals(host);
	}
}
