package jp.co.pelvalix.egleg.flc.upm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvalix.egleg.cfw.chef.ProcJobInfo;
import jp.co.pelvalix.egleg.cfw.chef.Task;
import jp.co.pelvalix.egleg.flc.plug.LinkingResource;
import jp.co.pelvalix.egleg.flc.plug.ProcIOGetter;
import jp.co.pelvalix.egleg.flc.plug.UnitResource;

/**
 * 後処理UpmUtilityプロセスを実装する際に継承するベースクラスです。
 * 
  */
public abstract class DisposalProcess 
                              extends UtilityProcess
                              implements ProcIOGetter {

  // abstract Method----------------------------

  /**
   * 後処理UpmUtilityプロセスを実装クラスで判定するプロセスIDを取得します。<br>
   * 
  
   * @return プロセスIDを返却します。
   */
  protected abstract String getProcessType();
  
  /**
   * 後処理UpmUtilityの場合の処理を実行します。<br>
   * 処理終了をTaskに通知する必要はありません。<br>
   * IOExceptionが発生した場合は、UpmExecuteExceptionをthrowしてください。
   * 
  
   * @param inJobInfo このプロセスを実行するジョブ情報
   * @param inTask 実行対象のTask情報
   * @param  inTmpDir プロセスの作業用ディレクトリ。nullの可能性もあり。
   * @exception UpmExecuteException IOExceptionを検出/処理エラーが発生した場合にthrowされます。
   * @return 処理結果のファイルパス
   */
  protected abstract File executeProcess(ProcJobInfo inJobInfo , Task inTask , File inTmpDir)
    throws UpmExecuteException;
  
  /**
   * 後処理UpmUtilityクラスで使用するLinkingResource情報を取得します。<br>
   * 現在の処理で不必要な場合は{@link #getProcessInputResources 使用するLinkingResources}も編集してください。<br>
   * 必要な場合は、この中で属性等の設定を行います。
   *
   * 
   * @param inInputResource 受け取ったリソース情報
   * @return 処理後のLinkingResource情報
   */
  protected abstract LinkingResource getProcessInputs(UnitResource inInputResource);


  // 継承Method---------------------------------------------------------------
  /**
   * プロセスのタイプ情報（処理の分類情報。前処理、後処理等）を取得します。
   * 
   * @return タイプ情報
   */
  public String getType() {
    // The type comes from the subclass's process ID.
    return getProcessType();
  }
  
  /**
   * プロセスの種別情報を取得します。
   * 本クラスでは"PostProcess"を返します。
   * @return 種別情報(PostProcess)
   */
  public String getCategoryName(){
    return "PostProcess";
  }

  /**
   * 本処理の実行メソッドです。抽象メソッド{@link #executeProcess}を実行します。
   * @param  inJobInfo このプロセスを実行するジョブ情報
   * @param  inTask プロセスを実行するTask情報
   */
  public synchronized void executeTask( ProcJobInfo inJobInfo ,
                                        Task inTask ){
    // Synchronized, so only one task at a time runs through a given instance.
    execute( inJobInfo , inTask );
  }

  /**
   * 本処理の実行メソッドです。必要に応じてoverrideしてください。
   * @param  inJobInfo このプロセスを実行するジョブ情報
   * @param  inTask プロセスを実行するTask情報
   * @param  inTmpDir テンポラリディレクトリ
   */
  protected File execute( ProcJobInfo inJobInfo , 
                          Task inTask , 
                          File inTmpDir )
    throws UpmExecuteException{
    
    // Hook point; the default simply passes through to the subclass's executeProcess.
    return executeProcess(inJobInfo, inTask, inTmpDir);
  }

  /**
   * IO情報を取得するクラスとして、自クラスを設定します。
   * @return IO情報を取得するクラスのインターフェース
   */
  protected ProcIOGetter getProcIOGetter(){
    return this;
  }


  //ProcIOGetter Methods----------------------------------------------------------

  /**
   * 全ての入力(注入)UnitResourceをUnitResource単位に分解します。
   * 本メソッドは一つのeventTypeから２つのUnitResourceまでにしか
   * 対応していません。
   * 
   * @param inRes 入力情報
   * @return 分解後のUnitResource情報
   */
  public LinkingResource[] createInputs(UnitResource inRes){

    // The ProcessChain resource always comes first and is always present; the subclass's resources
    // follow. A null from getProcessInputResources adds nothing.
    List inputList = new ArrayList();
    
    LinkingResource inRecipe = new LinkingResource("scr:ProcessChain" , true , inRes.getProcessUsage());
    inputList.add(inRecipe);

    LinkingResource[] tmpResources = getProcessInputResources(inRes);
    if (tmpResources != null){
      for(int i=0;i<tmpResources.length;i++){
        inputList.add(tmpResources[i]);
      }
    }

    return (LinkingResource[])inputList.toArray(new LinkingResource[0]);
  }

  /**
   * 後処理UpmUtilityクラスで使用するLinkingResource情報を取得します。
   * オーバーライドして、今のプロセスで必要なLinking情報を設定してください。
   * ProcessingUnitの生成はcreateProcessingUnitsで行っていますので、
   * こちらには、ProcessChain以外のLinking情報だけ記述してください。
   *
   *
   * @param inInputResource 受け取ったUnitResource情報
   * @return LinkingResource情報
   */
  protected LinkingResource[] getProcessInputResources(UnitResource inInputResource){
    // Returns no resources, or exactly one, depending on whether getProcessInputs returns null.
    LinkingResource resources = getProcessInputs(inInputResource);
    if (resources == null){
      return new LinkingResource[0]; 
    }else{
      return new LinkingResource[]{resources}; 
    }
  }

  /**
   * ScriptRelaxerに受け渡すUnitResourceを作成します。
   * 入力(LinkingResourceの配列)から入力として使用するUnitResourceを取得します。
   * 本メソッドは条件によりServiceBrickのドライバとして、以下の対応が
   * 取れるように設計されています。<br>
   * ・単一処理のドライバとして使用<br>
   * ・複数処理のドライバとして使用<br>
   * 
   
   * @param  inRes 入力情報。UnitResourceではないので注意。
   * @return 使用するRcList(処理対象となる全ての処理のUnitResourceの配列)
   */
  public UnitResource[] createProcessingUnits(LinkingResource[] inRes){

    // Only ProcessChain inputs become processing units, one unit for each; other linking types are
    // skipped. getType must not return null.
    ArrayList list = new ArrayList();
    for(int i = 0 ; i < inRes.length ; i++){
      if(inRes[i].getType().equals("scr:ProcessChain")){
        list.add(createUnitResource(inRes[i]));
      }
    }

    return (UnitResource[])list.toArray(new UnitResource[0]);
  }

  /**
   * 入力情報から出力情報を生成します。一つの入力から1つの出力情報が
   * 生成される窓口にマッピングされたUnitResource毎に、設定を行います。
   * 
   * @param  inRes 入力UnitResource
   * @return 出力UnitResource
   */
  protected UnitResource createUnitResource(LinkingResource inRes){
    // The output carries the input's process usage over into a new ProcessChain resource, with the
    // flag set to true.
    LinkingResource output = new LinkingResource("scr:ProcessChain" , true);
    output.setProcessUsage(inRes.getProcessUsage());

    return new UnitResource(output, "scr:ProcessChain");
  }

  /**
   * Outputとしてマッピングされている各出力情報を出力するUnitをUpmUtility用のService窓口の
   * 個数分作成します。
   * 
   * @param  inUnit 作成済の入力Unit
   * @return 出力UnitResourceリストの配列
   */
  public UnitResource[] createOutUnit(UnitResource inUnit){

    // Always exactly one output unit: a ProcessChain resource with the flag set to false.
    LinkingResource output = new LinkingResource("scr:ProcessChain" , false);
    UnitResource[] rtnUnit = new UnitResource[1];
    rtnUnit[0] =new UnitResource(output, "scr:ProcessChain");

    return rtnUnit;
  }

}
