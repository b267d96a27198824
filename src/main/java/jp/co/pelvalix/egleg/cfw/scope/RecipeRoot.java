package jp.co.pelvalix.egleg.cfw.scope;

import com.heidelberg.JDFLib.node.JDFRoot;

/**
 * Recipeクラスをまとめているクラス。<br>
 * 処理されるJDFファイル一つにつき、ひとつのRecipeRootが作成される。<br>
 * 一つのRecipeRootには根であるRecipeProcessが一つ所属する。<br>
 * 一つのRecipeRootには抽象的なファイルイベントを管理するRecipeOpenerクラスが存在する。<br>
 * RecipeProcessのRecipeOpenerにより、RecipeRootのRecipeOpenerのイベントが配信される。<br>
 * <pre>
 * RecipeRootは以下のような配列作りに対応し、索引などは行わない。<br>
 * items
 * |
 * + 4種のResourceタイプ    
 * | |
 * | + RecipeRun
 * |   +RR_000001
 * |   +RR_000002
 * |   :
 * |
 * + ResourceLinkタイプ
 *   |
 *   + CT_000001 - runlist - in - RR_000001
 *   + CL_000001 - runlist - in - RR_000002
 *   +JDF      +JDF      +JDF      +JDF      +JDF             				レイアウト状態が反映されている。<br>
 *
 * <br>
 * # JDF JobPartIDのつながりが考慮されている<br>
             # <Run file="Recipe/RR/RR_00001_1.pdf" page="1" actual="1 seq="1" />
             # <Run file="Recipe/RR/RR_00001_1.pdf" page="2" actual="2 seq="2" />
             # <Run file="Recipe/RR/RR_00001_1.pdf" page="3" actual="3 seq="3" />
             # <Run file="Recipe/RR/RR_00001_1.pdf" page="4" actual="4 seq="4" />
  ライブラリ生成時にこのJDFの構造を表す<br>
  Processは、JDFファイルを一つ含んでいるが、JDFがMISDetails要素を含むときは、複数になる。<br>
        
 $Recipe
    Root
    Recipe
 *</pre>
 * 
 * 
 */
public interface RecipeRoot extends RecipeProcess {
    
	/**
	 * コメントを取得する
	 * @return コメント文字列	
	 */
	String getComment();
    
	/**
	 * ファイルが作成された日時を取得する
	 * @return 日付型(UnixTime)	
	 */
	long getCreatedDate();
    
	/**
	 * RecipeRootファイルの最終更新を取得する
	 * @return 日付型(UnixTime)	
	 */
	long getLastModifiedDate();
    
	/**
	 * RecipeRootファイルのコメントを設定する
	 * @param newComment		更新を示すコメント
	 */
	void setComment(String newComment);

	/**
	 * RecipeRootファイルのコメントを言語付きで設定する
	 * @param newComment		更新を示すコメント
	 * @param language			newCommentの表す言語
	 */
	void setComment(String newComment, String language);
	/**
	 * Dates are long values; getCreatedDate describes them as Unix time.
	 */
	void setCreatedDate(long date);
	void setLastModifiedDate(long date);

	/**
	 * Records the application, its version, the user and the time of the last change.
	 */
	void setLastModifiedAudit(String application, String applicationVersion,
			String user, long date);
 
	/**
	 * RecipeRootファイル直上の最上位リソースを返す。
	 * @return RecipeRootファイル直上の最上位リソース配列	
	 */	    
	RecipeResource[] getAllRootResource();
       
	/**
	 * 本RecipeRootファイルの出力先nodeを返す。
	 * @return 本RecipeRootファイルの出力結果Nodeを返す。
	 */	    
	RecipeRunList[] getOpeningRunList();
	    
   /**
	 * 本RecipeRootファイルの出力先nodeのURLを返す。
	 * @return URLの配列
	 */
	String[] getOpeningFileURLs();

  	/**
  	 * 
  	 * @param oldURL 変更する対象のURL
  	 * @param newURL 変更後のURL
  	 * @return newURL
  	 */  
	String replaceOpeningFileURL(String oldURL, String newURL);
  	/**
  	 * 承認・差し戻したことを示すノードを加える。{本メソッドはRecipeRoot側でセットする必要あり}
  	 *
  	 * Approvalノードは、存在すればそのリソースに承認された(success)状態、もしくは、
 	 * 差し戻した（failure)状態を持っている。
  	 * 
  	 * @param from 移動元ID
  	 * @param to 移動先ID
  	 * @param text AMMxMLの文字列
  	 * @param approval true 承認 false 否認
  	 * @return 多重Resource
  	 */  
	RecipeResource appendMoveApproval(String from, String to, String text,
			boolean approval);

	/**
  	 * 承認・否認したことを示すノードを加える。{本メソッドはRecipeRoot側でセットする必要あり}
  	 * 
  	 * @param process 対象のプロセス
  	 * @param approval true 承認 false 否認
  	 * @return 多重Resource
  	 */	
	RecipeResource appendApproval(RecipeProcess process, boolean approval);

	/**
	 * Takes the process ID in place of a RecipeProcess.
	 */
	RecipeResource appendApproval(String processID, boolean approval);

	/**
	 * JDFRootを取得する
	 * @return JDFRootを返す
	 */	    
	JDFRoot getRootNode();        

	/**
	 * Recipe内のMarksRunListを取得する
	 * @return MarkRunList配列
	 */	    
	RecipeRunList[] getOpeningMarksRunList();

	/**
     * 子ドキュメント用
	 */	    
	RecipeRunList getOpeningDocumentRunList();

	/**
	 * Rewrites the MISDetails structure that child processes are built from.
	 */
	void replaceMISDetails();
	
}
