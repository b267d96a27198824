package jp.co.pelvalix.egleg.imposition.anyjdf.rlx;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

//====================================================================
//= ComChannel
//====================================================================
/**
 * <p><em>ComChannel 要素に対応する実装クラスです。</em></p>
 * <p>スーパークラスは Object です。</p>
 * <p>ターゲット名前空間は <em>"http://www.CIP4.org/JDFSchema_1_1"</em> です。</p>
 * <p>属性 ChannelType と Locator を保持します。</p>
 */
public class ComChannel implements Serializable, Cloneable, IRNSContainer, IRNode
{
	//================================================================
	//= 名前空間
	//================================================================
	/** JDF ターゲット名前空間 */
	private RNSContext rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
	
	//================================================================
	//= フィールド
	//================================================================
	/** フィールド channelType */
	private String channelType_;
	/** フィールド locator */
	private String locator_;
	
	//================================================================
	//= 構築子
	//================================================================
	/**
	 * <p>コンストラクタです。</p>
	 */
	public ComChannel()
	{
		super();
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param src 要素の複製元となるインスタンス
	 */
	public ComChannel(ComChannel src)
	{
		super();
		
		// Copies both attribute values from the source, which must not be null.
		setup(src);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param stack 要素を構築するための要素スタック
	 */
	public ComChannel(RStack stack)
	{
		super();
		
		// Takes the head element off the caller's stack.
		setup(stack);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param document <code>Document</code> インタフェース
	 */
	public ComChannel(Document document)
	{
		super();
		
		setup(document.getDocumentElement());
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param element <code>Element</code> インタフェース
	 */
	public ComChannel(Element element)
	{
		super();
		
		setup(element);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param src XML文書ファイル
	 */
	public ComChannel(File src) throws IOException, SAXException, ParserConfigurationException
	{
		super();
		
		setup(src);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param src XML文書ファイルのパス名文字列
	 */
	public ComChannel(String src) throws IOException, SAXException, ParserConfigurationException
	{
		super();
		
		setup(src);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param src XML文書の URL
	 */
	public ComChannel(URL src) throws IOException, SAXException, ParserConfigurationException
	{
		super();
		
		setup(src);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param src XML文書のバイトストリーム
	 */
	public ComChannel(InputStream src) throws IOException, SAXException, ParserConfigurationException
	{
		super();
		
		setup(src);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param src XML文書のエンコーディングつきバイトストリーム
	 */
	public ComChannel(InputSource src) throws IOException, SAXException, ParserConfigurationException
	{
		super();
		
		setup(src);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param src XML文書の文字ストリーム
	 */
	public ComChannel(Reader src) throws IOException, SAXException, ParserConfigurationException
	{
		super();
		
		setup(src);
	}

	//================================================================
	//= セットアップ (Java ●，XML ○)
	//================================================================
	/**
	 * <p>インスタンスの複製を行います。</p>
	 * @param src 複製元となる要素を規定する <code>ComChannel</code> インスタンス
	 */
	public void setup(ComChannel src)
	{
		//--------------------------------
		// アトリビュートフィールドのコピー
		//--------------------------------
		setChannelType(src.getChannelType());

		// Strings are immutable, so copying the references gives an independent copy. The
		// namespace context and the parent link are not copied.
		setLocator(src.getLocator());
	}

	/**
	 * ● <p><code>ComChannel</code> 要素を規定する <code>Document</code> ノードを、<code>ComChannel</code> インスタンスの内部データに複製します。</p>
	 * @param document <code>ComChannel</code> 要素を規定する <code>Document</code> ノード
	 */
	public void setup(Document document)
	{
		// Uses only the document element, which must be the ComChannel element itself.
		setup(document.getDocumentElement());
	}

	/**
	 * ● <p><code>ComChannel</code> 要素を規定する <code>Element</code> ノードを、<code>ComChannel</code> インスタンスの内部データに変換し格納します。</p>
	 * @param element <code>ComChannel</code> 要素を規定する <code>Element</code> ノード
	 */
	public void setup(Element element)
	{
		// Both fields are overwritten, so an attribute missing from the new element clears any
		// value set earlier.
		init(element);
	}

	/**
	 * ○ <p>要素スタックから要素を再構成します。</p>
	 * @param stack 要素スタック
	 */
	public void setup(RStack stack)
	{
		// Pops the head element and reads its attributes without checking its name. Callers check
		// first with isMatch.
		init(stack.popElement());
	}

	/**
	 * ○ <p><code>ComChannel</code> 要素を規定する <code>Element</code> ノードを、<code>ComChannel</code> インスタンスの内部データに変換し格納します。</p>
	 * @param element <code>ComChannel</code> 要素を規定する <code>Element</code> ノード
	 */
	private void init(Element element)
	{
		//--------------------------------
		// 要素スタックの取得
		//--------------------------------
		RStack stack = new RStack(element);
		
		//--------------------------------
		// 名前空間の初期化
		//--------------------------------
		rNSContext_.declareNamespace(element);
		
		//--------------------------------
		// 属性プロパティの取得
		//--------------------------------
		channelType_ = URelaxer.getAttributePropertyAsString(element, "ChannelType");

		// A missing attribute is read as null. Null later means the attribute is left out of both
		// DOM and text output, so an absent attribute round-trips as absent.
		locator_ = URelaxer.getAttributePropertyAsString(element, "Locator");
	}
	
	/**
	 * <p>インスタンスの複製を返します。</p>
	 * <p><code>ComChannel.setup(this)</code> と等価です。</p>
	 * @return <code>Object</code> 型の複製インスタンス
	 */
	public Object clone()
	{
		// The clone holds the same attribute values, with a fresh namespace context and no parent.
		return new ComChannel(this);
	}

	//================================================================
	//= ノード化 (Java ●，XML ○)
	//================================================================
	/**
	 * ● <p>インスタンスの内部データを <code>ComChannel</code> 要素を規定する <code>Document</code> ノードに変換し格納します。</p>
	 * @param node <code>ComChannel</code> 要素を格納したい <code>Document</code> ノード
	 */
	public void makeElement(Node node)
	{
		//--------------------------------
		// Document インスタンスの取得
		//--------------------------------
		Document document = (node instanceof Document)? (Document)node: node.getOwnerDocument();

		//--------------------------------
		// 要素ノードの生成
		//--------------------------------
		Element element = document.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "ComChannel");

		//--------------------------------
		// 名前空間の反映
		//--------------------------------
		rNSContext_.setupNamespace(element);

		//--------------------------------
		// 属性プロパティの構築
		//--------------------------------
		if (channelType_ != null)
		{
			// Attributes are written only when set. A null field produces no attribute at all,
			// while an empty string still produces one with an empty value.
			URelaxer.setAttributePropertyByString(element, "ChannelType", channelType_);
		}

		if (locator_ != null)
		{
			URelaxer.setAttributePropertyByString(element, "Locator", locator_);
		}
		
		//--------------------------------
		// ドキュメントノードへの追加
		//--------------------------------
		node.appendChild(element);
	}

	//================================================================
	//= 入出力 (Java ●，XML ○)
	//================================================================
	/**
	 * ● <p>指定ファイルを読み取り、<code>ComChannel</code> 要素を呈示する <code>ComChannel</code> インスタンスの内部データを生成します。</p>
	 * @param src <code>ComChannel</code> 要素を含む XML 文書ファイル
	 * @exception IOException 入出力エラーが発生しました。
	 * @exception SAXException 解析エラーが発生しました。
	 * @exception ParserConfigurationException パーサが要求された構成で生成できません。
	 */
	public void setup(File src) throws IOException, SAXException, ParserConfigurationException
	{
		// Converted to a URL and read through the URL overload.
		setup(src.toURL());
	}

	/**
	 * ● <p>指定ファイルを読み取り、<code>ComChannel</code> 要素を呈示する <code>ComChannel</code> インスタンスの内部データを生成します。</p>
	 * @param src <code>ComChannel</code> 要素を含む XML 文書ファイルのパス名文字列
	 * @exception IOException 入出力エラーが発生しました。
	 * @exception SAXException 解析エラーが発生しました。
	 * @exception ParserConfigurationException パーサが要求された構成で生成できません。
	 */
	public void setup(String src) throws IOException, SAXException, ParserConfigurationException
	{
		// Parses to a Document and reads its root as a ComChannel element.
		setup(UJAXP.getDocument(src, 2));
	}

	/**
	 * ● <p>指定ファイルを読み取り、<code>ComChannel</code> 要素を呈示する <code>ComChannel</code> インスタンスの内部データを生成します。</p>
	 * @param src <code>ComChannel</code> 要素を含む XML 文書の URL
	 * @exception IOException 入出力エラーが発生しました。
	 * @exception SAXException 解析エラーが発生しました。
	 * @exception ParserConfigurationException パーサが要求された構成で生成できません。
	 */
	public void setup(URL src) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(src, 2));
	}

	/**
	 * ● <p>指定ファイルを読み取り、<code>ComChannel</code> 要素を呈示する <code>ComChannel</code> インスタンスの内部データを生成します。</p>
	 * @param src <code>ComChannel</code> 要素を含む XML 文書のバイトストリーム
	 * @exception IOException 入出力エラーが発生しました。
	 * @exception SAXException 解析エラーが発生しました。
	 * @exception ParserConfigurationException パーサが要求された構成で生成できません。
	 */
	public void setup(InputStream src) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(src, 2));
	}

	/**
	 * ● <p>指定ファイルを読み取り、<code>ComChannel</code> 要素を呈示する <code>ComChannel</code> インスタンスの内部データを生成します。</p>
	 * @param src <code>ComChannel</code> 要素を含む XML 文書のエンコーディングつきバイトストリーム
	 * @exception IOException 入出力エラーが発生しました。
	 * @exception SAXException 解析エラーが発生しました。
	 * @exception ParserConfigurationException パーサが要求された構成で生成できません。
	 */
	public void setup(InputSource src) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(src, 2));
	}

	/**
	 * ● <p>指定ファイルを読み取り、<code>ComChannel</code> 要素を呈示する <code>ComChannel</code> インスタンスの内部データを生成します。</p>
	 * @param src <code>ComChannel</code> 要素を含む XML 文書の文字ストリーム
	 * @exception IOException 入出力エラーが発生しました。
	 * @exception SAXException 解析エラーが発生しました。
	 * @exception ParserConfigurationException パーサが要求された構成で生成できません。
	 */
	public void setup(Reader src) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(src, 2));
	}

	/**
	 * ● <p>インスタンスの内部データを <code>ComChannel</code> 要素を呈示する <code>Document</code> ノードを構築します。</p>
	 * @return <code>Document</code> インターフェース
	 * @exception ParserConfigurationException パーサが要求された構成で生成できません。
	 */
	public Document makeDocument() throws ParserConfigurationException
	{
		Document document = UJAXP.makeDocument();
		// The element becomes the root of a new, empty document.
		makeElement(document);
		return document;
	}

	//================================================================
	//= 名前空間
	//================================================================
	/**
	 * <b>IRNSContainer</b> &nbsp; 要素の名前空間コンテキストを取得します。
	 * @return 名前空間コンテキスト
	 */
	public final RNSContext rGetRNSContext()
	{
		// Returns the live context, not a copy.
		return rNSContext_;
	}
	
	/**
	 * <b>IRNSContainer</b> &nbsp; 要素の名前空間コンテキストを設定します。
	 * @param namespace 名前空間コンテキスト
	 */
	public final void rSetRNSContext(RNSContext namespace)
	{
		// Replaces the context that supplies the prefix and declarations for all later output.
		rNSContext_ = namespace;
	}

	//================================================================
	//= フィールドアクセサメソッド
	//================================================================
	//----------------------------------------------------------------
	// channelType_ フィールドのアクセサメソッド
	//----------------------------------------------------------------
	/**
	 * channelType フィールドを取得します。
	 * @return channelType フィールド
	 */
	public final String getChannelType()
	{
		return channelType_;
	}

	/**
	 * channelType フィールドを設定します。
	 * @param v channelType フィールド
	 */
	public final void setChannelType(String v)
	{
		channelType_ = v;
	}

	//----------------------------------------------------------------
	// locator_ フィールドのアクセサメソッド
	//----------------------------------------------------------------
	/**
	 * locator フィールドを取得します。
	 * @return locator フィールド
	 */
	public final String getLocator()
	{
		return locator_;
	}

	/**
	 * locator フィールドを設定します。
	 * @param v locator フィールド
	 */
	public final void setLocator(String v)
	{
		locator_ = v;
	}

	//================================================================
	//= テキスト化 (Java ○，XML ●)
	//================================================================
	/**
	 * ● <p><code>ComChannel</code> 要素を呈示するテキスト文書を構築します。</p>
	 * @return <code>ComChannel</code> 要素を表象するテキスト文字列
	 */
	public String makeTextDocument()
	{
		StringBuffer output = new StringBuffer();
		makeTextElement(output);
		return new String(output);
	}

	/**
	 * ● <p><code>ComChannel</code> 要素を呈示するテキスト文字列を構築します。</p>
	 * @param output 文字列バッファ
	 */
	public void makeTextElement(StringBuffer output)
	{
		//--------------------------------
		// 名前空間
		//--------------------------------
		String NSp0 = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

		//----------------------------------------------------------------
		// テキスト化
		//----------------------------------------------------------------
		//--------------------------------
		// 開始要素開式
		//--------------------------------
		output.append('<'); URelaxer.makeQName(NSp0, "ComChannel", output);

		// Declarations must come before the attributes and the '>', so that they belong to this
		// start tag.
		rNSContext_.makeNSMappings(output);

		if (channelType_ != null)
		{
			// Attributes are written inside the start tag, after the namespace mappings and before
			// '>'. ChannelType always comes before Locator.
			output.append(' '); rNSContext_.makeQName("", "ChannelType", output); output.append('='); output.append('"');
			// Attribute values are escaped so a quote in the value cannot end the attribute early.
			output.append(URelaxer.escapeAttrQuot(URelaxer.getString(getChannelType())));
			output.append('"');
		}

		if (locator_ != null)
		{
			output.append(' '); rNSContext_.makeQName("", "Locator", output); output.append('='); output.append('"');
			output.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLocator())));
			output.append('"');
		}

		//--------------------------------
		// 開始要素閉式
		//--------------------------------
		output.append('>');

		//--------------------------------
		// 終了要素
		//--------------------------------
		output.append("</"); URelaxer.makeQName(NSp0, "ComChannel", output); output.append('>');
	}

	/**
	 * ● <p><code>ComChannel</code> 要素を呈示するテキスト文字列を構築します。</p>
	 * @param output 文字列ライター
	 * @exception IOException 入出力エラー
	 */
	public void makeTextElement(Writer output) throws IOException
	{
		//--------------------------------
		// 名前空間
		//--------------------------------
		String NSp0 = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

		//--------------------------------
		// 開始要素開式
		//--------------------------------
		output.write('<'); URelaxer.makeQName(NSp0, "ComChannel", output);

		//--------------------------------
		// 名前空間宣言
		//--------------------------------
		rNSContext_.makeNSMappings(output);

		//--------------------------------
		// フィールド
		//--------------------------------
		if (channelType_ != null)
		{
			// Same order and escaping as the StringBuffer overload. The three overloads must stay
			// in step.
			output.write(' '); rNSContext_.makeQName("", "ChannelType", output); output.write('=');
			output.write('"');
			output.write(URelaxer.escapeAttrQuot(URelaxer.getString(getChannelType())));
			output.write('"');
		}

		if (locator_ != null)
		{
			output.write(' '); rNSContext_.makeQName("", "Locator", output); output.write('=');
			output.write('"');
			output.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLocator())));
			output.write('"');
		}

		//--------------------------------
		// 開始要素閉式
		//--------------------------------
		output.write('>');

		//--------------------------------
		// 終了要素
		//--------------------------------
		output.write("</"); URelaxer.makeQName(NSp0, "ComChannel", output); output.write('>');
	}

	/**
	 * ● <p><code>ComChannel</code> 要素を呈示するテキスト文字列を構築します。</p>
	 * @param output 文字列ライター
	 */
	public void makeTextElement(PrintWriter output)
	{
		//--------------------------------
		// 名前空間
		//--------------------------------
		String NSp0 = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

		//--------------------------------
		// 開始要素開式
		//--------------------------------
		output.print('<'); URelaxer.makeQName(NSp0, "ComChannel", output);

		//--------------------------------
		// 名前空間宣言
		//--------------------------------
		rNSContext_.makeNSMappings(output);

		//--------------------------------
		// フィールド
		//--------------------------------
		if (channelType_ != null)
		{
			// PrintWriter reports no IOException, so write errors show only through the writer's
			// own error check.
			output.print(' '); rNSContext_.makeQName("", "ChannelType", output); output.print('=');
			output.print('"');
			output.print(URelaxer.escapeAttrQuot(URelaxer.getString(getChannelType())));
			output.print('"');
		}

		if (locator_ != null)
		{
			output.print(' '); rNSContext_.makeQName("", "Locator", output); output.print('=');
			output.print('"');
			output.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLocator())));
			output.print('"');
		}

		//--------------------------------
		// 開始要素閉式
		//--------------------------------
		output.print('>');

		//--------------------------------
		// 終了要素
		//--------------------------------
		output.print("</"); URelaxer.makeQName(NSp0, "ComChannel", output); output.print('>');
	}

	/**
	 * ●○ <p><code>ComChannel</code> 要素のテキスト属性を構築します。何も出力しません。</p>
	 * @param output 文字列バッファ
	 */
	public void makeTextAttribute(StringBuffer output)
	{
	}

	/**
	 * ●○ <p><code>ComChannel</code> 要素のテキスト属性を構築します。何も出力しません。</p>
	 * @param output 文字列ライター
	 * @exception IOException 入出力エラー
	 */
	public void makeTextAttribute(Writer output) throws IOException
	{
	}

	/**
	 * ●○ <p><code>ComChannel</code> 要素のテキスト属性を構築します。何も出力しません。</p>
	 * @param output 文字列ライター
	 */
	public void makeTextAttribute(PrintWriter output)
	{
	}

	//================================================================
	//= 文字列値参照（フィールドアクセサ互換）
	//================================================================
	/**
	 * channelType フィールドを文字列として取得します。
	 * @return channelType フィールド
	 */
	public String getChannelTypeAsString()
	{
		// Goes through URelaxer.getString rather than returning the field directly; the text
		// writers use the same conversion.
		return URelaxer.getString(getChannelType());
	}

	/**
	 * locator フィールドを文字列として取得します。
	 * @return locator フィールド
	 */
	public String getLocatorAsString()
	{
		return URelaxer.getString(getLocator());
	}

	//================================================================
	//= 文字列値設定（フィールドアクセサ互換）
	//================================================================
	/**
	 * channelType フィールドを文字列で設定します。
	 * @param v channelType フィールド
	 */
	public void setChannelTypeByString(String v)
	{
		// Stores the string as is, so null clears the attribute and causes it to be omitted from
		// output.
		setChannelType(v);
	}

	/**
	 * locator フィールドを文字列で設定します。
	 * @param v locator フィールド
	 */
	public void setLocatorByString(String v)
	{
		setLocator(v);
	}

	//================================================================
	//= Object 標準メソッド
	//================================================================
	/**
	 * ● <p>このインスタンスをわかりやすい文字列に変換します。</p>
	 * <p><code>makeTextDocument</code> メソッドに依存します。</p>
	 * @return テキスト文字列
	 */
	public String toString()
	{
		try
		{
			// Any exception during text output falls back to the default Object form, so toString
			// never throws.
			return makeTextDocument();
		}
		catch (Exception exception)
		{
			return super.toString();
		}
	}

	//================================================================
	//= JDF ノードメソッド
	//================================================================
	/**
	 * <p>親要素を取得します。</p>
	 * <p>親要素が設定されていなければ null を戻します。</p>
	 * @return 親要素、なければ null
	 */
	public final IRNode rGetParentRNode()
	{
		return parentRNode_;
	}

	/**
	 * 親要素を設定します。
	 * @param parent 親要素
	 */
	public final void rSetParentRNode(IRNode parent)
	{
		parentRNode_ = parent;
	}

	/**
	 * 子要素の配列を取得します。
	 * @return 子要素の配列
	 */
	public IRNode[] rGetRNodes()
	{
		List list = new ArrayList();
		// This element has no child nodes, so the result is always a zero-length array.
		return (IRNode[])list.toArray(new IRNode[list.size()]);
	}

	/**
	 * 親リレーション。
	 */
	private IRNode parentRNode_;

	//================================================================
	//= 認識系静的メソッド群
	//================================================================
	/**
	 * ○ <p><code>ComChannel</code> 要素に適合する要素であるか判断します。</p>
	 * @param element <code>ComChannel</code> を表象する <code>Element</code> ノード
	 * @return <code>ComChannel</code> 要素に適合するなら <code>true</code>、不適合なら <code>false</code>
	 */
	public static boolean isMatch(Element element)
	{
		//--------------------------------
		// 対象要素の判定
		//--------------------------------
		if (!URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "ComChannel")) return false;

		//--------------------------------
		// 要素スタック
		//--------------------------------
		RStack stack = new RStack(element);

		//--------------------------------
		// 子要素がなければ適合
		//--------------------------------
		if (!stack.isEmptyElement()) return false;

		// Only the element's name and namespace and the absence of child elements are checked.
		// Attributes are neither required nor validated, so an element without ChannelType or
		// Locator still matches.
		return true;
	}

	/**
	 * ○ <p><code>ComChannel</code> 要素に適合する要素を表象する先頭ノードであるか判断します。</p>
	 * @param stack 要素ノードを保持する要素スタック
	 * @return <code>ComChannel</code> 要素に適合するなら <code>true</code>、不適合なら <code>false</code>
	 */
	public static boolean isMatch(RStack stack)
	{
		//--------------------------------
		// 要素
		//--------------------------------
		Element element = stack.peekElement();

		//--------------------------------
		// ノードなし
		//--------------------------------
		if (element == null) return false;

		//--------------------------------
		// 適合判定
		//--------------------------------
		return isMatch(element);
	}
	
	/**
	 * ○ <p><code>ComChannel</code> 要素に適合する要素を表象する先頭ノードであるか判断します。適合する先頭ノードなら、スタックから当該ノードをポップします。</p>
	 * @param stack 要素ノードを保持する要素スタック
	 * @return <code>ComChannel</code> 要素に適合するなら <code>true</code>、不適合なら <code>false</code>
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		//--------------------------------
		// 要素
		//--------------------------------
		Element element = stack.peekElement();

		//--------------------------------
		// ノードなし
		//--------------------------------
		if (element == null) return false;

		//--------------------------------
		// 適合判定
		//--------------------------------
		if (isMatch(element))
		{
			// The element is popped only on a match. A failed check leaves the stack as it was.
			stack.popElement();
			return true;
		}

		return false;
	}
}
