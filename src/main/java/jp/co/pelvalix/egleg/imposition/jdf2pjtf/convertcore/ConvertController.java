/*
 * Converts a JDF ticket process into DsPjtf files by pulling its input resources, running a
 * converter per surface or per run list, and exporting each result. The index-based entry needs a
 * Layout and all its companion resources, and writes one .jtf per requested surface index under a
 * base path. The file-based entries follow one of two routes: with a Layout they convert the
 * Surface resource or, failing that, every surface of the layout; without one they convert the run
 * lists found under the document RunList. Results pass through a TilingExporter set up with the
 * tiling string and overlap, and their surface infos are concatenated.
 */
package jp.co.pelvalix.egleg.imposition.jdf2pjtf.convertcore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import jp.co.pelvalix.egleg.imposition.common.LayoutUtil;
import jp.co.pelvalix.egleg.imposition.common.UnitChangeUtil;
import jp.co.pelvalix.egleg.imposition.jdf2pjtf.jtf.DsPjtf;
import jp.co.pelvalix.egleg.ticket.TicketProcess;
import jp.co.pelvalix.egleg.ticket.impif.Layout;
import jp.co.pelvalix.egleg.ticket.impif.MacroExpansionParams;
import jp.co.pelvalix.egleg.ticket.impif.Sheet;
import jp.co.pelvalix.egleg.ticket.impif.Signature;
import jp.co.pelvalix.egleg.ticket.impif.Surface;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfColorPool;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfResource;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfRunList;

/**
 * 変換を制御するクラス
 */
public class ConvertController {
	
    private static final String DS_PJTF_EXTENSION = ".jtf";

    /**
     * Static-only holder; the private constructor prevents instances.
     */
    private ConvertController() {
        /* nop */
    }

    /**
     * Usage values that tell the document RunList apart from the marks RunList, both of which are
     * fetched under the same resource name.
     */
    private static final String PROCESS_USAGE_DOC = "Document";
    private static final String PROCESS_USAGE_MARK = "Marks";
    private static final String RES_NAME_LAYOUT = "Layout";
    private static final String RES_NAME_RUNLIST = "RunList";
    private static final String RES_NAME_COLORPOOL = "ColorPool";
    private static final String RES_NAME_SURFACE = "Surface";
    private static final String RES_NAME_MACRO_EXPANSION_PARAMS = "scr:MacroExpansionParams";
	
	/**
	 * TicketProcessから、指定された名前のInput Resourceを取得する。
	 * @param process	TicketProcess
	 * @param resName	リソース名
	 * @return	指定されたリソース
	 * @exception IllegalArgumentException Resourceが見つからない場合。
	 */
	private static JdfResource getInputResource(TicketProcess process,
			String resName) throws IllegalArgumentException {
		// Delegates the lookup and turns a missing resource into an IllegalArgumentException;
		// callers below catch that exception to detect an absent resource and fall back.
		JdfResource resource = getOptionalInputResource(process, resName);
		if(resource == null) {
			throw new IllegalArgumentException("TicketProcess has no "
                    + resName + " resouce.");
		}
		return resource;
	}
	
	private static JdfResource getOptionalInputResource(TicketProcess process,
			String resName) {
		// Only Input resources are searched; when several match, the first one returned by the
		// process is used and the rest are ignored.
		Vector vec = process.getResources(resName, "Input");
		if (vec.size() <= 0) {
			return null;
		}
		return (JdfResource) vec.get(0);
	}

	/**
     * 指定したResourceを取得する。
     * @param process	TicketProcess
     * @param resName	リソース名
     * @param usage		利用方法
     * @return	指定されたリソース
     * @exception IllegalArgumentException Resourceが見つからない場合。
     */
	private static JdfResource getInputResource(TicketProcess process,
			String resName, String usage) throws IllegalArgumentException {
		JdfResource resource = getOptionalInputResource(process, resName, usage);
		if (resource == null) {
			throw new IllegalArgumentException("TicketProcess has no "
                    + resName + " resource.");
		}
		return resource;
	}

	private static JdfResource getOptionalInputResource(TicketProcess process,
			String resName, String usage) {
		// Same as the two-argument lookup but also filtered by usage, so the Document and Marks
		// RunLists can be told apart.
		List list = process.getResources(resName, "Input", usage);
		if (list.size() <= 0) {
			return null;
		}
		return (JdfResource) list.get(0);
	}
	
	private static String getExportPath(
            String outDsPjtfBasePath, int surfaceIndex) {
		// The base path is joined directly to the index with no separator: base "/out/job_" and
		// index 3 give "/out/job_3.jtf".
		StringBuffer buf = new StringBuffer();
		buf.append(outDsPjtfBasePath).append(surfaceIndex)
           .append(DS_PJTF_EXTENSION);
		return buf.toString();
	}

	/**
	 * JdfImage -> DsPjtf
	 * @param	inJdfImage 変換対象となるInput TicketProcess
	 * @param	surfaceIdxies 出力する面の配列インデックス
	 * @param	outDsPjtfBasePath 出力ファイルベースパス
	 * @exception Jdf2DsPjtfConvertException
	 * @exception IOException
	 * @exception others All other exception
	 */
	public static void convertToDsPjtf(final TicketProcess inJdfImage,
			int[] surfaceIdxies, String outDsPjtfBasePath)
			throws Jdf2DsPjtfConvertException, IllegalArgumentException, IOException {
		// All three arguments are required; a null is rejected with a bare NullPointerException
		// before any resource lookup.
		if (null == inJdfImage || null == surfaceIdxies || null == outDsPjtfBasePath) {
			throw new NullPointerException();
		}
		
		// Unlike the file-based entries, every resource here is required, including the marks
		// RunList and the macro expansion parameters; any missing one stops the conversion with
		// IllegalArgumentException before any file is written.
		JdfRunList jdfRunListDoc = (JdfRunList) getInputResource(inJdfImage,
                                                        RES_NAME_RUNLIST,
                                                        PROCESS_USAGE_DOC);
		JdfRunList jdfRunListMark = (JdfRunList) getInputResource(inJdfImage,
                                                        RES_NAME_RUNLIST,
                                                        PROCESS_USAGE_MARK);
		Layout jdfLayout = (Layout) getInputResource(inJdfImage, RES_NAME_LAYOUT);
		JdfColorPool jdfColorPool = (JdfColorPool)
              getInputResource(inJdfImage, RES_NAME_COLORPOOL);
		MacroExpansionParams jdfMacroExpansionParams = (MacroExpansionParams)
              getInputResource(inJdfImage, RES_NAME_MACRO_EXPANSION_PARAMS);
		
		if (null == jdfLayout) {
			throw new IllegalArgumentException(
                              "inJdfImage has no Layout Resource.");
		}
		
		String pjtfJobName = inJdfImage.getScrJobName();

		// Each requested index gets a fresh converter and its own file, so an index listed twice
		// is converted twice and written twice to the same path.
		for (int i = 0; i < surfaceIdxies.length; ++i) {
			int current_surfaceIdx = surfaceIdxies[i];
			Jdf2DsPjtf conv = new Jdf2DsPjtf(jdfLayout, current_surfaceIdx,
                     jdfRunListDoc, jdfRunListMark, jdfColorPool, pjtfJobName,
                     jdfMacroExpansionParams);
			DsPjtf dsPjtf = conv.convert();

			String exportPath = getExportPath(outDsPjtfBasePath, current_surfaceIdx);
			dsPjtf.export(new File(exportPath));
		}
	}

	/**
	 * True when the process has at least one Layout input; this chooses between the layout route
	 * and the run-list route of the file-based conversions.
	 */
	private static boolean hasLayout(TicketProcess jdfImage) {
		List list = ConvertUtil.getInputResources(jdfImage, "Layout");
		return list.size() > 0;
	}

    /**
     * Collects surfaces signature by signature and sheet by sheet, front before back, skipping
     * absent sides. Example: one signature whose first sheet has both sides and whose second has
     * only a front yields [sheet0 front, sheet0 back, sheet1 front].
     */
    private static Surface[] getAllSurface(Layout layout) {
        List list = new ArrayList();
        int num = layout.getSignatureNum();
        for (int i = 0; i < num; i++) {
            Signature sig = layout.getSignature(i);
            int num2 = sig.getSheetNum();
            for (int j = 0; j < num2; j++) {
                Sheet sheet = sig.getSheet(j);
                Surface front = sheet.getFrontSurface();
                if(front != null) {
                    list.add(front);
                }
                Surface back = sheet.getBackSurface();
                if(back != null) {
                    list.add(back);
                }
            }
        }
        return (Surface[])list.toArray(new Surface[0]);
    }

	/**
	 * JdfImage -> DsPjtf
	 * @param	inJdfImage	変換対象となるInput TicketProcess
	 * @param	outFile		出力ファイル
	 * @exception Jdf2DsPjtfConvertException
	 * @exception IOException
	 * @exception others All other exception
	 */
	public static ConvertedSurfaceInfo convertToDsPjtf(final TicketProcess inJdfImage, File outFile)
			throws Jdf2DsPjtfConvertException, IllegalArgumentException, IOException, NullPointerException {
		// Converts without tiling and with zero overlap into the single given file and returns the
		// first surface info; the result must hold at least one element, otherwise indexing [0]
		// throws ArrayIndexOutOfBoundsException.
		return convertToDsPjtf(inJdfImage, TilingMethod.METHOD_NONE.toString(), 0.0,
                               new File[] { outFile })[0];
	}

	/**
	 * JdfImage -> DsPjtf
	 * @param	inJdfImage	変換対象となるInput TicketProcess
	 * @param	tilingString	タイリング指定
	 * @param	overlap_pt	オーバーラップ量(pt)
	 * @param	outFiles	出力ファイルの配列
	 * @exception Jdf2DsPjtfConvertException
	 * @exception IOException
	 * @exception others All other exception
	 */
	public static ConvertedSurfaceInfo[] convertToDsPjtf(final TicketProcess inJdfImage,
                                         String tilingString, double overlap_pt, File[] outFiles)
			throws Jdf2DsPjtfConvertException, IllegalArgumentException, IOException, NullPointerException {
		// outFiles must be non-null; an empty array is accepted and gives an empty result, since
		// both conversion loops stop at outFiles.length.
		if (null == inJdfImage || null == outFiles) {
			throw new NullPointerException();
		}

		// The color pool is required on both routes; the overlap is converted from points to
		// millimetres once and reused for every exporter.
		JdfColorPool jdfColorPool = (JdfColorPool) getInputResource(inJdfImage, RES_NAME_COLORPOOL);

		String pjtfJobName = inJdfImage.getScrJobName();
		double overlap_mm = UnitChangeUtil.ptToMm(overlap_pt);

		if (hasLayout(inJdfImage)) {
			JdfRunList jdfRunListDoc = (JdfRunList) getInputResource(inJdfImage,
                                                            RES_NAME_RUNLIST,
                                                            PROCESS_USAGE_DOC);

			// A document RunList that refers to content info or content tables is not passed on:
			// the converter receives null instead.
			if (jdfRunListDoc.hasChildElem("scr:ContentInfoRef")
				|| jdfRunListDoc.hasChildElem("scr:ContentTableRef")) {
			    jdfRunListDoc = null;
			}

			Layout jdfLayout = (Layout) getInputResource(inJdfImage, RES_NAME_LAYOUT);

			List list = new ArrayList();
			Surface[] surfaces = null;
			// The Surface resource is optional: its absence is reported as
			// IllegalArgumentException, which is caught to fall back to every surface of the
			// layout.
			try {
			    Surface surface = (Surface) getInputResource(inJdfImage, RES_NAME_SURFACE);
			    surfaces = new Surface[1];
			    surfaces[0] = surface;
			}
			catch (IllegalArgumentException iae) {
			    surfaces = getAllSurface(jdfLayout);
			}

			for (int i = 0; i < surfaces.length && i < outFiles.length; ++i) {
			    Surface surface = surfaces[i];
	            // The marks RunList and macro parameters are optional here and may reach the
	            // converter as null; they are looked up again on each pass but come from the same
	            // process every time.
	            JdfRunList jdfRunListMark = (JdfRunList) getOptionalInputResource(inJdfImage,
	                                                            RES_NAME_RUNLIST,
	                                                            PROCESS_USAGE_MARK);

	            MacroExpansionParams jdfMacroExpansionParams = (MacroExpansionParams)
	                    getOptionalInputResource(inJdfImage, RES_NAME_MACRO_EXPANSION_PARAMS);

	            // The converter is driven by the surface's index within the layout rather than by
	            // the Surface object itself.
	            int current_surfaceIdx = LayoutUtil.surfaceIndex(jdfLayout, surface);
	            Jdf2DsPjtf conv = new Jdf2DsPjtf(jdfLayout, current_surfaceIdx,
	                     jdfRunListDoc, jdfRunListMark, jdfColorPool, pjtfJobName,
	                     jdfMacroExpansionParams);
	            // The external-file directory is the canonical parent of the first output file for
	            // every surface, not of that surface's own file.
	            conv.setExtFileDir(outFiles[0].getCanonicalFile().getParentFile());
	            DsPjtf dsPjtf = conv.convert();

	            // Surface i writes to outFiles[i]; surfaces beyond the last file are not converted,
	            // so the single-file form writes the first surface only.
	            File tmpArr[] = new File[1];
	            tmpArr[0] = outFiles[i];
	            TilingExporter exp = new TilingExporter(dsPjtf);
	            exp.setOutFiles(tmpArr);
	            exp.setOverlap_mm(overlap_mm);
	            exp.setTilingString(tilingString);
	            exp.setSurface(surface);
	            // Each exporter returns an array of surface infos; they are appended in surface
	            // order.
	            list.addAll(Arrays.asList(exp.export()));
			}

			return (ConvertedSurfaceInfo[])list.toArray(new ConvertedSurfaceInfo[0]);
		}

		// RunListDoc直下の階層構造を１階層無視して変換を開始したい
		JdfRunList jdfRunListDoc = null;
		// runLists ends up as the document RunList itself when it has no children, otherwise as
		// the children of its first child; later children of the document RunList are not
		// converted.
		List runLists = null;
        try {
            jdfRunListDoc = (JdfRunList) getInputResource(inJdfImage, RES_NAME_RUNLIST, PROCESS_USAGE_DOC);
            List list = jdfRunListDoc.getChildRunLists();
            if (list == null || list.size() == 0) {
                runLists = new ArrayList();
                runLists.add(jdfRunListDoc);
            }
            else {
                runLists = ((JdfRunList) list.get(0)).getChildRunLists();
            }
        }
        catch (IllegalArgumentException iae) {
            // When no Document-usage RunList exists, a RunList with an empty usage is tried
            // instead; if that is also missing, the IllegalArgumentException propagates to the
            // caller.
            if (jdfRunListDoc == null) {
                JdfRunList rl = (JdfRunList) getInputResource(inJdfImage, RES_NAME_RUNLIST, "");
                runLists = new ArrayList();
                runLists.add(rl);
            }
        }

        List allList = new ArrayList();
        // RunList i writes to outFiles[i]; RunLists beyond the last file are not converted.
        for (int i = 0; i < runLists.size() && i < outFiles.length; i++) {
            JdfRunList jdfRunListDoc_d = (JdfRunList)runLists.get(i);
            // Each run list is converted without a layout, using only the color pool and the job
            // name, and no surface is set on its exporter.
            DsPjtf dsPjtf = Jdf2DsPjtf_fromRunList.convert(jdfRunListDoc_d, jdfColorPool, pjtfJobName);
            File tmpArr[] = new File[1];
            tmpArr[0] = outFiles[i];
            TilingExporter exp = new TilingExporter(dsPjtf);
            exp.setOutFiles(tmpArr);
            exp.setOverlap_mm(overlap_mm);
            exp.setTilingString(tilingString);
            allList.addAll(Arrays.asList(exp.export()));
        }
        return (ConvertedSurfaceInfo[])allList.toArray(new ConvertedSurfaceInfo[0]);
	}


    /**
     * JdfImage -> DsPjtf
     * PJTFInから呼ばれる処理
     * inJdfImage	変換対象となるInput TicketProcess
     */
    public static ConvertedSurfaceInfo[] convertToDsPjtfOfPjtfIn(final TicketProcess inJdfImage,
                                             String tilingString, double overlap_pt, File[] outFiles)
            throws Jdf2DsPjtfConvertException, IllegalArgumentException, IOException, NullPointerException {
        // Mirrors the general file-based conversion with PjtfIn-specific converters, but differs
        // in three ways: only content info references null out the document RunList, every surface
        // or run list is converted however many files are given, and each exporter receives the
        // whole outFiles array rather than one file.
        if (null == inJdfImage || null == outFiles) {
            throw new NullPointerException();
        }

        JdfColorPool jdfColorPool = (JdfColorPool) getInputResource(inJdfImage, RES_NAME_COLORPOOL);

        String pjtfJobName = inJdfImage.getScrJobName();
        double overlap_mm = UnitChangeUtil.ptToMm(overlap_pt);

        if (hasLayout(inJdfImage)) {
            JdfRunList jdfRunListDoc = (JdfRunList) getInputResource(inJdfImage,
                                                            RES_NAME_RUNLIST,
                                                            PROCESS_USAGE_DOC);

            // Only a ContentInfoRef child removes the document RunList here; a ContentTableRef
            // child leaves it in place.
            if (jdfRunListDoc.hasChildElem("scr:ContentInfoRef")) {
                jdfRunListDoc = null;
            }

            Layout jdfLayout = (Layout) getInputResource(inJdfImage, RES_NAME_LAYOUT);

            List list = new ArrayList();
            Surface[] surfaces = null;
            try {
                Surface surface = (Surface) getInputResource(inJdfImage, RES_NAME_SURFACE);
                surfaces = new Surface[1];
                surfaces[0] = surface;
            }
            catch (IllegalArgumentException iae) {
                surfaces = getAllSurface(jdfLayout);
            }

            // This loop is not bounded by outFiles.length, and outFiles[0] is read for the
            // external-file directory, so at least one output file is needed whenever a surface
            // exists.
            for (int i = 0; i < surfaces.length; ++i) {
                Surface surface = surfaces[i];
                JdfRunList jdfRunListMark = (JdfRunList) getOptionalInputResource(inJdfImage,
                                                                RES_NAME_RUNLIST,
                                                                PROCESS_USAGE_MARK);

                MacroExpansionParams jdfMacroExpansionParams = (MacroExpansionParams)
                        getOptionalInputResource(inJdfImage, RES_NAME_MACRO_EXPANSION_PARAMS);

                int current_surfaceIdx = LayoutUtil.surfaceIndex(jdfLayout, surface);
                Jdf2DsPjtf conv = new Jdf2DsPjtf_forPjtfIn(jdfLayout, current_surfaceIdx,
                         jdfRunListDoc, jdfRunListMark, jdfColorPool, pjtfJobName,
                         jdfMacroExpansionParams);
                conv.setExtFileDir(outFiles[0].getCanonicalFile().getParentFile());
                DsPjtf dsPjtf = conv.convert();

                TilingExporter exp = new TilingExporter(dsPjtf);
                // The full array goes to each surface's exporter, so every surface is given the
                // same set of output files.
                exp.setOutFiles(outFiles);
                exp.setOverlap_mm(overlap_mm);
                exp.setTilingString(tilingString);
                exp.setSurface(surface);
                list.addAll(Arrays.asList(exp.export()));
            }

            return (ConvertedSurfaceInfo[])list.toArray(new ConvertedSurfaceInfo[0]);
        }

        // RunListDoc直下の階層構造を１階層無視して変換を開始したい
        JdfRunList jdfRunListDoc = null;
        List runLists = null;
        try {
            jdfRunListDoc = (JdfRunList) getInputResource(inJdfImage, RES_NAME_RUNLIST, PROCESS_USAGE_DOC);
            List list = jdfRunListDoc.getChildRunLists();
            if (list == null || list.size() == 0) {
                runLists = new ArrayList();
                runLists.add(jdfRunListDoc);
            }
            else {
                runLists = ((JdfRunList) list.get(0)).getChildRunLists();
            }
        }
        catch (IllegalArgumentException iae) {
            if (jdfRunListDoc == null) {
                JdfRunList rl = (JdfRunList) getInputResource(inJdfImage, RES_NAME_RUNLIST, "");
                runLists = new ArrayList();
                runLists.add(rl);
            }
        }

        List allList = new ArrayList();
        for (int i = 0; i < runLists.size(); i++) {
            JdfRunList jdfRunListDoc_d = (JdfRunList)runLists.get(i);
            // Uses the PjtfIn conversion of the run list and again passes the full outFiles array
            // to each run list's exporter.
            DsPjtf dsPjtf = Jdf2DsPjtf_fromRunList.convertOfPjtfIn(jdfRunListDoc_d, jdfColorPool, pjtfJobName);
            TilingExporter exp = new TilingExporter(dsPjtf);
            exp.setOutFiles(outFiles);
            exp.setOverlap_mm(overlap_mm);
            exp.setTilingString(tilingString);
            allList.addAll(Arrays.asList(exp.export()));
        }
        return (ConvertedSurfaceInfo[])allList.toArray(new ConvertedSurfaceInfo[0]);
    }

}
