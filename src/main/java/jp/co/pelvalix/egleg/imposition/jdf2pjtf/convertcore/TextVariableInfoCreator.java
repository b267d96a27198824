/*
 * Turns the simple accessory fields of a TextVariable into a ten-slot text table indexed by field
 * ID minus one.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import jp.co.pelvalix.egleg.ticket.impif.SimpleAccessoryField;
import jp.co.pelvalix.egleg.ticket.impif.TextVariable;

/**
 * TextVariableからシンプル接紙情報文字列(SimpleAcsTable)を作成するクラス.<br/>
 */
public class TextVariableInfoCreator {
	
	/**
	 * コンストラクタはprivate.<br/>
	 * 
	 */
	private TextVariableInfoCreator(){
	}
	
	/**
	 * 各接紙情報をFieldIDに対応させてTableに収めた結果を返す.<br/>
	 * TextVariableがnullの場合、もしくはSimpleAccessoryFieldが設定されていない場合は、nullを返す。<br/>
	 * <P>
	 * 定義対象FieldIDは、1..10：つまり、テーブルにするときのインデックスは 1を引き算したものとなる。<br/>
	 * </P>
	 * @param textVar TextVariable型 <br/>
	 * @return 文字列配列：Table
	 */
	public static String[] createSimpleAcsTable(final TextVariable textVar){
		
		String[] result = null;
		
		// No TextVariable, or no field array, gives null rather than an empty table.
		if(textVar == null || textVar.getSimpleAccessoryField() == null){
			return result; // 未設定時は，nullを返す。
		}
		
		SimpleAccessoryField[] fieldArray = textVar.getSimpleAccessoryField();
		result = new String[10];
		
		for(SimpleAccessoryField field: fieldArray){
			if(field==null){
				continue;
			}		
			// Null fields are skipped. A repeated ID overwrites the earlier text, and unused slots
			// stay null.
			result[parseFieldID(field.getFieldID())] = field.getReplacedText();
		}
		
		return result;
	}	
	
	/**
	 * FieldID文字列→整数値変換<br/>
	 * <p>
	 * 1～10の文字列表記を受け取ったときに，0-9のint型を返します<br/>
	 * </p>
	 * @param  inNo FieldIDテキスト<br/>
	 * @return フィールドID<br/>
	 */
	public static int parseFieldID(String inNo){
		int num = 0;					
		
		try{
			// Example: 3 gives index 2. Values 0, 11 or a non-number throw
			// IllegalArgumentException.
			num = Integer.parseInt(inNo);
		}catch(NumberFormatException nf ){
		    throw new IllegalArgumentException("FieldID is not integer string::" + inNo);
		}
		
		// 整数値が1..10という固定のテーブル元に書き出される前提。
		if(num<=0 || num > 10){
		       throw new IllegalArgumentException("FieldID ="+inNo);		   
		}
		
		return num-1;
	}
}
