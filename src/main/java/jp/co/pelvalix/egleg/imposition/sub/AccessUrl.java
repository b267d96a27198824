/*
 * Turns ResourceDelivery and PlateInfo data into the final source and destination URL lists that
 * AccessControl reads by delivery or plate index. Destinations go under the base URL's /sig/ or
 * /sig/plate/ folder. Repeated delivery destinations become null so that only the first one is
 * copied, and plate delete names are reduced to their first occurrences.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.coreutil.EglUtil;

/**
 * URLを作成するクラスです。
 * 本クラスのURLはすべて最終的なものにするため、以降一切URLを編集しないようにします。
 * 最終版URLの製作を受け持っているので、システムに何らかの修正があった場合、
 * 本クラスのみ確認すればよいようにしておきます。
 *
 */
class AccessUrl {

	/** スラッシュ */
	private static final String SLA = "/";
	/** シグネチャ */
	private static final String SIG = "/sig/";
	/** HTTP */
	private static final String HTTP = "http://";
	/** テンプレート面付けパス */
	private static final String PARTS_TEMPLATE_IMP = "/parts/templates/imposition/";

	/**
	 * ResourceDelivery初期処理にてアクセス元のリストを作成するメソッド。
	 * 生成の際、テンプレートか否か、および種類を判定します。
	 * 
	 * @return アクセス元となるURLの入ったList
	 */
	static List buildInputList(List value, int type, String url) {

		// まずInputURL
		List in = new ArrayList();
		ResourceDelivery res;
		String str;
		int normalizationType = type;

		for (int i = 0; i < value.size(); i++) {
			res = (ResourceDelivery) value.get(i);
			str = res.getCopyURL();
			// Kind 1 uses the copy URL as given. Kind 2 in template mode keeps the copy URL from
			// its first slash onward and prefixes the base URL, so "x/a/b" becomes url + "/a/b".
			// Kind 2 otherwise points at the host's /parts/templates/imposition/ folder. Kind 3 is
			// appended to the base URL, and any other kind adds no entry.
			switch (res.getKind()) {

				case 1:
					in.add(str);
					break;
				case 2:
					// テンプレートの場合
					if (normalizationType == 1) {
						in.add(url + str.substring(str.indexOf(SLA)));
						break;
					}
					// 面付けの場合はテンプレート格納先のURL
					else {
						in.add(HTTP + EglUtil.getHostName(url) + PARTS_TEMPLATE_IMP
								+ str);
						break;
					}
				case 3:
					in.add(url + str);
					break;
			}
		}
		return in;
	}

	/**
	 * ResourceDelivery初期処理にてアクセス先のリストを作成するメソッド。
	 * 
	 * @return アクセス先となるURLの入ったList
	 */
	static List buildOutputList(List value, String url) {
		List out = new ArrayList();
		ResourceDelivery res;
		// outputURL
		for (int i = 0; i < value.size(); i++) {
			res = ((ResourceDelivery) value.get(i));
			out.add(url + SIG + res.getStructure());
		}
		// Duplicates become null in place, so list positions still match delivery positions.
		return reMakeList(out);
	}

	/**
	 * ResourceDelivery初期処理にてリストに同じURLのものがないかを調べるメソッド。
	 * 同じ場合、後のものをnullにしコピー回数を削減します。
	 * 
	 * @return 重複していないURLのみのList
	 */
	static List reMakeList(List list) {
		if (null == list) {
			return null;
		}
		// Comparison ignores case and keeps the first occurrence, so ["A/x", "a/X", "B"] becomes
		// ["A/x", null, "B"]; entries that are already null are skipped as keys.
		for (int i = 0; i < list.size(); i++) {
			String buf = (String) list.get(i);
			if (null == buf) {
				continue;
			}
			for (int j = i + 1; j < list.size(); j++) {
				if (buf.equalsIgnoreCase((String) list.get(j))) {
					list.set(j, null);
				}
			}
		}
		return list;
	}

	/**
	 * プレート初期処理にてアクセス元のリストを作成するメソッド。
	 * 
	 * @return アクセス元となるURLの入ったList
	 */
	static List buildPlaInputList(List value) {
		List in = new ArrayList();
		PlateInfo pInfo;
		String str;
		for (int i = 0; i < value.size(); i++) {
			pInfo = (PlateInfo) value.get(i);
			str = pInfo.getPlateUrl();
			// A plate without a URL adds no entry.
			if (null == str) {
				continue;
			}
			in.add(str);
		}
		return in;
	}

	/**
	 * プレート初期処理にてアクセス先のリストを作成するメソッド。
	 * 
	 * @return アクセス先となるURLの入ったList
	 */
	static List buildPlaOutputList(List value, String url) {
		List out = new ArrayList();
		PlateInfo pInfo;
		String str;
		for (int i = 0; i < value.size(); i++) {
			pInfo = (PlateInfo) value.get(i);
			str = pInfo.getPlateFolder();
			if (null == str) {
				continue;
			}
			// sig/plate以下
			out.add(url + SIG + "plate" + SLA + str);
		}
		return out;
	}

	/**
	 * 重複を除いた削除対象のパス（/sig/plate/以下）のListを作成します。
	 * 
	 * @return 削除対象のパスの入ったList
	 */
	static List reMakeDeleteList(List value) {
		Map checkMap = new HashMap(value.size());
		List retList = new ArrayList();
		for (int i = 0; i < value.size(); i++) {
			String buf = (String) value.get(i);
			// The map records names already taken, so a repeated name fails both tests and is
			// dropped. Unlike reMakeList, the match is case-sensitive: ["p1", "p1", "p2"] gives
			// ["/sig/plate/p1", "/sig/plate/p2"].
			if (null == checkMap.get(buf) || (!checkMap.get(buf).equals(""))) {
				retList.add(SIG + "plate" + SLA + buf);
				checkMap.put(buf, "");
			}
		}
		return retList;
	}
}
