/*
 * Edits a JDF job ticket held in a JdfMapRoot that is loaded from a file, then writes it out
 * through flushTo. Instances come from create(File), which loads the ticket; an instance made with
 * the no-argument constructor is only fit for calling create. Content methods add Runs to the
 * first input RunList or rewrite URLs across input RunLists, while the setters pass job details
 * straight to the root. Edits build up in the shared root, so they reach the output file only if
 * made before flushTo.
 */
package jp.co.pelvalix.egleg.flc.jdf;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.DataFormatException;

import jp.co.pelvalix.egleg.cfw.scope.ElementNotFoundException;
import jp.co.pelvalix.egleg.cfw.scope.RecipeProcess;
import jp.co.pelvalix.egleg.cfw.scope.RecipeResource;
import jp.co.pelvalix.egleg.cfw.scope.RecipeRunList;
import jp.co.pelvalix.egleg.cfw.scope.WrongRecipeElementTypeException;
import jp.co.pelvalix.egleg.flc.porter.TicketRetoucher;

/**
 * JDFレシピをリタッチするためのクラスです。
 */
public class JdfRetoucher implements TicketRetoucher {
	/**
	 * Null when the no-argument constructor was used; every
	 * method that goes through it then throws NullPointerException.
	 */
	private JdfMapRoot mRoot;

	private static final String JDF_ATT_URL = "URL";

	/**
	 * 指定したJDFファイルを読み込みます。読み込みに失敗した場合は実行時例外をスローします。
	 * 
	 * @param inputFile JDFファイル
	 */
	protected JdfRetoucher(File inputFile) {
		// A read failure is rethrown unchecked, so no instance is returned with a null root.
		try {
			mRoot = new JdfMapRoot(inputFile);
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
	}
	
	public JdfRetoucher() {
	}

	/**
	 * 指定したJDFファイルを読み込んだインスタンスを生成します。
	 */
	public TicketRetoucher create(File inputFile) {
		// Each call loads its own ticket, so the new retoucher shares no state with this one; a
		// read error surfaces as RuntimeException.
		return new JdfRetoucher(inputFile);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setContents(String url, int logicalPage, int nPage) throws ElementNotFoundException {
		RecipeRunList[] items = mRoot.getOpeningRunList();
		// Throwing before any change leaves the ticket untouched when it has no input RunList.
		if (items.length == 0) throw new ElementNotFoundException("Input RunList is not found.");
		// 先頭の入力RunListの下にRunを追加する
		RecipeRunList nonUsedRootRun = items[0].addRun(url);
		nonUsedRootRun.setStatus(RecipeResource.STAT_AVAILABLE);
		// The page range is written only for a positive count, so an nPage of 0 leaves LogicalPage
		// and NPage unset.
		if (nPage > 0) {
			nonUsedRootRun.setLogicalPage(logicalPage);
			nonUsedRootRun.setNPage(nPage);
		}
		items[0].setStatus(RecipeResource.STAT_AVAILABLE);
	}

	/**
	 * {@inheritDoc}
	 */
	public File flushTo(File outputFile) {
		try {
			// A null return is the only sign that writing failed, since the IOException is not
			// passed on.
			mRoot.flushTo(outputFile);
			return outputFile;
		} catch (IOException ex) {
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setJobName(String name) {
		mRoot.setJobName(name);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setGroupName(String groupName) {
		mRoot.setJobGroup(groupName);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setComment(String comment) {
		mRoot.setComment(comment);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setSubmissionMethod(String method) {
		mRoot.setSubmissionMethod(method);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setTicketCreated(long created) {
		mRoot.setCreatedDate(created);
	}

	/**
	 * {@inheritDoc}
	 */
	public void setTicketModified(long modified) {
		mRoot.setLastModifiedDate(modified);
	}

	/**
	 * {@inheritDoc}
	 */
	public void changeContentsDirectory(String directory) throws ElementNotFoundException {
		RecipeRunList[] items = mRoot.getOpeningRunList();
		if (items.length == 0) throw new ElementNotFoundException("Input RunList is not found.");
		// 渡されたディレクトリを元に、全入力RunListのURLを再生成
		for (int i = 0; i < items.length; i++) {
			String[] urls = items[i].getURLs();
			for (int j = 0; j < urls.length; j++) {
				int ptr = urls[j].lastIndexOf("/");
				// A URL with no slash gives -1, so substring(0) keeps the whole URL as the file
				// name.
				if (ptr >= urls[j].length() || ptr < 0) ptr = -1;
				String newFilename = urls[j].substring(ptr + 1);
				items[i].changeURL(urls[j], directory + "/" + newFilename);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setContents(String url, int logicalPage, int nPage, boolean recipeScopePDFMerge)
			throws ElementNotFoundException {
		RecipeRunList[] items = mRoot.getOpeningRunList();
		if (items.length == 0) throw new ElementNotFoundException("Input RunList is not found.");
		RecipeRunList addItem = items[0].addRun(url);
		items[0].setStatus(RecipeResource.STAT_AVAILABLE);
		addItem.setStatus(RecipeResource.STAT_AVAILABLE);
		// Written as "true" or "false" on every call, even when nPage is 0 and no page range is
		// set.
		addItem.setAttribute("scr:IsWrapPage", String.valueOf(recipeScopePDFMerge));
		if (nPage > 0) {
			addItem.setLogicalPage(logicalPage);
			// Merging adds the wrap page, so an nPage of 10 is written as NPage 11.
			if(recipeScopePDFMerge)addItem.setNPage(nPage + 1); // ラップページの分を加える
			else addItem.setNPage(nPage);
		}
	}

	public void addSeparation(String type1, boolean enabled,
			String type2, String type3, String type4,
			double paramX, double paramY, int paramL0, int paramL1) throws ElementNotFoundException {
		RecipeRunList[] items = mRoot.getOpeningRunList();
		if (items.length == 0) throw new ElementNotFoundException("Input RunList is not found.");
		// The surface is added first, so if addSeparation throws, the exception is only printed
		// and the surface stays without a separation.
		RecipeRunList addItem = items[0].addSurface(type1, enabled);
		try {
			// The doubles are joined by a space, e.g. 1.5 and 2.0 give "1.5 2.0".
			addItem.addSeparation(type2, type3, type4, paramX + " " + paramY, paramL0, paramL1);
		} catch (DataFormatException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setHotFolderPath(String url) {
		try {
			// Parsed only as a form test: a string without a known protocol, such as "C:/hf",
			// fails and becomes "file:/C:/hf".
			new URL(url);
		} catch (MalformedURLException ex) {
			// URL形式でなければfile URLに変換する
			StringBuffer buffer = new StringBuffer();
			buffer.append("file:/");
			buffer.append(url);
			url = buffer.toString();
		}
		RecipeResource[] resources = mRoot.getAllRootResource();
		// Resources that cannot be viewed as an LCPLayout throw and are skipped, so only layout
		// resources get the directory.
		for (int i = 0; i < resources.length; i++) {
			try {
				resources[i].toLCPLayout().setDirectory(url);
			} catch (WrongRecipeElementTypeException ex) {
				// LCPLayout以外のリソースは対象外なので無視する
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setInputFileName(String filename) {
		mRoot.setSymbolicalFileName(filename);
	}
	
	public void setMarksRunListFileSpec(File actualSpec) {
		// Only RunLists that are both input RunLists and some process's input marks RunLists are
		// rewritten; each URL is resolved under actualSpec as a file URL, e.g. "marks.pdf" under
		// /hf becomes "file:/hf/marks.pdf", and a failed conversion is printed with that URL left
		// unchanged.
		RecipeRunList[] allInputs = collectInputMarksRunList(mRoot.getOpeningRunList(), getProcessInputMarksRunList());
		if (allInputs != null && allInputs.length > 0) {
			for (int i = 0; i < allInputs.length; i++) {
				RecipeRunList run = allInputs[i];
				String[] urls = run.getURLs();
				if (urls == null) continue;
				for (int j = 0; j < urls.length; j++) {
					String prevUrl = urls[j];
					try {
						run.changeURL(prevUrl, new File(actualSpec, prevUrl).toURL().toExternalForm());
					} catch (MalformedURLException ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}
	
	protected RecipeRunList[] getProcessInputMarksRunList() {
		List returnList = new ArrayList();
		// Flattens every child process's input marks RunLists into one array in process order;
		// with no processes the result is empty.
		RecipeProcess[] processes = mRoot.getProcessChildren();
		if (processes != null && processes.length > 0) {
			for (int i = 0; i < processes.length; i++) {
				returnList.addAll(Arrays.asList(processes[i].getInputMarksRunList()));
			}
		}
		
		return (RecipeRunList[]) returnList.toArray(new RecipeRunList[0]);
	}
	
	/**
	 * Keeps the entries of allInputs that candidates contains, in allInputs order, matched by
	 * equals, so a duplicate in allInputs is kept twice.
	 */
	protected RecipeRunList[] collectInputMarksRunList(RecipeRunList[] allInputs, RecipeRunList[] candidates) {
		List returnList = new ArrayList();
		List candList = Arrays.asList(candidates);
		for (int i = 0; i < allInputs.length; i++) {
			RecipeRunList current = allInputs[i];
			
			if (candList.contains(current)) {
				returnList.add(current);
			}
		}
		
		return (RecipeRunList[]) returnList.toArray(new RecipeRunList[0]);
	}
	
	/**
	 * デバッグ用
	 */
	public static void main(String[] args) {
		File testFlow = new File("d:/workspace/marksRunList.sample");
		JdfRetoucher obj = new JdfRetoucher(testFlow);
		obj.setMarksRunListFileSpec(new File("//HFRoot/Test/"));
	}

	/**
	 * {@inheritDoc}
	 */
	public void setJobID(String id) {
		mRoot.setJobID(id);
	}

	public String getFirstInputBandData() {
		String data = null;

		// Expects the first input RunList to have a surface and each nested level to have a first
		// child; the Data attribute of the innermost one is returned.
		data = mRoot.getOpeningRunList()[0].getSurfaces()[0].getChildren()[0].getChildren()[0].getChildren()[0]
				.getAttribute("Data");
		
		return data;
	}

	/*
	 * (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.porter.TicketRetoucher#setScrPdfInfoMode()
	 */
	public void setScrPdfInfoMode() {
		try{
			RecipeResource[] resources = mRoot.getAllRootResource();
			for (int i = 0; i < resources.length; i++) {
				// The loop stops at the first matching resource, so only that one gets both
				// attributes; any exception is printed and swallowed.
				if( resources[i].isScrPolishedInputParams() ){
					resources[i].setAttribute("PdfInfoMode", "Both");
					resources[i].setAttribute("SinglePagePdfMode", true);
					break;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see jp.co.pelvalix.egleg.flc.porter.TicketRetoucher#setTicketName(java.lang.String)
	 */
	public void setTicketName(String name) {
		mRoot.setScrTicketName(name);
	}

}
