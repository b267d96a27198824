/*
 * Base for converters that turn an imposition file of another format into a JMF-Imposition JDFRoot
 * by editing the parsed tree in place. Only input fills mRoot, mPool and mLink, and every
 * node-rewriting step reads them, so input has to run first. A subclass then reshapes the layout
 * and run lists and uses the shared helpers for root attributes, layout links and macro
 * parameters. output hands back the same root object.
 */
package jp.co.pelvalix.egleg.imposition.cti.shift;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFRoot;
import com.heidelberg.JDFLib.pool.JDFResourceLinkPool;
import com.heidelberg.JDFLib.pool.JDFResourcePool;

import jp.co.pelvalix.egleg.imposition.sub.ImpUtil;

/**
 * 他形式からJMF-Impositionへの抽象クラス
 *
 */
public abstract class AbstToImpShifter {

    /**
     * Source file path, set by subclass constructors; createRoot also derives the job name from
     * it.
     */
    protected String mPath;

    protected JDFRoot mRoot;

    protected JDFResourcePool mPool;

    protected JDFResourceLinkPool mLink;

    /**
     * 変換処理を行う
     * @return 指定したパラメータの変換結果
     */
    public abstract JDFRoot exec();

    /**
     * 変換元のインポジファイルからROOTノードを取得する
     *
     */
    protected void input() {
        mRoot = ImpUtil.getRootForMemory(mPath).GetJDFRoot();
        mPool = mRoot.GetResourcePool();
        mLink = mRoot.GetResourceLinkPool();
    }

    /**
     * 旧インポジのレイアウトを新インポジのレイアウトに作り替える
     *
     */
    abstract void createLayout();

    /**
     * 旧インポジのRunListを新インポジのRunListに作り替える
     *
     */
    abstract void createRunList();

    /**
     * ROOTノードを新インポジのROOTノードに作り替える
     *
     */
    protected void createRoot() {
        mRoot.SetAttribute("ID", "Root");
        // The job name is the text after the last forward slash, so "in/job1.jdf" gives
        // "job1.jdf"; a path with no slash gives the whole string, and backslashes are not treated
        // as separators.
        mRoot.AppendAttribute("scr:JobName", mPath.substring(mPath.lastIndexOf("/") + 1));
        mRoot.AppendAttribute("xmlns", "http://www.cip4.org/JDFSchema_1_1");
    }

    /**
     * レイアウトリンクを作成する
     *
     */
    protected void createLayoutLink() {
        // Existing LayoutLink entries are removed before four new ones are added, one for each
        // ProcessUsage.
        mLink.RemoveChild("LayoutLink");
        appendLayoutLink("PlateOutput");
        appendLayoutLink("DividedOutput");
        appendLayoutLink("BasicOutput");
        appendLayoutLink("PJobOutput");
    }

    /**
     * レイアウトリンクを追加する
     *
     * @param aUsage 使用法
     */
    protected void appendLayoutLink(String aUsage) {
        KElement ele = mLink.AppendElement("LayoutLink");
        ele.AppendAttribute("Usage", "Input");
        ele.AppendAttribute("ProcessUsage", aUsage);
        // Every link refers to ID "LAYOUT", which is the ID PrepToImpShifter.createLayout gives
        // the layout.
        ele.AppendAttribute("rRef", "Layout".toUpperCase());
    }

    /**
     * マクロを作成する
     *
     */
    protected void createMacro() {
        KElement ele = mPool.AppendElement("scr:MacroExpansionParams");
        ele.SetAttribute("Class", "Parameter");
        // Uppercasing gives "SCR:MACROEXPANSIONPARAMS", and the link below uses the same
        // expression, so its rRef matches this ID.
        ele.SetAttribute("ID", "scr:MacroExpansionParams".toUpperCase());
        ele.SetAttribute("Status", "Available");
        KElement ele2 = mLink.AppendElement("scr:MacroExpansionParamsLink");
        ele2.SetAttribute("Usage", "Input");
        ele2.SetAttribute("rRef", "scr:MacroExpansionParams".toUpperCase());
    }

    /**
     * 作り替えたインポジROOTを返す
     * @return 作り替えたインポジROOT
     */
    protected JDFRoot output() {
        return mRoot;
    }
}
