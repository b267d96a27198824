/*
 * Defines two enums, Usage and Operation, each pairing a numeric id with a display name and
 * offering lookups by either one. Both lookups scan values() in order and return null when nothing
 * matches.
 */
package jp.co.pelvalix.egleg.ofa.tonelist;

/**
 * ToneList情報用の列挙型を提供する
 * <p>
 * ToneListの情報を定義します<br>
 * </p>
 */
public interface ToneConst {
	///////////////////////////////////////////////////////////////////////////////
	// ■ 列挙型  
	///////////////////////////////////////////////////////////////////////////////
	/**
	 * 使用面（両面・表・裏）を表す列挙型
	 */
	public static enum Usage{
		/**
		 * The ids 0, 1 and 2 and the names "Both", "Front" and "Back" are the keys that get(int)
		 * and get(String) search.
		 */
		BOTH(0,"Both"),
		FRONT(1,"Front"),
		BACK(2,"Back");

		// 列挙型インスタンス変数を定義
		private int id = -1;
		private String name = null;


		// インスタンスを生成させないためprivateにする
		private Usage(int id, String name){
			this.id = id;
			this.name = name;
		}

		/**
		 * IDを返します
		 * ＠return 列挙型IDを返します。
		 */
		public int getID(){
			return id;
		}


		/**
		 * NAMEを返します
		 * ＠return 列挙型ネームを返します。
		 */
		public String getName(){
			return name;
		}

		/**
		 * 引数で渡されたNAMEからのOBJECTを返します。
		 * ＠return 列挙型オブジェクトを返します。
		 */
		public static Usage get(String name){
			Usage[] values = values();
			for(Usage uis : values){
				// The match is exact and case-sensitive, so "front" returns null; a null argument
				// also returns null, because equals(null) is false.
				if(uis.getName().equals(name)){
					return uis;
				}
			}
			return null;
		}

		/**
		 * 引数で渡されたIDからのOBJECTを返します。
		 * ＠return 列挙型オブジェクトを返します。
		 */
		public static Usage get(int id){
			Usage[] values = values();
			for(Usage uis : values){
				// An id outside 0 to 2, such as 3 or -1, scans every constant and returns null.
				if(uis.getID() == id){
					return uis;
				}
			}
			return null;
		}

	}


	/**
	 * 操作種別を表す列挙型
	 */
	public static enum Operation{
		/**
		 * The ids 0 and 1 with the names "None" and "SpecifiedFile" are the keys that the two get
		 * methods match.
		 */
		NONE(0,"None"),
		SPECIFIEDFILE(1,"SpecifiedFile");

		// 列挙型インスタンス変数を定義
		private int id = -1;
		private String name = null;


		// インスタンスを生成させないためprivateにする
		private Operation(int id, String name){
			this.id = id;
			this.name = name;
		}

		/**
		 * IDを返します
		 * ＠return 列挙型IDを返します。
		 */
		public int getID(){
			return id;
		}


		/**
		 * NAMEを返します
		 * ＠return 列挙型ネームを返します。
		 */
		public String getName(){
			return name;
		}

		/**
		 * 引数で渡されたNAMEからのOBJECTを返します。
		 * ＠return 列挙型オブジェクトを返します。
		 */
		public static Operation get(String name){
			Operation[] values = values();
			for(Operation uis : values){
				// As in Usage, the name comparison is exact and case-sensitive, and an unknown or
				// null name yields null.
				if(uis.getName().equals(name)){
					return uis;
				}
			}
			return null;
		}

		/**
		 * 引数で渡されたIDからのOBJECTを返します。
		 * ＠return 列挙型オブジェクトを返します。
		 */
		public static Operation get(int id){
			Operation[] values = values();
			for(Operation uis : values){
				if(uis.getID() == id){
					return uis;
				}
			}
			return null;
		}
	}
}
