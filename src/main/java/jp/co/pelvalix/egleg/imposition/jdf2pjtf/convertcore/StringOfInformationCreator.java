/*
 * Builds the StringOfInformation header for one output surface. createStringOfInformation gathers
 * the 1-based folder number, a front-side flag, the page numbers on the surface, the collation
 * field, the accessory text table, and an ID suffix for separated sheets. The four-argument
 * overload passes no macro parameters. So the folder offset is 0, the collation field is null, and
 * the accessory table is built from a null TextVariable.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import jp.co.pelvalix.egleg.imposition.common.IntXyPair;
import jp.co.pelvalix.egleg.imposition.common.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.StringOfInformation;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.MacroExpansionParams;
import jp.co.pelvalix.egleg.ticket.impif.Sheet;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.egleg.ticket.impif.TextVariable;

/**
 * 対象フォルダ番号、最終出力ファイルに送る「文字列」情報を作成するクラス<br/>
 * フォルダ番号は、シートインデックスに+1したもの（1オリジン）<br/>
 * 
 *
 */
public class StringOfInformationCreator {

    /** ID属性に付加される区切り文字列 */
    private static final String UNDERBAR = "_";
	
	/**
	 * フォルダNoを返す<br/>
	 * 
	 * @param layout Layoutインスタンス（シートインデックスがないときに利用）<br/>
	 * @param surface Surfaceインスタンス<br/>
	 * @param surfaceIndex Surfaceインデックス（0オリジン）<br/>
	 * @param inTextVar MacroExpansionParamsのTextVariableスロット<br/>
	 * @return フォルダNo（1オリジン）<br/>
	 */
	static int folderNo(Layout layout, Surface surface, int surfaceIndex, TextVariable inTextVar){
		
		// Folder number is sheet index + offset + 1, so sheet index 2 with SheetIndexOffset 5
		// gives 8. When the parent sheet has no index, LayoutUtil derives one from the layout and
		// the surface index.
		int offset = folderOffset(inTextVar);
		
		if(null==surface.getParentSheet().getSheetIndex()){
			return LayoutUtil.sheetIndex(layout, surfaceIndex)+offset+1;
		}else{
			return surface.getParentSheet().getSheetIndex()+offset+1;
		}
	}
	
	/**
	 * TextVariableからフォルダ番号Offset値を取得する（未設定時は0）<br/>
	 * 
	 * @param textVar TextVariable<br/>
	 * @return フォルダOffset値<br/>
	 */
	static int folderOffset(TextVariable textVar){
		// A missing TextVariable and a missing offset both count as 0.
		if(textVar!=null && textVar.getSheetIndexOffset()!=null){
			return textVar.getSheetIndexOffset();
		}else{
			return 0;
		}	
	}
	
	/**
	 * 対象ファイル名、フォルダNoを返す<br/>
	 * 
	 * @param layout Layoutインスタンス（シートインデックスがない場合、処理中に利用）<br/>
	 * @param surface Surfaceインスタンス<br/>
	 * @param surfaceIndex Surfaceインデックス値（0オリジン）<br/>
	 * @param outFileName 出力ファイル名（単にDsPjtf文字列内部に格納されるパスの指定。DsPjtf文字列の内容は、Layout/Surfaceインスタンスから取得）<br/>
	 * @param macroExParams マクロ展開のためのパラメータセット<br/>
	 * @return DsPjtfの<StringofInformation>文字列<br/>
	 * @throws Jdf2DsPjtfConvertException Jdf2DsPjtfConverterの外部にthrowする提供例外<br/>
	 */
	public static StringOfInformation createStringOfInformation(Layout layout,
											           			Surface surface,
											           			int surfaceIndex,
											           			String outFileName,
											           			MacroExpansionParams macroExParams)
	throws Jdf2DsPjtfConvertException{
		
		
		// Macro parameters are optional; without them, every TextVariable-based value is absent.
		TextVariable textVar = (macroExParams==null) ? null : macroExParams.getTextVariable();
		
		int folderNo = folderNo(layout, surface, surfaceIndex, textVar);
		// createSimpleAcsTable returns null when there are no accessory fields, and valueOf
		// receives that null.
		StringOfInformation.SimpleAcsTable acsTable 
			= StringOfInformation.SimpleAcsTable.valueOf(TextVariableInfoCreator.createSimpleAcsTable(textVar));
		
		String collationField = (textVar==null) ? null : textVar.getCollationField();
		String idStr = identityAttribute(surface);
		
		// Only a side exactly equal to Front, with matching case, counts as the front.
		return new StringOfInformation(outFileName, 
									   folderNo, 
									   surface.getSide().equals("Front"), 
									   ConvertUtil.getContainPageNums(surface), 
									   collationField, 
									   acsTable, 
									   idStr);
	}
	
	/**
	 * 分版作業のシートの場合に，SeparationIDからID属性の拡張文字列を作成して返す<br/>
	 * 
	 * @param surface Surfaceインスタンス<br/>
	 * @return ID属性の拡張文字列（分版作業でない場合はnull）<br/>
	 */
	static String identityAttribute(Surface surface){
		// Only sheets whose work style is exactly Separated get a suffix. The two separation IDs
		// are joined after an underscore with no separator, so {1,3} gives _13. Without IDs, the
		// values of IntXyPair.ZERO are used.
		Sheet parentSheet = surface.getParentSheet();
		if(parentSheet.getWorkStyle()!=null && parentSheet.getWorkStyle().equals("Separated")){
			int[] separationID = (parentSheet.getSeparationID()==null)? IntXyPair.ZERO.toArray() : parentSheet.getSeparationID(); 
			return UNDERBAR + Integer.toString(separationID[0]) + Integer.toString(separationID[1]);
		}else{
			return null;
		}
	}
	
	/**
	 * 対象ファイル名、フォルダNoを返す<br/>
	 * 
	 * @param layout Layoutインスタンス（シートインデックスがない場合、処理中に利用）<br/>
	 * @param surface Surfaceインスタンス<br/>
	 * @param surfaceIndex Surfaceインデックス値（0オリジン）<br/>
	 * @param outFileName 出力ファイル名（単にDsPjtf文字列内部に格納されるパスの指定。DsPjtf文字列の内容は、Layout/Surfaceインスタンスから取得）<br/>
	 * @return DsPjtfの<StringofInformation>文字列<br/>
	 * @throws Jdf2DsPjtfConvertException Jdf2DsPjtfConverterの外部にthrowする提供例外<br/>
	 */
	public static StringOfInformation createStringOfInformation(Layout layout,
											           			Surface surface,
											           			int surfaceIndex,
											           			String outFileName)
	throws Jdf2DsPjtfConvertException{
		
		
		// Same as the five-argument form with null macro parameters.
		return createStringOfInformation(layout, surface, surfaceIndex,  outFileName, null);
	}
	
	
}
