package jp.co.pelvalix.egleg.imposition.anyjdf.common.xml;

import java.util.Date;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.util.FileOperation;

/**
 * Format処理パッケージのシステム内で共通的に使用するパスモジュールクラスです。<br>
 * パスを指定するメソッドの場合、絶対パス/相対パス という現状のオペレーションでどちらを採用しても良いように、<br>
 * 絶対パスは「/」、相対パスは「.」という指定を許可とします。<BR>
 * 内部イメージ<br/>
 * 　何が絶対で何が相対か？何に対する相対か？<br/>
 * 画面からサービス側に渡されるもの<br/>
 * 1．絶対ローカルパス     :例:ユーザがブラウザから選択した、ローカルディスクのフルパス<br/>
 * 2．相対Webフォルダパス :例:Webアプリのサーブ対象のフォルダからの相対パス。<br/>
 *                            ブラウザ表示のためにサービス側が端末に返したWeb版ブラウザ用のパスと同じもの<br/>
 * この2つが紐ついたものが（Pathクラス＝UNCパス＋URLパスのセット）。例えば：<br/>
 * URLPath     : ".." // 相対URLPath 例: 相対Webフォルダパス<br/>
 * URLFileName : "40MB0.pdf" // 相対URLFileName<br/>
 * UNCPath     : "C:/win98/01/02" // 絶対UNCPath 例: 絶対ローカルパス<br/>
 * UNCFileName : "40MB0.pdf" // 相対UNCFileName<br/>
 * 
 */


public class Path 
{
	/**
	 * Every field starts empty rather than null, so the no-argument constructor gives paths that
	 * are empty strings.
	 */
	private String mUNCPath = "" ;
	private String mUNCName = "" ;

	private String mURLPath = "" ;
	private String mURLName = "" ;

	private Date mLastModified = null ;
	
	/**
	 * 空のパスで初期化します。
	 */
	public Path()
	{
	}
	
	/**
	 * フルパスを指定しての初期化です。<br>
	 * 
	 * @param absoluteUNCPath フルUNCパスを指定します
	 * @param relativeURLPath フルURLパスを指定します
	 */
	public Path(String absoluteUNCPath ,String relativeURLPath)
	{
		String localUNCPath = FileOperation.conv_Separator(absoluteUNCPath);
		String localURLPath = FileOperation.conv_Separator(relativeURLPath);
		// Both halves are split at the last "/", so the separator form produced by conv_Separator
		// must use "/" for the split to happen.
		String[] elmUNC = separatePath( localUNCPath );
		String[] elmURL = separatePath( localURLPath );
		mUNCPath = elmUNC[0] ;
		mUNCName = elmUNC[1] ;
		mURLPath = elmURL[0] ;
		mURLName = elmURL[1] ;
	}
	
	
	 /**
	* コピーコンストラクタです。<br>
	* 入力された値からクローンします。ディープコピーです。
	*
	* @param pth 　 コピー元のPathクラス
	* @throws 失敗した場合は、例外NullPointerExceptionを投げます
	*/
	public Path( Path pth)
	{
		// Passing a null source throws NullPointerException at this first field access.
		mUNCPath = pth.mUNCPath ;
		mUNCName = pth.mUNCName ;
		mURLPath = pth.mURLPath ;
		mURLName = pth.mURLName ;
		
		if( pth.mLastModified != null){
			// Date is mutable, so it is cloned to keep the copy independent; the String fields are
			// immutable and can be shared.
			this.mLastModified = (Date)pth.mLastModified.clone();
		}
	}
	
	/**
	 * パスのセットからファイル名を返します<br>
	 * @return 該当するファイル名を返します(拡張子付き)
	 */
	public String getName()
	{
		// UNCネームを返します
		return getUNCName();
	}
	
	/**
	 * UNCパスからファイル名を返します<br>
	 * @return 該当するファイル名を返します(拡張子付き)
	 */
	public String getUNCName()
	{
		return mUNCName;
	}
	
	/**
	 * URLパスからファイル名を返します<br>
	 * @return 該当するファイル名を返します(拡張子付き)
	 */
	public String getURLName()
	{
		return mURLName;
	}
	
	/**
	 * フルのUNCファイルパス(親パス＋ファイル名)を取得します
	 * 
	 * @return 親パス＋ファイル名
	 */
	public String getAbsoluteUNCPath()
	{
		// This is the inverse of separatePath: "C:/win98/01/02" and "40MB0.pdf" rejoin as
		// "C:/win98/01/02/40MB0.pdf".
		return connectPath( mUNCPath,mUNCName );
	}
	
	/**
	 * フルの相対URLパス(親パス＋ファイル名)を取得します
	 * 
	 * @return 親パス＋名
	 */
	public String getRelativeURLPath()
	{
		return connectPath( mURLPath,mURLName );
	}
	
	/**
	 * 最終更新日時を取得します。
	 * 
	 * @return 最終更新日時をDate型で返します。
	 */
	public Date getLastModified(){
		return mLastModified;
	}
	
	/**
	 * UNCネームとURLネームを共に変更します。<br>
	 * 保持しているUNCパスとURLパスに影響しません。
	 * @param name ネーム
	 */
	public void setName(String name)
	{
		// Both names are set to the same value; the directory parts are not touched.
		setUNCName(name);
		setURLName(name);
	}
	
	/**
	 * UNCネームを書き換えます。
	 * @param UNCName ネーム
	 */
	public void setUNCName(String UNCName)
	{
		this.mUNCName = UNCName;
	}
	
	/**
	 * URLネームを書き換えます。
	 * @param URLName ネーム
	 */
	public void setURLName(String URLName)
	{
		this.mURLName = URLName;
	}
	
	/**
	 * 絶対UNCパスを直接、書き換えます<br>
	 * そのPathの実体のパスだけを書き換えます<br>
	 * @param absoluteUNCPath 絶対UNCパス
	 */
	protected void setAbsoluteUNCPath(String absoluteUNCPath)
	{
		this.mUNCPath = absoluteUNCPath;
	}
	

	/**
	 * 相対URLパスを直接、書き換えます<br>
	 * そのPathの実体のパスだけを書き換えます<br>
	 * @param relativeURLPath 相対URLパス
	 */
	protected void setRelativeURLPath(String relativeURLPath)
	{
		this.mURLPath = relativeURLPath;
	}
	
	
	
	/**
	 * 最終更新日時を設定します。<br>
	 * @param msec	最終更新日時をミリ秒単位で指定します。（例 System.currentTimeMillis()）
	 */
	public void setLastModified( long msec )
	{
		mLastModified = new Date(msec);
	}
	
	
	/**
	 * 最終更新日時をDateクラスで設定します。
	 * @param date	最終更新日時
	 */
	public void setLastModified( Date date )
	{
		// The Date is stored by reference, so later changes made by the caller to that object are
		// visible through getLastModified.
		mLastModified = date;
	}
	
	/**
	 * ある別のPathの内容で現在の自分を上書きします。<br>
	 * @param path		別のPathクラス
	 */
	public void update( Path path)
	{
		// The directory parts, names and modified date are all overwritten with the other path's
		// values; the Date is cloned to keep this object independent.
		setAbsoluteUNCPath( path.mUNCPath );
		setRelativeURLPath( path.mURLPath );
		setUNCName( path.mUNCName );
		setURLName( path.mURLName );
		setLastModified( path.mLastModified != null ? (Date)path.mLastModified.clone() : null );
	}
	
	
	/**
	 * フルパスをディレクトリパスとネーム（ファイル名もしくは単なるフォルダネーム）とに分離します
	 * @param fullPath フルのパスを指定します
	 * @return 分離された配列 [ディレクトリパス文字列,名前]
	 */
    private String[] separatePath( String fullPath )
	{
	    // With no "/" the whole input becomes the name and the directory part stays empty, e.g.
	    // "40MB0.pdf" gives ["", "40MB0.pdf"].
	    String[] eret = { "","" };
    	eret[1] = fullPath;
        
		int idx = fullPath.lastIndexOf( "/" );
		if( idx==-1)   return eret;      // No Separator, filename only
		// lastIndexOf never returns an index at or past the length, so this check never returns; a
		// trailing "/" reaches the split and yields an empty name.
		if( fullPath.length() < (idx+1))  return eret;
		
		// otherwise, Separate Full Path
		eret[0] = fullPath.substring(0,idx );
		eret[1] = fullPath.substring( idx+1 );
        return eret;
	}
	
	/**
	 * 親ディレクトリ部分とネーム部分(親子関係では子ネームのことです)とを結合して、フルパスを生成します
	 * @param str1 親ディレクトリ部分です
	 * @param str2 ネームです。
	 * @return 生成されたフルパス文字列
	 */
    private String connectPath(String str1, String str2)
	{
        // A null or empty name adds no separator, so a directory-only path is returned unchanged
        // instead of gaining a trailing "/".
        String str3 = str2;
        
        if( str3 == null   ||
            str3.length() == 0)
        {
        	str3 = "";
        }
        else
        {
            str3 = "/"+str2;
        }
        
        // A null parent directory is concatenated as the text "null"; no null check is made on
        // str1.
        return str1+str3;
    }
    
	
	/**
	 * このクラスのインスタンスの持っている情報をデバッグ用出力にて返します
	 * @return 処理結果を返します
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder() ;
		sb.append( getClass().getName() + "@" +
										Integer.toHexString(hashCode()) + "\r\n" ) ;
		
		sb.append( ":UNC:[" ).append( mUNCPath ).append("]" ) ;
		sb.append( ":Name:[" ).append( mUNCName ).append( "]" )
															.append( "\r\n" ) ;		
		sb.append( ":URL:[" ).append(mURLPath).append("]" ) ;
		sb.append(":Name:[").append(mURLName).append("]" ) ;
		
		return( sb.toString() ) ;
	}
	
}
