/*
 * Builds one complete HTML page as a single string and writes it to a file, leaving the page
 * content to subclasses. output() drives the sequence: the subclass hook readOriginalFile() runs
 * first, then createBody() supplies the body markup, then the doctype, html, head and body parts
 * are nested into one string and printed to the target file. The head is assembled from state set
 * through the protected setters (charset meta, stylesheet links, title, lang). Those setters must
 * therefore run before or during the two subclass hooks for their values to appear. The element
 * helpers return plain strings that a subclass concatenates inside createBody().
 */
package jp.co.pelvalix.egleg.utility.syshtml;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * システム情報共通HTML作成クラス。<br>
 * 本システム情報機能の各HTML生成クラスは本クラスを継承する。
 */
public abstract class SystemInfoCommonHTMLCreator {

    /** HTMLファイルの拡張子(.htm) */
    public static final String      HTML_FILE_EXTENSION     = ".htm";
    /** トランジショナル宣言を設定する。 */
    public static final String      DOCTYPE_TRANSITIONAL    = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">";
    /** スタイルシート設定を設定する。 */
    public static final String      META_CONTENT_STYLE_TYPE = "<meta http-equiv=\"Content-Style-Type\" content=\"text/css\">";
    /** システム情報固定文字「System Infomation」 */
    public static final String      TITLE_SYSTEM_INFO       = "System Infomation";
    /** 「yyyy/MM/dd HH:mm」形式にフォーマットするフォーマット。 */
    public static final String      FORMAT_YYYYMMDD_HHMM    = "yyyy/MM/dd HH:mm";
    /** システム情報固定文字「Last Update : 」 */
    public static final String      LAST_UPDATE             = "Last Update : ";
    /** 本機能固定画像ファイル名 */
    public static final String      SYSTEM_LOGO             = "img_system.gif";
    /** 本機能固定画像代替文字「System」 */
    public static final String      ALT_SYSTEM              = "System";
    /** 本機能固定Pタグ時CSSクラス「pSystemLogo」 */
    public static final String      CSS_P_SYSTEM_LOGO       = "pSystemLogo";

    /** 生成対象HTMLファイル。 */
    private File        mHtmlFile       = null;
    /** ドキュメント宣言 */
    private String      mDocType        = null;
    /** CSSリンクタグリスト */
    private List        mCssLink        = new ArrayList();
    /** titleタグのタイトル */
    private String      mTitle          = null;
    /** htmlタグのlang属性 */
    private String      mHtmlLang       = null;
    /** 本文HTML */
    private String      mBody           = null;
    /** ホスト名 */
    private String      mHostName       = null;
    /** 出力HTML文字列 */
    private String      mHtmlString     = null;
    /** metaタグ文字セット */
    private String      mMetaCharset    = null;

    /**
     * メソッド:コンストラクタ。<br>
     * 生成対象HTMLファイルを指定する。
     * @param inHtmlFile 生成対象HTMLファイル
     * @param inHostName ホスト名
     */
    public SystemInfoCommonHTMLCreator(final File inHtmlFile, final String inHostName) {
        // Only the target file and host name are fixed here; every other part of the page starts
        // null or empty until a setter or output() fills it in.
        mHtmlFile = inHtmlFile;
        mHostName = inHostName;
    }

    /**
     * メソッド:ドキュメント宣言取得。
     * @return ドキュメント宣言
     */
    protected String getDocType() {
        return mDocType;
    }

    /**
     * メソッド:ドキュメント宣言を設定する。
     * @param inDocType ドキュメント宣言
     */
    protected void setDocType(final String inDocType) {
        mDocType = inDocType;
    }

    /**
     * メソッド:headタグ - titleタグ文字列取得。
     * @return titleタグ文字列
     */
    protected String getTitleElement() {
        // With no title set the result is the empty element <title></title>; after
        // setTitleElement("Font List") on host node1 it is <title>node1-Font List</title>.
        StringBuffer title = new StringBuffer("<title>");
        if (null != mTitle) {
            title.append(mTitle);
        }
        title.append("</title>");
        return title.toString();
    }

    /**
     * メソッド:headタグ - titleタグを設定する。
     * @param inTitle タイトル
     */
    protected void setTitleElement(final String inTitle) {
        // The host name from the constructor is joined in front with a hyphen, so each page title
        // names the machine it was generated on.
        mTitle = mHostName + "-" + inTitle;
    }

    /**
     * メソッド:headタグ - linkタグ - css文字列取得。
     * @return linkタグ - 複数文字列
     */
    protected String[] getCssLinkElement() {
        // Tags come back in the order they were added; the array is empty when none were added,
        // which getHeaderElement uses to leave out the style-type meta tag.
        String[] linkStrings = (String[]) (mCssLink.toArray(new String[0]));
        return linkStrings;
    }

    /**
     * メソッド:headタグ - linkタグ - cssリスト追加。
     * @param inHref href属性
     */
    protected void addCssLinkElement(final String inHref) {
        // A null href is ignored and adds nothing; any other value is wrapped as given in a
        // stylesheet link tag and appended after earlier ones.
        if (null != inHref) {
            StringBuffer link = new StringBuffer("<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            link.append(inHref);
            link.append("\">");
            mCssLink.add(link.toString());
        }
    }

    /**
     * メソッド:headタグ全体文字列取得。
     * @return headタグ全体文字列
     */
    protected String getHeaderElement() {
        // The head children are emitted in a fixed order: charset meta, the Content-Style-Type
        // meta, the stylesheet links, then the title.
        StringBuffer header = new StringBuffer();
        header.append("<head>");
        // metaタグ文字セット
        if (null != mMetaCharset) {
            header.append(mMetaCharset);
        }
        // meta[Content-Style-Type]追加
        String[] csss = getCssLinkElement();
        // The Content-Style-Type meta is written only when at least one stylesheet link exists;
        // with two links it appears once, followed by both link tags.
        if (0 < csss.length) {
            header.append(META_CONTENT_STYLE_TYPE);
        }
        for (int index = 0; index < csss.length; index++) {
            header.append(csss[index]);
        }
        header.append(getTitleElement());
        header.append("</head>");
        return header.toString();
    }

    /**
     * メソッド:bodyタグ全体文字列取得。
     * @return bodyタグ全体文字列
     */
    protected String getBodyElement() {
        StringBuffer body = new StringBuffer();
        body.append("<body>");
        // mBody is assigned by output() from createBody(), so this is meant to run only after that
        // hook.
        body.append(mBody);
        body.append("</body>");
        return body.toString();
    }

    /**
     * メソッド:htmlタグ全体文字列取得。
     * @return htmlタグ全体文字列
     */
    protected String getHtmlElement() {
        StringBuffer html = new StringBuffer();
        html.append("<html");
        // The lang attribute is written only after setHtmlLang has been given a non-null value;
        // otherwise the tag is a bare <html>.
        if (null != mHtmlLang) {
            html.append(" lang=\"");
            html.append(mHtmlLang);
            html.append("\"");
        }
        html.append(">");
        // Head and body are rebuilt from the current state on every call, with head always placed
        // before body.
        html.append(getHeaderElement());
        html.append(getBodyElement());
        html.append("</html>");
        return html.toString();
    }

    /**
     * メソッド:htmlタグのlang属性文字列取得。
     * @return htmlタグのlang属性文字列
     */
    protected String getHtmlLang() {
        return mHtmlLang;
    }

    /**
     * メソッド:htmlタグのlang属性文字列を設定する。
     * @param inHtmlLang htmlタグのlang属性文字列
     */
    protected void setHtmlLang(final String inHtmlLang) {
        mHtmlLang = inHtmlLang;
    }

    /**
     * メソッド:pタグ文字列取得。
     * @param inValue 要素値
     * @param inCssClass CSSクラス名
     * @return pタグ文字列
     */
    protected String getPElement(final String inValue, final String inCssClass) {
        StringBuffer pElement = new StringBuffer();
        pElement.append("<p");
        // A null class drops the attribute and a null value leaves the element empty, so
        // getPElement(null, null) gives <p></p>; the value is inserted as given, so it may itself
        // be markup such as an img tag.
        if (null != inCssClass) {
            pElement.append(" class=\"");
            pElement.append(inCssClass);
            pElement.append("\"");
        }
        pElement.append(">");
        if (null != inValue) {
            pElement.append(inValue);
        }
        pElement.append("</p>");
        return pElement.toString();
    }

    /**
     * メソッド:h1タグ文字列取得。
     * @param inValue 要素値
     * @param inCssClass CSSクラス名
     * @return h1タグ文字列
     */
    protected String getH1Element(final String inValue, final String inCssClass) {
        // Same rules as getPElement: a null class drops the attribute, a null value leaves the
        // heading empty, and the value is inserted as given.
        StringBuffer h1Element = new StringBuffer();
        h1Element.append("<h1");
        if (null != inCssClass) {
            h1Element.append(" class=\"");
            h1Element.append(inCssClass);
            h1Element.append("\"");
        }
        h1Element.append(">");
        if (null != inValue) {
            h1Element.append(inValue);
        }
        h1Element.append("</h1>");
        return h1Element.toString();
    }

    /**
     * メソッド:h2タグ文字列取得。
     * @param inValue 要素値
     * @param inCssClass CSSクラス名
     * @return h2タグ文字列
     */
    protected String getH2Element(final String inValue, final String inCssClass) {
        // Same rules as getPElement, applied to an h2 tag.
        StringBuffer h2Element = new StringBuffer();
        h2Element.append("<h2");
        if (null != inCssClass) {
            h2Element.append(" class=\"");
            h2Element.append(inCssClass);
            h2Element.append("\"");
        }
        h2Element.append(">");
        if (null != inValue) {
            h2Element.append(inValue);
        }
        h2Element.append("</h2>");
        return h2Element.toString();
    }

    /**
     * メソッド:imgタグ文字列取得。
     * @param inSrc  src属性
     * @param inAlt  alt属性（代替テキスト）
     * @return imgタグ文字列（src属性がnullの場合はnull）
     */
    protected String getImgElement(final String inSrc, final String inAlt) {
        String imgElement = null;
        // A null src yields null rather than a tag, and getPElement then turns that into an empty
        // paragraph; a null alt still writes the alt attribute, with an empty value.
        if (null != inSrc) {
            StringBuffer buf = new StringBuffer();
            buf.append("<img src=\"");
            buf.append(inSrc);
            buf.append("\" alt=\"");
            if (null != inAlt) {
                buf.append(inAlt);
            }
            buf.append("\">");
            imgElement = buf.toString();
        }
        return imgElement;
    }

    /**
     * メソッド:System文字列取得。
     * @return System文字列
     */
    protected String getSystemPElement() {
        // Produces <p class="pSystemLogo"><img src="img_system.gif" alt="System"></p>, with the
        // image given as a relative file name.
        return getPElement(getImgElement(SYSTEM_LOGO, ALT_SYSTEM), CSS_P_SYSTEM_LOGO);
    }


    /**
     * メソッド:時刻文字列に変換する。
     * @param inLastModify 時刻
     * @param inFormatString フォーマット文字列
     * @return 時刻文字列
     */
    protected String formatDate(final long inLastModify, final String inFormatString) {
        // The raw millisecond count is the fallback: if SimpleDateFormat rejects the pattern or
        // the pattern is null, the exception is swallowed and 123 comes back as the text 123.
        String result = Long.toString(inLastModify);
        try {
            SimpleDateFormat f = new SimpleDateFormat(inFormatString);
            Date date = new Date(inLastModify);
            result = f.format(date);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * メソッド:HTML作成処理。
     * @throws IOException 入出力例外が発生した場合
     */
    public void output() throws IOException {
        // Order matters: readOriginalFile runs before createBody so the body can use what it
        // loaded, and createHtmlString reads mBody, so it must come after both.
        readOriginalFile();
        mBody = createBody();
        createHtmlString();

        // 出力文字セット取得
        String encode = HTMLResourceReader.getInstance().getRes("output.Charset");
        FileOutputStream fos = null;
        OutputStreamWriter os = null;
        BufferedWriter bw = null;
        PrintWriter pw = null;
        try {
            fos = new FileOutputStream(mHtmlFile);
            // When the output.Charset lookup gives null, the writer uses the platform default
            // encoding instead of a named one.
            if (null != encode) {
                os = new OutputStreamWriter(fos, encode);
            } else {
                os = new OutputStreamWriter(fos);
            }
            bw = new BufferedWriter(os);
            pw = new PrintWriter(bw);
            // println adds the platform line separator after the page, which is otherwise a single
            // line.
            pw.println(mHtmlString);
            // On success the chain is closed here, starting with the outermost writer.
            pw.close();
            bw.close();
            os.close();
            fos.close();
        } catch (IOException e) {
            // ストリームを閉じる
            if (null != pw) {
                pw.close();
            }
            if (null != bw) {
                bw.close();
            }
            if (null != os) {
                os.close();
            }
            if (null != fos) {
                fos.close();
            }
            // The same exception is rethrown after the cleanup, so the caller still sees the
            // failure.
            throw e;
        }
    }

    /**
     * メソッド:元ファイル読み込み処理。
     */
    protected abstract void readOriginalFile();

    /**
     * メソッド:本文文字列生成処理。
     * @return 本文文字列
     */
    protected abstract String createBody();

    /**
     * メソッド:出力HTMLファイル文字列生成。
     */
    private void createHtmlString() {
        StringBuffer body = new StringBuffer();
        // The doctype is optional and sits directly before the html tag with no line break; with
        // none set the file starts with <html.
        if (null != mDocType) {
            body.append(mDocType);
        }
        body.append(getHtmlElement());
        mHtmlString = body.toString();
    }

    /**
     * メソッド:メタタグcharset文字列設定。
     * @param inCharset charset文字列
     */
    protected void setMetaCharset(String inCharset) {
        // A null charset is ignored and keeps any earlier value; otherwise it is stored as a full
        // tag, so UTF-8 gives <meta http-equiv="Content-Type" content="text/html; charset=UTF-8">.
        if (null != inCharset) {
            StringBuffer result = new StringBuffer("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
            result.append(inCharset);
            result.append("\">");
            mMetaCharset = result.toString();
        }
    }
}
