/*
 * Turns a Prep imposition JDF into JMF-Imposition form by editing the parsed tree. exec loads it
 * with input, renames and strips the layout, marks the run lists available and rewrites the root.
 * It then adds layout links, macro parameters and colour resources before returning the same root.
 * The order matters: every step after input reads mRoot, mPool and mLink, and the layout links the
 * base class adds point at the ID that createLayout assigns.
 */
package jp.co.pelvalix.egleg.imposition.cti.shift;

import com.heidelberg.JDFLib.core.KElement;
import com.heidelberg.JDFLib.node.JDFRoot;

import java.util.List;

/**
 * PrepからJMFImpositionに変換するクラス
 *
 */
public class PrepToImpShifter extends AbstToImpShifter {
    /**
     * コンストラクタ
     *
     * @param aFileName Imposition化するインポジファイル名
     */
    public PrepToImpShifter(String aFileName) {
        mPath = aFileName;
    }

    public JDFRoot exec() {
        super.input();
        createLayout();
        createRunList();
        // createRoot is overridden here, so the base version has to be called through super to set
        // the ID, job name and namespace; the override then removes the Prep-only parts and adds
        // the scr namespace.
        super.createRoot();
        createRoot();
        super.createLayoutLink();
        super.createMacro();
        createColor();
        return super.output();
    }

    /**
     * PREPのレイアウトをJMF-Impositionのレイアウトに作り替える
     *
     */
    @Override
    protected void createLayout() {
        // Only the first Layout in the resource pool is rewritten; its ID becomes "LAYOUT" so that
        // it matches the rRef of the links from createLayoutLink.
        KElement ele1 = mPool.GetElement("Layout");
        ele1.SetAttribute("ID", "Layout".toUpperCase());
        ele1.SetAttribute("Status", "Available");
        // Each Signature loses SSi:PressRunNo, then sheet, surface and content descend through
        // Sheet, Surface and ContentObject. On the way they remove SSi:WorkStyle, Dimension and
        // MediaOrigin, and SSi:TrimBox.
        List<KElement> list = ele1.GetChildElementVector("Signature");
        for (int i = 0; i < list.size(); i++) {
            KElement ele = list.get(i);
            ele.RemoveAttribute("SSi:PressRunNo");
            sheet(ele);
        }
    }

    /**
     * PREPのSignatureエレメントをJMFのSignatureエレメントに変換する
     * @param aSignatureEle 変換対象のSignatureエレメント
     */
    private void sheet(KElement aSignatureEle) {
        List<KElement> list = aSignatureEle.GetChildElementVector("Sheet");
        for (int i = 0; i < list.size(); i++) {
            KElement ele = list.get(i);
            ele.RemoveAttribute("SSi:WorkStyle");
            surface(ele);
        }
    }

    /**
     * Sheetエレメントから変換に不要な属性を削除する
     * @param aSheetEle 変換対象のSheetエレメント
     */
    private void surface(KElement aSheetEle) {
        List<KElement> list = aSheetEle.GetChildElementVector("Surface");
        for (int i = 0; i < list.size(); i++) {
            KElement ele = list.get(i);
            if (ele.HasAttribute("Dimension")) {
                ele.RemoveAttribute("Dimension");
            }
            if (ele.HasAttribute("MediaOrigin")) {
                ele.RemoveAttribute("MediaOrigin");
            }

            content(ele);
        }
    }

    /**
     * Surfaceエレメントから変換に不要な属性を削除する
     * @param aSurfaceEle 変換対象のSurfaceエレメント
     */
    private void content(KElement aSurfaceEle) {
        List<KElement> list = aSurfaceEle.GetChildElementVector("ContentObject");
        for (int i = 0; i < list.size(); i++) {
            KElement ele = list.get(i);
            if (ele.HasAttribute("SSi:TrimBox")) {
                ele.RemoveAttribute("SSi:TrimBox");
            }
        }
    }

    /**
     * PREPのRunListをJMF-ImpositionのRunListに作り替える
     *
     */
    @Override
    protected void createRunList() {
        List<KElement> list = mPool.GetChildElementVector("RunList");
        for (int i = 0; i < list.size(); i++) {
            KElement ele = list.get(i);
            // Only Status changes; the ID and contents of every RunList are kept.
            ele.SetAttribute("Status", "Available");
        }
    }

    /**
     * PREPのROOTをJMF-Impositionの形式に作り替える
     *
     */
    protected void createRoot() {
        mRoot.RemoveChild("AuditPool");
        mRoot.RemoveAttribute("xmlns:SSi");
        mRoot.AppendAttribute("xmlns:scr", "http://www.pelvalix.co.jp/JDF/JDFSchema_3_0");
    }

    /**
     * カラーノードを作成する
     *
     */
    protected void createColor() {
        // Builds ColorPool COLORPOOL-0 and ColorantControl COLORANTCONTROL-0, which refers to the
        // pool through rRefs and a ColorPoolRef, and adds a link for each; this is the same pair
        // that ImpJDF's PJTF and MER templates hold.
        KElement ele1 = mPool.AppendElement("ColorPool");
        ele1.SetAttribute("Class", "Parameter");
        ele1.SetAttribute("ID", "ColorPool".toUpperCase() + "-0");
        ele1.SetAttribute("Status", "Available");
        KElement ele2 = mLink.AppendElement("ColorPoolLink");
        ele2.SetAttribute("Usage", "Input");
        ele2.SetAttribute("rRef", "ColorPool".toUpperCase() + "-0");

        ele1 = mPool.AppendElement("ColorantControl");
        ele1.SetAttribute("Class", "Parameter");
        ele1.SetAttribute("ID", "ColorantControl".toUpperCase() + "-0");
        ele1.SetAttribute("Status", "Available");
        ele1.SetAttribute("rRefs", "ColorPool".toUpperCase() + "-0");
        ele1.AppendElement("ColorPoolRef").SetAttribute("rRef", "ColorPool".toUpperCase() + "-0");
        ele1.AppendElement("ColorantOrder");
        ele2 = mLink.AppendElement("ColorantControlLink");

        ele2.SetAttribute("Usage", "Input");
        ele2.SetAttribute("rRef", "ColorantControl".toUpperCase() + "-0");
    }
}
