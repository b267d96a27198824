/*
 * Models a LayoutElement: an ElementType attribute plus at most one FileSpec child and at most one
 * CPC:PageInfo child, each built from its DOM element in setChildNode. makeTextDocument writes the
 * element with both children, but once toImpJDF has run it switches to makeImpJDFDocument, which
 * omits the page info. toImpJDF and toJDFTemplate set the mode and pass the conversion down to the
 * FileSpec only; the page info is never converted. isReservation reports whether the ElementType
 * equals the Reservation value.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf.entity;

import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.Path;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.ToImpJDFException;
import jp.co.pelvalix.egleg.imposition.anyjdf.common.xml.XMLEntity;

import org.w3c.dom.Element;

/**
 * LayoutElementノード.<br>
 */
@SuppressWarnings("serial")
public class LayoutElement extends XMLEntity {

    //-------------------------------
    // XML TAG
    //-------------------------------
    public static final String NODE_LAYOUTELEMENT = "LayoutElement";
    public static final String NODE_FILESPEC = "FileSpec";
    public static final String NODE_CPCPAGEINFO = "CPC:PageInfo";
    public static final String ATT_ELEMENTTYPE = "ElementType";
    public static final String VAL_RESERVATION = "Reservation";

    //-------------------------------
    // PRIVATE FIELD
    //-------------------------------
    private FileSpec mFileSpec = null;
    private CPCPageInfo mPageInfo = null;
    /**
     * Null until an ElementType attribute is set; while null, the attribute is omitted from
     * output.
     */
    private String mElementType = null;

    // 変換処理中に使用します
    private boolean mToImpJDF = false;
    // ［JDFテンプレート生成］処理中に使用します
    private boolean mToImpJDFTemplate = false;


    /**
     * コンストラクタ.<br>
     */
    public LayoutElement() {
        super(NODE_LAYOUTELEMENT, "");
    }


    /**
     * オブジェクトをクリアします.<br>
     */
    public void clear() {
        // Children are cleared before being dropped; afterwards makeTextDocument writes an empty
        // element.
        mElementType = null;

        if (mFileSpec != null) {
            mFileSpec.clear();
            mFileSpec = null;
        }

        if (mPageInfo != null) {
            mPageInfo.clear();
            mPageInfo = null;
        }
    }

    /**
     * ElementType属性を取得します.<br>
     * @return  属性値
     */
    public String getAttElementType() {
        return mElementType;
    }


    /**
     * 下位ノードFileSpec要素を取得します.<br>
     */
    public FileSpec getNodeFileSpec() {
        return mFileSpec;
    }


    /**
     * ElementType属性を設定します.<br>
     * @param attr String  属性値
     */
    public void setAttElementType(String attr) {
        mElementType = attr;
    }


    /**
     * 下位ノードFileSpecを設定します.<br>
     * @param node 下位ノードFileSpecオブジェクト
     */
    public void setNodeFileSpec(FileSpec node) {
        mFileSpec = node;
    }


    /**
     * 下位ノードCPCPageInfoを設定します.<br>
     * @param node 下位ノードCPCPageInfoオブジェクト
     */
    public void setNodeCPCPageInfo(CPCPageInfo node) {
        mPageInfo = node;
    }


    /**
     * 属性名と値を用いて属性を設定します.<br>
     * @param name     属性名
     * @param value    属性の値
     */
    public void setAttribute(String name, String value) {
        // Any other attribute name is ignored.
        if (name.equals(ATT_ELEMENTTYPE) == true) {
            setAttElementType(value);
        }
    }


    /**
     * このノードの下位ノードをセットします.<br>
     * @param n     このノードの下位ノードとして指定するノード
     * @return      処理に成功した場合はtrue.
     */
    public boolean setChildNode(Element n) throws ToImpJDFException {
        String name = n.getNodeName();

        // A second FileSpec or CPC:PageInfo child replaces the first, since each is held in a
        // single field.
        if (name.equals(NODE_FILESPEC) == true) {
            FileSpec spec = new FileSpec();
            // このFileSpecのPathオブジェクトには、LayoutElementまでのPathを渡しておく
            Path p = new Path(getPath());
            // The path is set before init(n) runs, so it is already in place while the FileSpec
            // parses its element.
            spec.setPath(p);
            spec.init(n);

            setNodeFileSpec(spec);

            return true;
        } else if (name.equals(NODE_CPCPAGEINFO) == true) {
            CPCPageInfo pi = new CPCPageInfo();
            pi.init(n);

            setNodeCPCPageInfo(pi);

            return true;
        }

        return false;
    }


    /**
     * この要素のドキュメントを文字列にして返します.<br>
     * @return  この要素のドキュメント文字列
     */
    public String makeTextDocument() throws ToImpJDFException {
        // Only the ImpJDF flag changes the output; after toJDFTemplate the full form, including
        // page info, is written.
        if (mToImpJDF == true) {
            return makeImpJDFDocument();
        }

        StringBuffer sb = new StringBuffer();
        sb.append("<" + NODE_LAYOUTELEMENT);

        if (mElementType != null) {
            sb.append(" " + ATT_ELEMENTTYPE + "=\"" + mElementType + "\"");
        }

        sb.append(">\n");

        if (mFileSpec != null) {
            sb.append(mFileSpec.makeTextDocument());
        }

        if (mPageInfo != null) {
            sb.append(mPageInfo.makeTextDocument());
        }

        sb.append("</" + NODE_LAYOUTELEMENT + ">\n");

        return sb.toString();
    }


    /**
     * ImpJDF出力用。
     * CPC:PageInfoは出力しない
     */
    public String makeImpJDFDocument() throws ToImpJDFException {
        // Matches the full form minus the page info, so the two methods must be kept in step when
        // attributes or children are added.
        StringBuffer sb = new StringBuffer();
        sb.append("<" + NODE_LAYOUTELEMENT);

        if (mElementType != null) {
            sb.append(" " + ATT_ELEMENTTYPE + "=\"" + mElementType + "\"");
        }

        sb.append(">\n");

        if (mFileSpec != null) {
            sb.append(mFileSpec.makeTextDocument());
        }

        sb.append("</" + NODE_LAYOUTELEMENT + ">\n");

        return sb.toString();

    }


    /**
     * ImpJDF形式に変換します.<br>
     * 下位のFileSpecも変換します.<br>
     */
    public void toImpJDF() {
        // Leaves the page info untouched; it is simply dropped at output time.
        mToImpJDFTemplate = false;
        mToImpJDF = true;

        if (mFileSpec != null) {
            mFileSpec.toImpJDF();
        }
    }


    /**
     * JDFテンプレートに変換します.<br>
     * 下位のFileSpecも変換します.<br>
     */
    public void toJDFTemplate() {
        mToImpJDFTemplate = true;
        mToImpJDF = false;

        if (mFileSpec != null) {
            mFileSpec.toJDFTemplate();
        }
    }


    public boolean isReservation() {
        // Calling equals on the constant means a null ElementType gives false rather than an
        // exception.
        if (LayoutElement.VAL_RESERVATION.equals(mElementType) == true) {
            return true;
        }

        return false;
    }


}
