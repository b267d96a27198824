/*
 * Fixed set of four tiling layouts, each a constant holding its name and tile grid as (columns,
 * rows). getInstance resolves a name against these constants, ignoring case, and the private
 * constructor prevents any other instance. tileNum gives the tile count. sheetExt gives a position
 * suffix for output names and idAttrExt a readable ID label; both take 0-based tile indexes in the
 * same order.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import jp.co.pelvalix.egleg.imposition.common.IntXyPair;

/**
 * TilingMethodを表す文字列を読み取って
 * 各種処理に必要な情報（分割ページ数、個別のTiledPjtf出力時のファイル名等）を提供するクラス.<br/>
 * <P>
 * List_Of_Enum
 * None 　未定義・指定なし<br/>
 * 2LR　左右分割<br/>
 * 2UD　上下分割
 * 4UDLR 左右上下分割
 * </P>
 *
 */
public abstract class TilingMethod {
	
	/** 該当なし（None）のタイリングメソッド */
	public static final TilingMethod METHOD_NONE;
	
	/** 2LR のタイリングメソッド */
	public static final TilingMethod METHOD_2LR;
	
	/** 2UD のTilingMethod */
	public static final TilingMethod METHOD_2UD;
	
	/** 4UDLR のタイリングメソッド */
	public static final TilingMethod METHOD_4UDLR;
	
	// 各種Const定数の定義
	
	static{
		
		// 分割なしを示す定数
		METHOD_NONE = new TilingMethod(TilingConst.STR_NONE, 
						               new IntXyPair(1,1)){

			// With no split there is one tile, and both suffixes are empty, so names stay
			// unchanged.
			@Override
			public String idAttrExt(int inIndex) {
				return "";
			}

			@Override
			public String sheetExt(int inIndex) {
				
				return "";
			}
			
		};
		
		METHOD_2UD=	new TilingMethod(TilingConst.STR_2UD, 
                           new IntXyPair(1,2)){
        	
			// Grid (1,2): index 0 is the upper tile and 1 is the lower.
			@Override
			public String idAttrExt(int inIndex){
			    switch(inIndex){
			        case 0: return "[Upper]";
			        case 1: return "[Lower]";
			        default: throw new IllegalArgumentException("inIndex must be 0 <= inIndex < 2.");
			    }
			}			
			
		};
		
        METHOD_2LR=	new TilingMethod(TilingConst.STR_2LR, 
				   new IntXyPair(2,1)){
        	
			@Override
			public String idAttrExt(int inIndex) {
			    switch(inIndex){
			        case 0: return "[Left]";
			        case 1: return "[Right]";
			        default: throw new IllegalArgumentException("inIndex must be 0 <= inIndex < 2.");
			    }
			}
		};
		
        METHOD_4UDLR=	new TilingMethod(TilingConst.STR_4UDLR, 
				   new IntXyPair(2,2)){
        	
			@Override
			public String idAttrExt(int inIndex) {
			    // Indexes run down each column first: 0 and 1 are the left column, 2 and 3 the
			    // right. This matches sheetExt's _[00], _[01], _[10], _[11].
			    switch(inIndex){
			        case 0: return "[Upper-left]";
			        case 1: return "[Lower-left]";
			        case 2: return "[Upper-right]";
			        case 3: return "[Lower-right]";
			        default: throw new IllegalArgumentException("inIndex must be 0 <= inIndex < 4.");
			    }
			}
		};
		
		
	}
	
	/**
	 * 指定された文字列から適切なメソッドインスタンスを返す静的メソッド.<br/>
	 * 大文字と小文字の違いは区別しない.<br/>
	 * 
	 * @param inStr 指定文字列（STR_NONE,STR_2LR,STR_2UD,STR_4UDLRいずれか）<br/>
	 * @return 対応するTilingMethodインスタンス<br/>
	 * @throws Jdf2DsPjtfConvertException 上記4種類以外の文字列は未サポートとして例外を返す<br/>
	 */
	public static TilingMethod getInstance(String inStr) 
				throws Jdf2DsPjtfConvertException{
		
		// Names match the TilingConst strings regardless of case, so 2ud gives METHOD_2UD. Any
		// other name throws.
		if(inStr.equalsIgnoreCase(METHOD_NONE.toString())){
			return METHOD_NONE;
		}else if(inStr.equalsIgnoreCase(METHOD_2LR.toString())){
			return METHOD_2LR;
		}else if(inStr.equalsIgnoreCase(METHOD_2UD.toString())){
			return METHOD_2UD;		
		}else if(inStr.equalsIgnoreCase(METHOD_4UDLR.toString())){
			return METHOD_4UDLR;		
		}else{
			throw new Jdf2DsPjtfConvertException("inStr:" + inStr + "is not suported.");
		}		
	}	
	
	/** タイリングメソッド名を示す文字列 */
	private final String mMethodName;	
	/** 分割数（x,y） */
	private final IntXyPair mNumberUp;
	
	/**
	 * Tilingのメソッドインスタンスを，いずれかのstatic定数として定義.<br/>
	 * 
	 * @param inMethodName メソッド名
	 * @param inNumberUp 分割数（x,y）
	 */
	private TilingMethod(String inMethodName, IntXyPair inNumberUp){
		mMethodName = inMethodName;
		mNumberUp = inNumberUp;
	}
	
	
	public String toString(){
		return mMethodName;
	}	
	
	/**
	 * スプール「名」用の後置拡張子を返す.<br/> 
	 * 
	 * @param inIdx スプール位置（0オリジン）<br/>
	 * @return スプール名拡張子（例  _[00]など）<br/>
	 */
	public String sheetExt(int inIdx){
		
		// x is the column (index / rows) and y the row within it (index % rows). For 2LR, grid
		// (2,1), index 1 gives x 1 and y 0, so the suffix is _[10].
		int x = inIdx / mNumberUp.getY();
		int y = inIdx % mNumberUp.getY();
		return "_[" + Integer.toString(x) + Integer.toString(y) + "]";		
	}
	
	/** 
	 * ID文字列拡張子を返す
	 * @param inIndex タイル位置（0オリジン）
	 * @return ID文字列拡張子
	 */
	public abstract String idAttrExt(int inIndex);
	
	
	/**
	 * 当該TilingMethodインスタンスが持つTiling数を返す。<br/>
	 * 
	 * @return Tilingタイル数<br/>
	 */
	public int tileNum(){
		// Example: 4UDLR gives 2 x 2 = 4 tiles, and None gives 1.
		return mNumberUp.getX() * mNumberUp.getY();		
		
	}
	
	/**
	 * 当該TilingMethodインスタンスが持つTiling数のIntXyPair型値を返す。<br/>
	 * 
	 * @return　Tilingによるタイル数（x,y）<br/>
	 */
	public IntXyPair numberUp(){
		return mNumberUp;		
	}
	
}
