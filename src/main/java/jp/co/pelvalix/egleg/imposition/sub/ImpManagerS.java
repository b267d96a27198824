package jp.co.pelvalix.egleg.imposition.sub;

import com.heidelberg.JDFLib.node.JDFRoot;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.pelvalix.egleg.imposition.LayoutInfo;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPLayout;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfProcess;

/**
 * imp.zip(テンプレート)のJDFから作る面付け管理: the sheets of the JDF's resource pool, the layout
 * information of its first scr:LCPLayout and the table of its signatures.
 */
public class ImpManagerS extends ButtonAction {

	/**
	 * @param root a JDF whose resource pool holds the scr:LCPLayout and the scr:LCPSheets it uses
	 */
	public ImpManagerS(JDFRoot root) {
		super(new SignatureInfo(new LayoutInfoS(new SheetWorker(root))));
		JdfLCPLayout lcpLayout = new JdfProcess(root).getJdfLCPLayout(1);
		// Without layout 1, only the sheets are read: mLCPLayout stays unset and no table is
		// created.
		if (lcpLayout != null) {
			mLCPLayout = lcpLayout;
			mSignature.getLayoutInfo().read(lcpLayout);
			// A modifiable copy of the parts is passed, so createTable may change the list without
			// affecting the layout's array.
			createTable(new ArrayList(Arrays.asList(lcpLayout.getLCPLayoutPart())));
		}
	}

	/** @return 編集用LayoutInfo */
	public LayoutInfo getLayoutInfo() {
		return mSignature.getLayoutInfo();
	}
}
