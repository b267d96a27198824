/*
 * Keeps a static, process-wide map from keys to FolderProperty objects. The usual key is a
 * folder's absolute path after UNC conversion, and putFolderProperty can add others such as a job
 * id. get(File) creates and registers an object on first request. get(String) and remove(String)
 * try the key directly and otherwise scan for a matching job id. load walks a folder tree, first
 * renaming or creating each folder's control file and then registering each directory. The control
 * file name is derived from the folder's .property, or failing that its .improperty, and a single
 * existing ".props"-prefixed file is renamed to it.
 */
package jp.co.pelvalix.egleg.flc.porter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.rlx.hfprop.HFprop;
import jp.co.pelvalix.egleg.rlx.improp.IMprop;
import jp.co.pelvalix.egleg.util.ColFileNameCreater;
import jp.co.pelvalix.swc.plaf.wapi.UNC;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

/**
 * FolderProperty管理
 * HOTフォルダとFolderPropertyの関係をHashMap管理
 */
public class FolderPropertyPool {

  /** このクラスの名前 */
  private static final String CLASS = "FolderPropertyPool";

  /** FolderProperty取得のリトライ回数 */
  private static final int GET_RETRY_LIMIT = 5;

  /** FolderProperty取得リトライの待ち時間 */
  private static final long GET_RETRY_WAIT = 1000;

  /**
   * FolderProperty&FilePath Map
   * key : ProcJobID もしくは ContainerPath
   * element : FolderProperty
   */
  private static Map mFolderPropertyMap = new HashMap();

  /** プロパティファイル名：システムファイル */
  public static final String PROPERTY_FILE_NAME = ".property";
  /** 制御ファイル名：システムファイル */
  public static final String IMP_PROPERTY_FILE_NAME = ".improperty";
  /** 接頭辞ごとのFilenameFilterのキャッシュ */
  private static Map mFnfMap = new HashMap();

  /**
   * フォルダから FolderPropertyオブジェクトを取得する。
   *
   * <P>対応する FolderPropertyオブジェクトがない場合は生成し、Mapに登録する。
   *
   * @param folder コンテナのフォルダ
   * @return フォルダに対応する FolderProperty 無ければNULL.
   */
  public static FolderProperty get(File folder) {
      FolderProperty folderProperty = null;

      if (folder != null) {
          // Makes up to GET_RETRY_LIMIT + 1 attempts. Each attempt after the first sleeps
          // GET_RETRY_WAIT ms and logs a notice, and the loop ends as soon as an object is held.
          for (int i = 0; i <= GET_RETRY_LIMIT; i ++) {
              if (0 < i) {
                  try {
                      // Interruption is ignored and the attempt goes ahead.
                      Thread.sleep(GET_RETRY_WAIT);
                  } catch (InterruptedException ie) {
                  }

                  // リトライして取得
                  LoggerHolder.getLogger().notice(new LogMessage(
                              "retry to get folderProperty : [count=" + i + "]",
                              "get(File)", CLASS)
                  );
              }

              // remove(File) builds its key the same way, so the two must stay in step.
              String key = UNC.uncPathToLocalPath(folder).getAbsolutePath();

              if (mFolderPropertyMap.containsKey(key)) {
                  folderProperty = (FolderProperty) mFolderPropertyMap.get(key);
              } else {
                  // For a container the constructor starts a reserving thread, so the first
                  // request for a new key may start one.
                  folderProperty = new FolderProperty(folder);

                  mFolderPropertyMap.put(key, folderProperty);
              }

              // 取得できればそのまま返す
              if (null != folderProperty) {
                  break;
              }
          }
      }

      // 最終的に取得出来ていない場合はエラー
      if (null == folderProperty) {
          LoggerHolder.getLogger().error(new LogMessage(
                  "failed to get folderProperty",
                  "get(File)", CLASS)
          );
      }

      return folderProperty;
  }


        
  /**
   * 処理ジョブＩＤからも取得できるようにする
   *
   * @param procJobID 処理ジョブＩＤ
   * @return 処理ジョブＩＤに対応するＦｏｌｄｅｒｐｒｏｐｅｒｔｙ
   */
  public static FolderProperty get(String procJobID) {
      FolderProperty folderProperty = null;

      if (procJobID != null) {
          // A direct hit covers objects stored under a job id through putFolderProperty. Otherwise
          // every value is scanned and the first whose getProcJobID matches is returned.
          if (mFolderPropertyMap.containsKey(procJobID)) {
              Object obj = mFolderPropertyMap.get(procJobID);

              if (obj instanceof FolderProperty) {
                  folderProperty = (FolderProperty) obj;
              }
          } else {
              Iterator iterator = mFolderPropertyMap.values().iterator();
              if (iterator != null) {
                  while (iterator.hasNext()) {
                      FolderProperty work = (FolderProperty) iterator.next();
                      // If several folders share the id, the one returned depends on HashMap
                      // iteration order.
                      if (work != null && procJobID.equals(work.getProcJobID())) {
                          folderProperty = work;
                          break;
                      }
                  }
              }
          }
      }

      return folderProperty;
   }


  /**
   * HFpropertyファイルの一括ロード.
   * 配下全てのHOTフォルダのＨＦｐｒｏｐｅｒｔｙファイルをロード
   * @param folder 親となるHOTフォルダ
   */
  public static void load(File folder) {
      if (folder != null && folder.isDirectory()) {
          // The control file is renamed or created before the FolderProperty for this folder is
          // built.
          updatePropsFile(folder);
          get(folder);

          // listFiles returns null if the folder cannot be read; its subfolders are then skipped.
          File[] subFolders = folder.listFiles();

          // Recurses depth-first, so every directory in the tree gets a control-file update and a
          // registered FolderProperty.
          for(int i = 0; subFolders != null && i < subFolders.length; i++){
              File subFolder = subFolders[i];
              if (subFolder.isDirectory()) {
                  load(subFolder);
              }
          }
      }
  }

  /**
   * FolderPropertyオブジェクトの削除
   * @param folder 削除のキーとなるＨＯＴフォルダ
   */
  public static FolderProperty remove(File folder) {
      // Removes only the path-keyed entry; an entry for the same object under a job id stays.
      String key = UNC.uncPathToLocalPath(folder).getAbsolutePath();

      return (FolderProperty) mFolderPropertyMap.remove(key);
  }

  /**
   * FolderPropertyオブジェクトの削除
   * @param procJobID HOTフォルダを検索するキーとなる処理ジョブＩＤ
   */
  public static FolderProperty remove(String procJobID) {
      FolderProperty folderProperty = null;

      if (procJobID != null) {
          if (mFolderPropertyMap.containsKey(procJobID)) {
              // A direct hit removes only the job-id entry.
              Object obj = mFolderPropertyMap.remove(procJobID);

              if (obj instanceof FolderProperty) {
                  folderProperty = (FolderProperty) obj;
              }
          } else {
              Iterator iterator = mFolderPropertyMap.values().iterator();
              if (iterator != null) {
                  while (iterator.hasNext()) {
                      FolderProperty work = (FolderProperty) iterator.next();
                      if (work != null && procJobID.equals(work.getProcJobID())) {
                          folderProperty = work;
                          break;
                      }
                  }
              }
          }

          if (folderProperty != null) {
              // Both branches then remove the object's path-keyed entry. The result returned is
              // that removal's, which is null when the object was registered only under the job
              // id.
              folderProperty = remove(folderProperty.getFolder());
          }
      }

      return folderProperty;
  }

  /**
   * 登録されているFolderPropertyの全削除
   */
  public static void removeAll() {
      // Only the map is cleared; nothing here stops the reserving threads of the removed objects.
      mFolderPropertyMap.clear();
  }

  /**
   * 処理ジョブＩＤリストを取得する。
   *
   * @return 処理ジョブＩＤリスト
   */
  public static List getProcJobIDList() {
      List procJobIDList = new ArrayList();

      Iterator iterator = mFolderPropertyMap.values().iterator();
      if(iterator != null) {
          while (iterator.hasNext()) {
              FolderProperty folderProperty = (FolderProperty) iterator.next();
              if(folderProperty != null) {
                  // Adds one id per map value, so an object stored under both its path and a job
                  // id contributes twice, and null ids are included.
                  procJobIDList.add(folderProperty.getProcJobID());
              }
          }
      }

      return procJobIDList;
  }

  /**
   * プロパティファイルの更新
   *
   * @param folder 対象フォルダ
   */
  public static void updatePropsFile(File folder) {
      if (folder != null) {
          // getOldPropsFile deletes every matching file when there are zero or several, so only
          // exactly one survives to be renamed.
          File oldFile = getOldPropsFile(folder, getPropsPrefix());
          File newFile = getNewPropsFile(folder);

          // With no name derivable, nothing is renamed or created, though surplus old files were
          // already deleted.
          if (newFile != null) {
              if (oldFile != null && oldFile.exists() == true) {
                  // リネーム
                  oldFile.renameTo(newFile);
              } else {
                  try {
                      // When no old file exists an empty file is created; createNewFile leaves an
                      // existing file untouched.
                      newFile.createNewFile();
                  } catch (IOException e) {
                      e.printStackTrace();
                  }
              }
          }
      }
  }

  private static String getPropsPrefix() {
    return ".props";
  }

  /**
   * FilenameFilterの取得
   *
   * @param prefix ファイル接頭辞
   *
   * @return FilenameFilter
   */
  private static FilenameFilter getFilenameFilter(String prefix) {
    //  Mapから取得
    FilenameFilter result = null;
    // One filter per prefix is cached in mFnfMap and reused.
    Object obj = mFnfMap.get(prefix);

    if (obj instanceof FilenameFilter) {
      result = (FilenameFilter) obj;
    } else {
      result = new PropsFilenameFilter(prefix);

      mFnfMap.put(prefix, result);
    }

    return result;

  }

  /**
   * 古い制御ファイルの取得（1つでない場合は、ファイルを削除してnullを返す）
   *
   * @param folder 対象フォルダ
   * @param prefix ファイル接頭辞
   *
   * @return 古い制御ファイル
   */
  private static File getOldPropsFile(File folder, String prefix) {
    File result = null;

    if (folder != null) {
      // 対象フォルダ直下にある接頭辞に合致するファイルをすべて取得
      FilenameFilter filter = getFilenameFilter(prefix);
      // listFiles returns null when the folder cannot be listed, and then null is returned.
      File[] testFiles = folder.listFiles(filter);

      if (testFiles != null) {
        // 条件に合致するファイルが複数ある場合には、すべてのファイルを削除する
        if (testFiles.length != 1) {
          for (int i = 0; i < testFiles.length; i++) {
            File testFile = testFiles[i];

            if (testFile != null) {
              if (testFile.exists() == true) {
                FileUtil.deleteFolder(testFile);
              }
            }
          }
        } else {
          result = testFiles[0];
        }
      }
    }

    return result;
  }

  /**
   * 新しい制御ファイルの取得（制御ファイルがなければ、nullを返す）
   *
   * @param folder 対象フォルダ
   *
   * @return 新しい制御ファイル
   */
  private static File getNewPropsFile(File folder) {
    File result = null;

    if (folder != null) {
      // 制御ファイルからファイル名を取得
      String fileName = null;

      // .property
      File propertyFile = new File(folder, PROPERTY_FILE_NAME);
      // .property takes priority; .improperty is read only when no name came from it.
      if (propertyFile.exists() == true) {
        try {
          InputStream is = new FileInputStream(propertyFile);
          HFprop tester = new HFprop(is);

          fileName = ColFileNameCreater.getColFileName(tester);

          is.close();
        } catch (IOException ioe) {
          ioe.printStackTrace();
        } catch (SAXException saxe) {
          saxe.printStackTrace();
        } catch (ParserConfigurationException pce) {
          pce.printStackTrace();
        }
      }

      // .improperty
      if (fileName == null) {
        File impFile = new File(folder, IMP_PROPERTY_FILE_NAME);
        if (impFile.exists() == true) {
          try {
            InputStream is = new FileInputStream(impFile);
            IMprop tester = new IMprop(is);

            fileName = ColFileNameCreater.getColFileName(tester);

            is.close();
          } catch (FileNotFoundException fe) {
            fe.printStackTrace();
          } catch (IOException ioe) {
            ioe.printStackTrace();
          } catch (SAXException se) {
            se.printStackTrace();
          } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
          }
        }
      }

      // An empty name counts as no name, so the result stays null.
      if (fileName != null && fileName.length() > 0) {
        result = new File(folder, fileName);
      }
    }

    return result;
  }

  /**
   * StatusFileのPjobInフラグ更新
   *
   * @param folder StatusFileが格納されているHOTフォルダ
   */
  public static void updatePjobInFlagFile(File folder) {
    if (folder != null) {
      // get creates and registers a FolderProperty if none exists yet.
      FolderProperty folderProperty = get(folder);

      File statusFolder = new File(folder, "HFControl");
      File flatWorkerFile =
        new File(statusFolder, "FlatWorker");
      File activeFile =
        new File(statusFolder, "active");

      if (folderProperty != null) {
        InputFileType fileType = folderProperty.getInputFileType();
        // Only PJTF folders whose processor is not ARIP get flag files. Other PJTF folders are
        // left untouched, and non-PJTF folders lose FlatWorker.
        if (fileType.isPJTF() == true) {
          // ARIPの場合は何もしない
          if (fileType.isProcessorARIP() == false) {
              //  フラグファイル無ければ生成
            if (flatWorkerFile.exists() == false) {
              // mkdirs creates HFControl first if it is missing.
              statusFolder.mkdirs();
              try {
                flatWorkerFile.createNewFile();
              } catch (IOException ioe) {
                ioe.printStackTrace();
              }
            }

            // The active file mirrors the property's active state: created when active, deleted
            // otherwise.
            if (folderProperty.isActive() == true) {
              if (activeFile.exists() == false) {
                statusFolder.mkdirs();
                try {
                  activeFile.createNewFile();
                } catch (IOException ioe) {
                  ioe.printStackTrace();
                }
              }
            } else {
              if (activeFile.exists() == true) {
                activeFile.delete();
              }
            }
          }
        } else {
          //  フラグの除去
          if (flatWorkerFile.exists() == true) {
            flatWorkerFile.delete();
          }
        }
      }
    }
  }

  /**
   * 下位すべてのフォルダのプロパティファイルの更新.
   *
   * @param folder 対象フォルダ
   */
  public static void updatePropsAll(File folder) {
      if (folder != null && folder.isDirectory()) {
          // Same walk as load, but no FolderProperty objects are registered.
          updatePropsFile(folder);

          File[] subFolders = folder.listFiles();
          for(int i = 0; subFolders != null && i < subFolders.length; i++){
              File subFolder = subFolders[i];
              if (subFolder.isDirectory()) {
                  updatePropsAll(subFolder);
              }
          }
      }
  }

  /**
   * フォルダープロパティの登録
   * @param key
   * @param folderProperty
   * @return 以前に登録されていたフォルダープロパティ
   */
  public static FolderProperty putFolderProperty(String key, FolderProperty folderProperty) {
      FolderProperty result = null;
      // Lets callers add a second key, such as a job id, for an object already stored by path,
      // which get(String) then finds directly.
      Object obj = mFolderPropertyMap.put(key, folderProperty);
      if (obj instanceof FolderProperty) {
          result = (FolderProperty) obj;
      }
      return result;
  }
  
  /**
   * プロパティファイルの接頭辞フィルタ
   */
  private static class PropsFilenameFilter implements FilenameFilter {
      private String mPrefix = null;

      /**
       * コンストラクタ.
       *
       * @param prefix 接頭辞
       */
      public PropsFilenameFilter(String prefix) {
          mPrefix = prefix;
      }

      /**
       * 受理するかどうかの判定を行う.
       *
       * @param dir ディレクトリ
       * @param name 名前
       *
       * @return 受理するかどうかの結果
       */
      public boolean accept(File dir, String name) {
          boolean result = false;

          if (name != null) {
              // Case-sensitive prefix match on the bare name; the directory is not consulted.
              result = name.startsWith(mPrefix);
          }

          return result;
      }
  }
}
