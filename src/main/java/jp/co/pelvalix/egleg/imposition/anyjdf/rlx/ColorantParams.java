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
//= ColorantParams
//====================================================================
/**
 * <p><em>ColorantParams 要素に対応する実装クラスです。</em></p>
 * <p>スーパークラスは Object です。</p>
 * <p>ターゲット名前空間は <em>"http://www.CIP4.org/JDFSchema_1_1"</em> です。</p>
 * <p>子要素として SeparationSpec 要素を任意個保持します。</p>
 */
public class ColorantParams implements Serializable, Cloneable, IRNSContainer, IRNode
{
	//================================================================
	//= 名前空間
	//================================================================
	/** JDF ターゲット名前空間 */
	private RNSContext rNSContext_ = new RNSContext(this, "http://www.CIP4.org/JDFSchema_1_1");
	
	//================================================================
	//= フィールド
	//================================================================
	/** フィールド separationSpec */
	private List separationSpec_ = new ArrayList();
	
	//================================================================
	//= 構築子
	//================================================================
	/**
	 * <p>コンストラクタです。</p>
	 */
	public ColorantParams()
	{
		super();
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param src 要素の複製元となるインスタンス
	 */
	public ColorantParams(ColorantParams src)
	{
		super();
		
		// Copies through setup, so the new instance holds clones of the source's children, not the
		// same objects.
		setup(src);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param stack 要素を構築するための要素スタック
	 */
	public ColorantParams(RStack stack)
	{
		super();
		
		// Takes the head element off the caller's stack, so the stack is one element shorter
		// afterwards.
		setup(stack);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param document <code>Document</code> インタフェース
	 */
	public ColorantParams(Document document)
	{
		super();
		
		// Uses only the document element. The Document must already be parsed and must hold a
		// root.
		setup(document.getDocumentElement());
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param element <code>Element</code> インタフェース
	 */
	public ColorantParams(Element element)
	{
		super();
		
		setup(element);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param src XML文書ファイル
	 */
	public ColorantParams(File src) throws IOException, SAXException, ParserConfigurationException
	{
		super();
		
		setup(src);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param src XML文書ファイルのパス名文字列
	 */
	public ColorantParams(String src) throws IOException, SAXException, ParserConfigurationException
	{
		super();
		
		setup(src);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param src XML文書の URL
	 */
	public ColorantParams(URL src) throws IOException, SAXException, ParserConfigurationException
	{
		super();
		
		setup(src);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param src XML文書のバイトストリーム
	 */
	public ColorantParams(InputStream src) throws IOException, SAXException, ParserConfigurationException
	{
		super();
		
		setup(src);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param src XML文書のエンコーディングつきバイトストリーム
	 */
	public ColorantParams(InputSource src) throws IOException, SAXException, ParserConfigurationException
	{
		super();
		
		setup(src);
	}
	
	/**
	 * <p>コンストラクタです。</p>
	 * @param src XML文書の文字ストリーム
	 */
	public ColorantParams(Reader src) throws IOException, SAXException, ParserConfigurationException
	{
		super();
		
		setup(src);
	}

	//================================================================
	//= セットアップ (Java ●，XML ○)
	//================================================================
	/**
	 * <p>インスタンスの複製を行います。</p>
	 * @param src 複製元となる要素を規定する <code>ColorantParams</code> インスタンス
	 */
	public void setup(ColorantParams src)
	{
		//--------------------------------
		// シーケンスフィールドのコピー
		//--------------------------------
		separationSpec_.clear();

		// The count is read from the source list after this list has been cleared. Both lists are
		// read through direct field access, so the source must not be null.
		int separationSpecCount = src.separationSpec_.size();

		for (int separationSpecIndex = 0; separationSpecIndex < separationSpecCount; separationSpecIndex++)
		{
			// Each child is cloned before it is added, so this instance never shares a
			// SeparationSpec with the source. addSeparationSpec then re-points the clone's parent
			// at this instance and leaves the source's children untouched. The namespace context
			// and the parent link are not copied, so a copy starts with its own fresh context and
			// no parent.
			addSeparationSpec((SeparationSpec)src.getSeparationSpec(separationSpecIndex).clone());
		}
	}

	/**
	 * ● <p><code>ColorantParams</code> 要素を規定する <code>Document</code> ノードを、<code>ColorantParams</code> インスタンスの内部データに複製します。</p>
	 * @param document <code>ColorantParams</code> 要素を規定する <code>Document</code> ノード
	 */
	public void setup(Document document)
	{
		setup(document.getDocumentElement());
	}

	/**
	 * ● <p><code>ColorantParams</code> 要素を規定する <code>Element</code> ノードを、<code>ColorantParams</code> インスタンスの内部データに変換し格納します。</p>
	 * @param element <code>ColorantParams</code> 要素を規定する <code>Element</code> ノード
	 */
	public void setup(Element element)
	{
		// Parsing always rebuilds the child list from scratch, so calling setup again replaces the
		// earlier children rather than appending to them.
		init(element);
	}

	/**
	 * ○ <p>要素スタックから要素を再構成します。</p>
	 * @param stack 要素スタック
	 */
	public void setup(RStack stack)
	{
		// Pops the head element and builds from it. The caller must have checked it, for example
		// with isMatch(RStack); a wrong element is not rejected here. An empty stack hands init
		// whatever popElement returns for that case.
		init(stack.popElement());
	}

	/**
	 * ○ <p><code>ColorantParams</code> 要素を規定する <code>Element</code> ノードを、<code>ColorantParams</code> インスタンスの内部データに変換し格納します。</p>
	 * @param element <code>ColorantParams</code> 要素を規定する <code>Element</code> ノード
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
		// 要素プロパティの取得
		//--------------------------------
		{
			//----------------
			// リセット
			//----------------
			separationSpec_.clear();
			
			// Children are consumed in document order only while the head of the stack is a
			// SeparationSpec. The first child that does not match ends the loop, and it and every
			// later child are silently ignored. This loop ends only because constructing a
			// SeparationSpec from the stack takes its element off the stack, just as this class's
			// own stack constructor pops through setup(RStack). A non-consuming constructor would
			// loop forever.
			while ((SeparationSpec.isMatch(stack)))
			{			
				//--------------------------------
				// SeparationSpec 要素の構築
				//--------------------------------
				SeparationSpec separationSpec = new SeparationSpec(stack);

				//--------------------------------
				// リストへの追加
				//--------------------------------
				addSeparationSpec(separationSpec);
			}
		}
	}
	
	/**
	 * <p>インスタンスの複製を返します。</p>
	 * <p><code>ColorantParams.setup(this)</code> と等価です。</p>
	 * @return <code>Object</code> 型の複製インスタンス
	 */
	public Object clone()
	{
		// Deep copy through the copy constructor, so the clone holds cloned children. The clone
		// also gets its own namespace context and has no parent until it is attached somewhere.
		return new ColorantParams(this);
	}

	//================================================================
	//= ノード化 (Java ●，XML ○)
	//================================================================
	/**
	 * ● <p>インスタンスの内部データを <code>ColorantParams</code> 要素を規定する <code>Document</code> ノードに変換し格納します。</p>
	 * @param node <code>ColorantParams</code> 要素を格納したい <code>Document</code> ノード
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
		Element element = document.createElementNS("http://www.CIP4.org/JDFSchema_1_1", "ColorantParams");

		//--------------------------------
		// 名前空間の反映
		//--------------------------------
		rNSContext_.setupNamespace(element);

		//--------------------------------
		// SeparationSpec 要素の構築
		//--------------------------------
		int separationSpecCount = separationSpec_.size();
		
		// Children are built and appended to the new element before that element is attached to
		// the target node. Their output order is list order, which is the order in which they were
		// added or parsed.
		for (int separationSpecIndex = 0; separationSpecIndex < separationSpecCount; separationSpecIndex++)
		{
			((SeparationSpec)separationSpec_.get(separationSpecIndex)).makeElement(element);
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
	 * ● <p>指定ファイルを読み取り、<code>ColorantParams</code> 要素を呈示する <code>ColorantParams</code> インスタンスの内部データを生成します。</p>
	 * @param src <code>ColorantParams</code> 要素を含む XML 文書ファイル
	 * @exception IOException 入出力エラーが発生しました。
	 * @exception SAXException 解析エラーが発生しました。
	 * @exception ParserConfigurationException パーサが要求された構成で生成できません。
	 */
	public void setup(File src) throws IOException, SAXException, ParserConfigurationException
	{
		// A File is first turned into a URL and then read through the URL overload.
		setup(src.toURL());
	}

	/**
	 * ● <p>指定ファイルを読み取り、<code>ColorantParams</code> 要素を呈示する <code>ColorantParams</code> インスタンスの内部データを生成します。</p>
	 * @param src <code>ColorantParams</code> 要素を含む XML 文書ファイルのパス名文字列
	 * @exception IOException 入出力エラーが発生しました。
	 * @exception SAXException 解析エラーが発生しました。
	 * @exception ParserConfigurationException パーサが要求された構成で生成できません。
	 */
	public void setup(String src) throws IOException, SAXException, ParserConfigurationException
	{
		// Every source overload parses to a Document and then reads its document element. That
		// root must be the ColorantParams element itself, because it is not searched for deeper in
		// the tree.
		setup(UJAXP.getDocument(src, 2));
	}

	/**
	 * ● <p>指定ファイルを読み取り、<code>ColorantParams</code> 要素を呈示する <code>ColorantParams</code> インスタンスの内部データを生成します。</p>
	 * @param src <code>ColorantParams</code> 要素を含む XML 文書の URL
	 * @exception IOException 入出力エラーが発生しました。
	 * @exception SAXException 解析エラーが発生しました。
	 * @exception ParserConfigurationException パーサが要求された構成で生成できません。
	 */
	public void setup(URL src) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(src, 2));
	}

	/**
	 * ● <p>指定ファイルを読み取り、<code>ColorantParams</code> 要素を呈示する <code>ColorantParams</code> インスタンスの内部データを生成します。</p>
	 * @param src <code>ColorantParams</code> 要素を含む XML 文書のバイトストリーム
	 * @exception IOException 入出力エラーが発生しました。
	 * @exception SAXException 解析エラーが発生しました。
	 * @exception ParserConfigurationException パーサが要求された構成で生成できません。
	 */
	public void setup(InputStream src) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(src, 2));
	}

	/**
	 * ● <p>指定ファイルを読み取り、<code>ColorantParams</code> 要素を呈示する <code>ColorantParams</code> インスタンスの内部データを生成します。</p>
	 * @param src <code>ColorantParams</code> 要素を含む XML 文書のエンコーディングつきバイトストリーム
	 * @exception IOException 入出力エラーが発生しました。
	 * @exception SAXException 解析エラーが発生しました。
	 * @exception ParserConfigurationException パーサが要求された構成で生成できません。
	 */
	public void setup(InputSource src) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(src, 2));
	}

	/**
	 * ● <p>指定ファイルを読み取り、<code>ColorantParams</code> 要素を呈示する <code>ColorantParams</code> インスタンスの内部データを生成します。</p>
	 * @param src <code>ColorantParams</code> 要素を含む XML 文書の文字ストリーム
	 * @exception IOException 入出力エラーが発生しました。
	 * @exception SAXException 解析エラーが発生しました。
	 * @exception ParserConfigurationException パーサが要求された構成で生成できません。
	 */
	public void setup(Reader src) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(src, 2));
	}

	/**
	 * ● <p>インスタンスの内部データを <code>ColorantParams</code> 要素を呈示する <code>Document</code> ノードを構築します。</p>
	 * @return <code>Document</code> インターフェース
	 * @exception ParserConfigurationException パーサが要求された構成で生成できません。
	 */
	public Document makeDocument() throws ParserConfigurationException
	{
		Document document = UJAXP.makeDocument();
		// The element becomes the document element of a new, empty document. Calling makeElement
		// again on the same document would try to add a second root.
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
		// Returns the live context, not a copy. Changes made through it affect later output from
		// this element.
		return rNSContext_;
	}
	
	/**
	 * <b>IRNSContainer</b> &nbsp; 要素の名前空間コンテキストを設定します。
	 * @param namespace 名前空間コンテキスト
	 */
	public final void rSetRNSContext(RNSContext namespace)
	{
		// Replaces the context used by makeElement and the text writers. Every later output takes
		// its prefix and declarations from the new context.
		rNSContext_ = namespace;
	}

	//================================================================
	//= フィールドアクセサメソッド
	//================================================================
	//----------------------------------------------------------------
	// separationSpec_ フィールドのアクセサメソッド
	//----------------------------------------------------------------
	/**
	 * separationSpec フィールドを取得します。
	 * @return separationSpec フィールド
	 */
	public final SeparationSpec[] getSeparationSpec()
	{
		// The array is sized exactly to the list, so toArray fills it and returns that same array
		// with nothing trailing. An empty list gives a zero-length array, never null.
		SeparationSpec specs[] = new SeparationSpec[separationSpec_.size()];

		return (SeparationSpec[])separationSpec_.toArray(specs);
	}

	/**
	 * separationSpec フィールドを設定します。
	 * @param v separationSpec フィールド
	 */
	public final void setSeparationSpec(SeparationSpec[] v)
	{
		// Existing children are dropped before the new ones are added. The dropped children keep
		// whatever parent link they had.
		separationSpec_.clear();

		for (int index = 0; index < v.length; index++)
		{
			addSeparationSpec(v[index]);
		}

		for (int index = 0; index < v.length; index++)
		{
			v[index].rSetParentRNode(this);
		}
	}

	/**
	 * separationSpec フィールドを設定します。
	 * @param v separationSpec フィールド
	 */
	public final void setSeparationSpec(SeparationSpec v)
	{
		// Replaces all children with just this one. A null argument leaves the list holding a
		// single null entry, not an empty list.
		separationSpec_.clear();

		addSeparationSpec(v);

		if (v != null)
		{
			v.rSetParentRNode(this);
		}
	}

	/**
	 * separationSpec フィールドにエントリを追加します。
	 * @param v separationSpec フィールド
	 */
	public final void addSeparationSpec(SeparationSpec v)
	{
		// The list accepts null and duplicates. Only a non-null entry gets its parent set to this
		// element.
		separationSpec_.add(v);

		if (v != null)
		{
			v.rSetParentRNode(this);
		}
	}

	/**
	 * separationSpec フィールドにエントリを追加します。
	 * @param v separationSpec フィールド
	 */
	public final void addSeparationSpec(SeparationSpec[] v)
	{
		// Appends after the existing children instead of replacing them. The array itself must not
		// be null.
		for (int index = 0; index < v.length; index++)
		{
			addSeparationSpec(v[index]);
		}

		for (int index = 0; index < v.length; index++)
		{
			v[index].rSetParentRNode(this);
		}
	}

	/**
	 * separationSpec フィールドエントリの数を取得します。
	 * @return separationSpec フィールドエントリの数
	 */
	public final int sizeSeparationSpec()
	{
		return separationSpec_.size();
	}

	/**
	 * separationSpec フィールドエントリを取得します。
	 * @param index separationSpec フィールドインデクス
	 * @return separationSpec フィールドエントリ
	 */
	public final SeparationSpec getSeparationSpec(int index)
	{
		return (SeparationSpec)separationSpec_.get(index);
	}

	/**
	 * separationSpec フィールドエントリを設定します。
	 * @param index separationSpec フィールドインデクス
	 * @param v separationSpec フィールドエントリ
	 */
	public final void setSeparationSpec(int index, SeparationSpec v)
	{
		// Index rules are those of List.set: 0 to size-1, otherwise IndexOutOfBoundsException. The
		// replaced entry keeps its old parent link.
		separationSpec_.set(index, v);

		if (v != null)
		{
			v.rSetParentRNode(this);
		}
	}

	/**
	 * separationSpec フィールドエントリを追加します。
	 * @param index separationSpec フィールドインデクス
	 * @param v separationSpec フィールドエントリ
	 */
	public final void addSeparationSpec(int index, SeparationSpec v)
	{
		// Index may run from 0 to size inclusive, as in List.add. Entries at or after the index
		// shift up by one.
		separationSpec_.add(index, v);

		if (v != null)
		{
			v.rSetParentRNode(this);
		}
	}

	/**
	 * separationSpec フィールドエントリを削除します。
	 * @param index separationSpec フィールドインデクス
	 */
	public final void removeSeparationSpec(int index)
	{
		// Removes by position. Later entries shift down by one.
		separationSpec_.remove(index);
	}

	/**
	 * separationSpec フィールドエントリを削除します。
	 * @param v separationSpec フィールドエントリ
	 */
	public final void removeSeparationSpec(SeparationSpec v)
	{
		// Removes the first entry equal to v, as List.remove does. Nothing changes if v is absent.
		separationSpec_.remove(v);
	}

	/**
	 * separationSpec フィールドエントリを削除します。
	 */
	public final void clearSeparationSpec()
	{
		separationSpec_.clear();
	}

	//================================================================
	//= テキスト化 (Java ○，XML ●)
	//================================================================
	/**
	 * ● <p><code>ColorantParams</code> 要素を呈示するテキスト文書を構築します。</p>
	 * @return <code>ColorantParams</code> 要素を表象するテキスト文字列
	 */
	public String makeTextDocument()
	{
		StringBuffer output = new StringBuffer();
		makeTextElement(output);
		// Builds the whole element in memory. With many SeparationSpec children the result grows
		// with them, because every child writes its own text into the same buffer.
		return new String(output);
	}

	/**
	 * ● <p><code>ColorantParams</code> 要素を呈示するテキスト文字列を構築します。</p>
	 * @param output 文字列バッファ
	 */
	public void makeTextElement(StringBuffer output)
	{
		//--------------------------------
		// 名前空間
		//--------------------------------
		String NSp0 = rNSContext_.getPrefixByUri("http://www.CIP4.org/JDFSchema_1_1");

		//----------------------------------------------------------------
		// 姉妹要素
		//----------------------------------------------------------------
		int separationSpecLimit = separationSpec_.size();

		//----------------------------------------------------------------
		// テキスト化
		//----------------------------------------------------------------
		//--------------------------------
		// 開始要素開式
		//--------------------------------
		output.append('<'); URelaxer.makeQName(NSp0, "ColorantParams", output);

		// Namespace declarations go inside the start tag, before '>', so the prefix obtained above
		// is declared on this same element. Moving this call after the '>' would produce malformed
		// markup.
		rNSContext_.makeNSMappings(output);

		//--------------------------------
		// 開始要素閉式
		//--------------------------------
		output.append('>');

		//--------------------------------
		// 姉妹要素
		//--------------------------------
		for (int separationSpecIndex = 0; separationSpecIndex < separationSpecLimit; separationSpecIndex++)
		{
			((SeparationSpec)separationSpec_.get(separationSpecIndex)).makeTextElement(output);
		}

		//--------------------------------
		// 終了要素
		//--------------------------------
		output.append("</"); URelaxer.makeQName(NSp0, "ColorantParams", output); output.append('>');
	}

	/**
	 * ● <p><code>ColorantParams</code> 要素を呈示するテキスト文字列を構築します。</p>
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
		output.write('<'); URelaxer.makeQName(NSp0, "ColorantParams", output);

		//--------------------------------
		// 開始要素
		//--------------------------------
		rNSContext_.makeNSMappings(output);

		//--------------------------------
		// 開始要素閉式
		//--------------------------------
		output.write('>');

		//--------------------------------
		// 姉妹要素
		//--------------------------------
		int separationSpecCount = separationSpec_.size();

		// Same order as the StringBuffer overload: start tag, namespace mappings, children, end
		// tag. The three overloads must be kept in step or the Writer, PrintWriter and buffer
		// outputs will differ.
		for (int separationSpecIndex = 0; separationSpecIndex < separationSpecCount; separationSpecIndex++)
		{
			((SeparationSpec)separationSpec_.get(separationSpecIndex)).makeTextElement(output);
		}

		//--------------------------------
		// 終了要素
		//--------------------------------
		output.write("</"); URelaxer.makeQName(NSp0, "ColorantParams", output); output.write('>');
	}

	/**
	 * ● <p><code>ColorantParams</code> 要素を呈示するテキスト文字列を構築します。</p>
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
		output.print('<'); URelaxer.makeQName(NSp0, "ColorantParams", output);

		//--------------------------------
		// 開始要素
		//--------------------------------
		rNSContext_.makeNSMappings(output);

		//--------------------------------
		// 開始要素閉式
		//--------------------------------
		output.print('>');

		//--------------------------------
		// 姉妹要素
		//--------------------------------
		int separationSpecCount = separationSpec_.size();

		// PrintWriter swallows I/O errors, so unlike the Writer overload this method declares no
		// IOException. A failed write shows only through the writer's own error check.
		for (int separationSpecIndex = 0; separationSpecIndex < separationSpecCount; separationSpecIndex++)
		{
			((SeparationSpec)separationSpec_.get(separationSpecIndex)).makeTextElement(output);
		}

		//--------------------------------
		// 終了要素
		//--------------------------------
		output.print("</"); URelaxer.makeQName(NSp0, "ColorantParams", output); output.print('>');
	}

	/**
	 * ●○ <p><code>ColorantParams</code> 要素のテキスト属性を構築します。属性はないため何も出力しません。</p>
	 * @param output 文字列バッファ
	 */
	public void makeTextAttribute(StringBuffer output)
	{
	}

	/**
	 * ●○ <p><code>ColorantParams</code> 要素のテキスト属性を構築します。属性はないため何も出力しません。</p>
	 * @param output 文字列ライター
	 * @exception IOException 入出力エラー
	 */
	public void makeTextAttribute(Writer output) throws IOException
	{
	}

	/**
	 * ●○ <p><code>ColorantParams</code> 要素のテキスト属性を構築します。属性はないため何も出力しません。</p>
	 * @param output 文字列ライター
	 */
	public void makeTextAttribute(PrintWriter output)
	{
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
		// Any failure while producing text, including a runtime one, falls back to the default
		// Object form. Because of this, toString never throws.
		try
		{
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
		// Returns a fresh snapshot. Changing the array does not change this element, and later
		// changes to the list do not show in an array already returned. Entries can be null,
		// because the add and set methods accept null.
		List list = new ArrayList();
		list.addAll(separationSpec_);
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
	 * ○ <p><code>ColorantParams</code> 要素に適合する要素であるか判断します。</p>
	 * @param element <code>ColorantParams</code> を表象する <code>Element</code> ノード
	 * @return <code>ColorantParams</code> 要素に適合するなら <code>true</code>、不適合なら <code>false</code>
	 */
	public static boolean isMatch(Element element)
	{
		//--------------------------------
		// 対象要素の判定
		//--------------------------------
		if (!URelaxer2.isTargetElement(element, "http://www.CIP4.org/JDFSchema_1_1", "ColorantParams")) return false;

		//--------------------------------
		// 要素スタック
		//--------------------------------
		RStack stack = new RStack(element);

		//--------------------------------
		// 姉妹要素
		//--------------------------------
		{
			//--------------------------------
			// 繰り返し要素
			//--------------------------------
			boolean test = false;

			//--------------------------------
			// SeparationSpec 要素を消費
			//--------------------------------
			while (SeparationSpec.isMatchHungry(stack)) test = true;
		}

		//--------------------------------
		// 残りの要素がなければ適合
		//--------------------------------
		if (!stack.isEmptyElement()) return false;

		// Zero SeparationSpec children also matches, because the loop above may consume nothing.
		return true;
	}

	/**
	 * ○ <p><code>ColorantParams</code> 要素に適合する要素を表象する先頭ノードであるか判断します。</p>
	 * @param stack 要素ノードを保持する要素スタック
	 * @return <code>ColorantParams</code> 要素に適合するなら <code>true</code>、不適合なら <code>false</code>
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
	 * ○ <p><code>ColorantParams</code> 要素に適合する要素を表象する先頭ノードであるか判断します。適合する先頭ノードなら、スタックから当該ノードをポップします。</p>
	 * @param stack 要素ノードを保持する要素スタック
	 * @return <code>ColorantParams</code> 要素に適合するなら <code>true</code>、不適合なら <code>false</code>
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
			// The element is popped only after a full match, including its children. A failed
			// check leaves the stack unchanged for the next candidate.
			stack.popElement();
			return true;
		}

		return false;
	}
}
