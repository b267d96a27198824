/*
 * Static checks run before imposition steps. Most take a list of sheet references, convert it with
 * JdfConverter.changePartToRef, resolve each entry to a SheetInfo through
 * SheetWorker.seekingTheSheet, and return a flag, an error code, or a list of 1-based sheet
 * numbers built by getNo. getMergeRange supplies the index spans of manual merges to
 * checkAutoOffContinueNumber and to the three checkGeneral4 methods, which sort sheets into the
 * lists stored under map keys 0, 1 and 2. The checkFree methods work directly on LCPSheet lists
 * and compare page indexes and trim sizes. The only shared state is the constant tole, and several
 * methods sort the caller's int[] in place.
 */
package jp.co.pelvalix.egleg.imposition.sub;

import com.heidelberg.JDFLib.core.JDFDoc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import jp.co.pelvalix.egleg.imposition.PlateSetter;
import jp.co.pelvalix.egleg.imposition.SigSetter;
import jp.co.pelvalix.egleg.ticket.impif.Accessory;
import jp.co.pelvalix.egleg.ticket.impif.ImposedPageCell;
import jp.co.pelvalix.egleg.ticket.impif.LCPSheet;
import jp.co.pelvalix.egleg.ticket.impif.LCPSurface;
import jp.co.pelvalix.egleg.ticket.impif.NormalAccessory;
import jp.co.pelvalix.egleg.ticket.impif.PlateSurface;
import jp.co.pelvalix.egleg.ticket.jdflib.JdfLCPSheet;
import jp.co.pelvalix.swc.util.UnitConverter;

class ButtonKeeper
{
	//ばらつき許容範囲("checkHasErrorCenterOffSet"で使う)
	public static final double tole = UnitConverter.getTolerance() * 100d; //許容範囲

	//戻り値 0=OK, 1=シートが取得できない, 2=版情報が両面ない

//----------------------------------------------------------------------------
	static int getErrInPlate(String plateid)
	{
		// A missing document or a missing sheet both give 1. A front-only sheet gives 0 before the
		// plate-side check runs. Code 2 is returned only when a back surface exists but plate
		// information is not present on both sides.
		JDFDoc doc = ImpUtil.getRootForMemory(plateid);
		if(doc == null) return 1;
		LCPSheet sheet = ImpUtil.getLCPSheet(doc);
		if(sheet == null) return 1;
		SigSetter setSig = new SigSetterS((JdfLCPSheet)sheet);

		if(!setSig.hasBackSurface()) return 0; //表のみ
		if(!setSig.hasPlateBothSides()) return 2; //版情報が両面ないエラー
		return 0;
	}
//-----------------------------------------------------------------------------
	//付属物がなければ1
	static int getWarnInPlate(String plateid)
	{
		// Returns 1 when PlateWorks finds no accessory for this plate, and 0 otherwise.
		if(!PlateWorks.hasAccessory(plateid)) return 1;
		return 0;
	}
//-----------------------------------------------------------------------------
	//戻り値の要素は{番号(1,2,3,…), 1=表面のエラー/2=裏面のエラー}
	//パラメータ vcheckList=sheetRefId, vselected=vcheckListの添え字
	@SuppressWarnings("deprecation")
	static List getErrInSig(String layoutid,List vcheckList,int[] vselected,SheetWorker worker)
	{
		// The layout sheet is read only to learn whether it has a back surface. That flag decides
		// whether back-surface entries are reported for the selected sheets.
		JDFDoc doc = ImpUtil.getRootForMemory(layoutid);
		LCPSheet sheet = ImpUtil.getLCPSheet(doc);
		SigSetter setSig = new SigSetterS((JdfLCPSheet)sheet);
		boolean isSingle = false;

		// The conversion comes first, so vselected indexes and the numbers from getNo both refer
		// to the converted list.
		vcheckList = JdfConverter.changePartToRef(vcheckList);
		Integer[] tno = getNo(vcheckList); //1,2,3,…

		List vtemp = new ArrayList();
		// temp is reused for every entry. Each result is stored as a fresh int[] of the two
		// values, so later writes to temp do not change entries already added.
		Integer[] temp = new Integer[2];

		// Sorts the caller's array in place, so results come out in ascending sheet order.
		Arrays.sort(vselected); //小さい順
		// isSingle becomes true when the layout sheet has a back surface. Back-surface errors
		// below are then suppressed for every selected sheet.
		if(setSig.hasBackSurface()) isSingle = true;

		for(int i=0; i<vselected.length; i++)
		{
			SheetInfo sig = worker.seekingTheSheet((SheetRefInfo)vcheckList.get(vselected[i]));
			SigSetter setChild = new SigSetterS(sig);
			// Only sheets with no collation-check value and with a plate style are scanned. The
			// first NormalAccessory of type SignatureCollationMark, on any plate surface, records
			// {number, 1}. The end flag then stops the outer loop, so a sheet gets at most one
			// front entry.
			if(sig.getCollationChecked() == null && sig.getPlateStyle() != null)
			{
				PlateSurface[] PS = sig.getPlateStyle().getPlateSurface();
				boolean end = false;
				for(int j=0; j<PS.length; j++)
				{
					Accessory[] acc = PS[j].getPlateDetails().getAccessory();
					for(int s=0; s<acc.length; s++)
					{
						if(acc[s] instanceof NormalAccessory)
						{
							String str = ((NormalAccessory)acc[s]).getAccessoryType();
							if(str != null && str.equalsIgnoreCase("SignatureCollationMark"))
							{
								temp[0] = tno[vselected[i]];
								temp[1] = new Integer(1); //表面のエラー
								vtemp.add(new int[]{temp[0],temp[1]});
								end = true;
								break;
							}
						}
					}
					if(end) break;
				}
			}
			// A selected sheet with a back surface gets {number, 2}, but only when the layout
			// sheet itself has no back surface.
			if(setChild.hasBackSurface())
			{
				if(!isSingle)
				{
					temp[0] = tno[vselected[i]];
					temp[1] = new Integer(2); //裏面のエラー
					vtemp.add(new int[]{temp[0],temp[1]});
				}
			}
		}
		return vtemp;
	}
//-----------------------------------------------------------------------------
	//作業スタイルをもつシートの番号(1,2,…)をエラーにする
	//@param vcheckList
	//@param vselected (vcheckListの添え字)
	static List getWarnInSig(List vcheckList, int[] vselected,SheetWorker worker)
	{
		// Converted before numbering so that tno and the vselected indexes line up.
		vcheckList = JdfConverter.changePartToRef(vcheckList);
		Integer[] tno = getNo(vcheckList); //1,2,3,…

		List vtemp = new ArrayList();
		Integer[] temp = new Integer[2];

		// Sorts the caller's array in place.
		Arrays.sort(vselected); //小さい順
		for(int i=0; i<vselected.length; i++)
		{
			SheetInfo sig = worker.seekingTheSheet((SheetRefInfo)vcheckList.get(vselected[i]));
			PlateSetter setSigPlate = new PlateSetterS(sig);
			// Any work style at all, whatever its value, marks the sheet as {number, 1}.
			if(setSigPlate.getWorkStyle() != null)
			{
				temp[0] = tno[vselected[i]];
				temp[1] = new Integer(1); //表面のエラー
				vtemp.add(new int[]{temp[0],temp[1]});
			}
		}
		return vtemp;
	}
//-----------------------------------------------------------------------------
	//面中心オフセットが最小値より小さいシートの番号を返す
	//@return JDFが不正な場合null
	//@param vfins 仕上がりサイズのリスト
	static List checkHasErrorCenterOffSet(ImpManagerS own,List vselected,List vfins)
	{
		PlateSetter setPlate = null;
		Double erneSize = null; //最小の面中心オフセット
		Double center = null;
		List vreturn = new ArrayList();

		// Plate setters are fetched by position i, and vfins.get(i) is read for the same i. Both
		// must be aligned with the converted list.
		vselected=JdfConverter.changePartToRef(vselected);
		Integer[] tno = getNo(vselected);

		for(int i=0; i<vselected.size(); i++)
		{
			setPlate = own.getPlateSetter(i);
			// The finished size is applied before either offset is read from the same setter.
			setPlate.setFinishSize((double[])vfins.get(i));
			center = setPlate.getSurfaceCenterOffSet();
			erneSize = setPlate.getLeastSurfaceCenterOffSet();
			// A sheet with no least offset is skipped entirely, including the JDF consistency
			// check.
			if(erneSize != null)
			{
				// One inconsistent sheet ends the whole check with null, and any numbers already
				// collected are dropped.
				if(!checkCorrectJdf(setPlate,center))
				{
					return null;
				}
				else if(center != null && erneSize != null)
				{
					// Example: with center 4.0 and least 5.0, the sheet is reported only when tole
					// is less than 1.0. When center equals least, the sheet is never reported.
					if(center.doubleValue()+tole < erneSize.doubleValue())
					{
						vreturn.add(tno[i]);
					}
				}
			}
		}
		return vreturn;
	}
//-----------------------------------------------------------------------------
	//作業スタイルと矛盾する属性があるときfalse
	static boolean checkCorrectJdf(PlateSetter setPlate,Double centerOfSurface)
	{
		String workStyle = setPlate.getWorkStyle();
		String direction = setPlate.getRepeatedSheetDirection();
		Integer front = setPlate.getFrontPosition();
		// workStyle is dereferenced directly, so the setter must return a non-null work style. For
		// Normal, any center offset, repeat direction or front position counts as a conflict.
		if(workStyle.equalsIgnoreCase("Normal"))
		{
			if(centerOfSurface != null || direction != null || front != null)
			{
				System.err.println("checkCorrectJdf # exist other att.");
				return false;
			}
		}
		else
		{
			if(workStyle.equalsIgnoreCase("RepeatedSheet"))
			{
				if(front != null)
				{
					System.err.println("checkCorrectJdf # RepeatedSheet has position.");
					return false;
				}
				else if(String.valueOf(centerOfSurface).substring(0,1).equalsIgnoreCase("-"))
				{
					System.err.println("checkCorrectJdf # RepeatedSheet has minus.");
					return false;
				}
			}
			else if(workStyle.equalsIgnoreCase("WorkAndTurn"))
			{
				// WorkAndTurn rejects a repeat direction but allows a front position, which is the
				// reverse of RepeatedSheet. Work styles not named here are always accepted.
				if(direction != null)
				{
					System.err.println("checkCorrectJdf # WorkAndTurn has direction.");
					return false;
				}
				else if(String.valueOf(centerOfSurface).substring(0,1).equalsIgnoreCase("-"))
				{
					System.err.println("checkCorrectJdf # WorkAndTurn has minus.");
					return false;
				}
			}
		}
		return true;
	}
//-----------------------------------------------------------------------------
	//全シートの特付まとめがNone(または未設定)ならtrue
	static boolean isAllAccessGatheringByNone(List vcheckList, SheetWorker worker)
	{
		// This tests the worker's sheet list, not vcheckList. If vcheckList is empty while the
		// worker has sheets, the loop does nothing and the result is true.
		if(worker.getSheetList().size() == 0) return true;

		vcheckList = JdfConverter.changePartToRef(vcheckList);
		for(int i=0; i<vcheckList.size(); i++)
		{
			SheetInfo SigDat = worker.seekingTheSheet((SheetRefInfo)vcheckList.get(i));
			String accessory = SigDat.getAccessoryGathering();
			// A null value is treated the same as "None", in any letter case.
			if(accessory == null || accessory.equalsIgnoreCase("None")) //null保護
			{}
			else return false;
		}
		return true;
	}
	//全シートに特付まとめがあればtrue
	static boolean isAccessoryGathering(List vcheckList, SheetWorker worker)
	{
		// Mirror of isAllAccessGatheringByNone, but an empty worker list gives false. An empty
		// vcheckList with a non-empty worker list still gives true, because the loop never runs.
		if(worker.getSheetList().size() == 0) return false;

		vcheckList = JdfConverter.changePartToRef(vcheckList);
		for(int i=0; i<vcheckList.size(); i++)
		{
			SheetInfo SigDat = worker.seekingTheSheet((SheetRefInfo)vcheckList.get(i));
			String accessory = SigDat.getAccessoryGathering();
			if(accessory == null || accessory.equalsIgnoreCase("None")) //null保護
				return false;
		}
		return true;
	}
	//特付まとめ
	//ありtrue
	static boolean isAccessoryGatheringForRubber(SheetInfo SigDat)
	{
		String accessory = SigDat.getAccessoryGathering();
		if(accessory == null || accessory.equalsIgnoreCase("None")) //null保護
			return false;
		else
			return true;
	}
	//特付まとめ
	//1=特付なし, 2=Unordered, 3=Ordered, その他0
	static int getAccessoryGatheringForRubber(SheetInfo SigDat)
	{
		// Example: "ordered" returns 3 and "UNORDERED" returns 2. A value that is neither, and not
		// None, returns 0.
		String accessory = SigDat.getAccessoryGathering();
		if(accessory == null || accessory.equalsIgnoreCase("None")) //null保護
			return 1;
		else
		{
			if(accessory.equalsIgnoreCase("Unordered"))
				return 2;
			else if(accessory.equalsIgnoreCase("Ordered"))
				return 3;
			else
				return 0;
		}
	}
	//自動でないマージのシート
	//Map[i,i] iは順番
	static Map getHasAutoOff(List vcheckList,SheetWorker worker)
	{
		vcheckList = JdfConverter.changePartToRef(vcheckList);
		// Each key and value is the entry's index in the converted list, so the map works as a set
		// of indexes of manual merges.
		Map<Integer,Integer> map = new Hashtable<Integer,Integer>();
		for(int i=0; i<vcheckList.size(); i++)
		{
			SheetRefInfo sigInfo = (SheetRefInfo)vcheckList.get(i);
			if(!sigInfo.isMerge()) continue;
			if(sigInfo.isAutomate()) continue; //autoは除外
			map.put(new Integer(i),new Integer(i));
		}
		return map;
	}
	//自動でないマージがあればtrue
	//以外はfalse
	static boolean checkHasAutoOff(List vcheckList,SheetWorker worker)
	{
		// Returns as soon as the first merged entry that is not automatic is found.
		vcheckList = JdfConverter.changePartToRef(vcheckList);
		for(int i=0; i<vcheckList.size(); i++)
		{
			SheetRefInfo sigInfo = (SheetRefInfo)vcheckList.get(i);
			if(!sigInfo.isMerge()) continue;
			if(sigInfo.isAutomate()) continue; //autoは除外
			return true;
		}
		return false;
	}
	//自動でないマージ範囲のうちページが連続しないものの番号範囲を返す
	static List checkAutoOffContinueNumber(List vcheckList,SheetWorker worker)
	{
		// The unconverted list is passed on because checkContinueNumber performs the conversion
		// itself.
		List orgList = vcheckList; //変換前のリスト
		vcheckList = JdfConverter.changePartToRef(vcheckList);
		List vreturn = new ArrayList(); //1,2,3,…
		Integer[] tno = getNo(vcheckList);

		for(int i=0; i<vcheckList.size(); i++)
		{
			SheetRefInfo sigInfo = (SheetRefInfo)vcheckList.get(i);
			if(!sigInfo.isMerge()) continue;
			if(sigInfo.isAutomate()) continue; //autoは除外
			int mergNo = sigInfo.getMergeNum();
			int[] range = getMergeRange(i,vcheckList,mergNo);
			// Jumping to the range end lets the loop increment move to the first entry after the
			// merge, so each merge is checked once.
			i = range[1]; //マージ範囲の最後へ進む
			// Example: with tno [1,3,4] and range {0,2}, a failing merge adds {1,4}. The second
			// value is the starting number of the last sheet in the merge.
			if(!checkContinueNumber(orgList,range,worker))
				vreturn.add(new int[]{tno[range[0]]+0,tno[range[1]]+0});
		}
		return vreturn;
	}
	//"checkAutoOffContinueNumber"専用-----------------------------------
	//index以降で同じマージ番号が続く範囲を{開始,終了}で返す
	static int[] getMergeRange(int index,List vcheckList,int mergeNum)
	{
		// The range always starts at index and only looks forward. MAX_VALUE marks that no change
		// of merge number has been seen yet.
		int range[] = new int[]{index,Integer.MAX_VALUE};
		for(int i=index+1; i<vcheckList.size(); i++) //自分以降を調べる
		{
			SheetRefInfo info = (SheetRefInfo)vcheckList.get(i);
			if(mergeNum != info.getMergeNum()) //マージ番号が変わったら終了
			{
				range[1] = i-1;
				break;
			}
		}
		// Example: merge numbers [7,7,7] from index 0 give {0,2}, and [7,7,9] give {0,1}. A last
		// entry on its own gives {index, index}.
		if(range[1] == Integer.MAX_VALUE) range[1]=vcheckList.size()-1; //最後までマージが続く場合
		return range;
	}
	//マージに入っていないFree1の番号を返す
	static int[] checkHasFreeSigNotMerge(List vcheckList,SheetWorker worker)
	{
		vcheckList = JdfConverter.changePartToRef(vcheckList);
		List vreturn = new ArrayList();
		Integer[] tno = getNo(vcheckList);

		for(int i=0; i<vcheckList.size(); i++)
		{
			SheetRefInfo sigInfo = (SheetRefInfo)vcheckList.get(i);
			SheetInfo SigDat = worker.seekingTheSheet(sigInfo);
			// getPatternFormat must not be null. The format name is compared without regard to
			// case.
			if(SigDat.getPatternFormat().equalsIgnoreCase("Free1"))
			{
				if(!sigInfo.isMerge())
					vreturn.add(tno[i]);
			}
		}
		// The collected Integer numbers are unboxed into a plain int array in the same order.
		int[] returnInt = new int[vreturn.size()];
		for(int i=0; i<returnInt.length; i++)
			returnInt[i] = ((Integer)vreturn.get(i)).intValue();
		return returnInt;
	}
	//"checkAutoOffContinueNumber"専用****************************
	//@param vpage 添え字
	//@return ページインデックスが0から歯抜けなく連続していればtrue
	static boolean checkContinueNumber(List vcheckList,int[] vpage,SheetWorker worker)
	{
		vcheckList = JdfConverter.changePartToRef(vcheckList);
		// Sorts the caller's array in place. Only the first and last elements then bound the scan.
		Arrays.sort(vpage); //小さい順にソート

		Map pageIndexTable = makePageIndexTable(worker,vcheckList,vpage);

		// A missing key returns null, and calling equals on it throws. The catch turns that into
		// false. Example: pages {0,1,3} fail at key 2, and pages {1,2,3} fail at key 0. Only keys
		// exactly 0..n-1 pass.
		for(int j=0; j<pageIndexTable.size(); j++)
		{
			try{
				String isIndex = (String)pageIndexTable.get(new Integer(j));
				if(isIndex.equals("")) continue;
			}catch(Exception e){return false;}//存在しなかったら
		}
		return true;
	}
	//"checkContinueNumber"専用-----------------
	//範囲内のシートが含むページインデックスをキーにしたMapを返す
	static Map makePageIndexTable(SheetWorker worker,List vcheckList,int[] vpage)
	{
		Map pageIndexTable = new Hashtable();
		// Every index from the first to the last is visited, including indexes between them that
		// were not listed. Pages repeated on several sheets collapse into one key, and only the
		// keys matter.
		for(int j=vpage[0]; j<vpage[vpage.length-1]+1; j++)
		{
			SheetInfo SigDat = worker.seekingTheSheet(
					(SheetRefInfo)vcheckList.get(j));
			LCPSurface frontSurface = SigDat.getFrontLCPSurface();
			LCPSurface backSurface = SigDat.getBackLCPSurface();
			if(frontSurface != null)
			{
				ImposedPageCell[] icell = frontSurface.getImposedPageCell();
				for(int k=0; k<icell.length; k++ )
					pageIndexTable.put(new Integer(icell[k].getPageIndex()),
													"");
			}
			if(backSurface != null)
			{
				ImposedPageCell[] icell = backSurface.getImposedPageCell();
				for(int k=0; k<icell.length; k++ )
					pageIndexTable.put(new Integer(icell[k].getPageIndex()),
													"");
			}
		}
		return pageIndexTable;
	}
	//選択範囲にFree1があればtrue
	static boolean checkHasFreeSig(List vcheckList,int[] vselected,SheetWorker worker)
	{
		vcheckList = JdfConverter.changePartToRef(vcheckList);
		Arrays.sort(vselected); //小さい順
		// Every sheet in the span from the smallest to the largest selected index is checked.
		// vselected must not be empty.
		for(int i=vselected[0]; i<vselected[vselected.length-1]+1; i++)
		{
			SheetInfo SigDat = worker.seekingTheSheet((SheetRefInfo)vcheckList.get(i));
			if(SigDat.getPatternFormat().equalsIgnoreCase("Free1"))
				return true;
		}
		return false;
	}
	//選択範囲にグループ、またはマージされていないFree1があればtrue
	static boolean checkHasFreeSigNotMergeGroup(List vcheckList,int[] vselected,SheetWorker worker)
	{
		vcheckList = JdfConverter.changePartToRef(vcheckList);
		// Unlike checkHasFreeSig, this does not sort. The span comes from the first and last
		// elements as given, and if the first exceeds the last the loop does not run and the
		// result is false.
		for(int i=vselected[0]; i<vselected[vselected.length-1]+1; i++)
		{
			SheetRefInfo SigRef = (SheetRefInfo)vcheckList.get(i);
			SheetInfo SigDat = worker.seekingTheSheet(SigRef);
			// Any grouped sheet makes the result true, whatever its format.
			if(SigRef.getGroupNum() != 0)
				return true;
			if(SigDat.getPatternFormat().equalsIgnoreCase("Free1"))
				if(!SigRef.isMerge()) // フリーブロック非マージ
					return true;
		}
		return false;
	}
//-----------------------------------------------------------------------------
	//非互換のシートがあればtrue
	static boolean checkHasCompatible(List vcheckList,SheetWorker worker)
	{
		// An empty list is reported as having no incompatible sheet.
		if(vcheckList.size() == 0) return false;

		vcheckList = JdfConverter.changePartToRef(vcheckList);
		for(int i=0; i<vcheckList.size(); i++)
		{
			SheetInfo SigDat = worker.seekingTheSheet((SheetRefInfo)vcheckList.get(i));
			// The three nested ifs together mean: a plate style is present, its NotCompatible
			// value is set, and that value is true.
			if(!(null == SigDat.getPlateStyle()))
			if(SigDat.getPlateStyle().getNotCompatible() != null)
			if(SigDat.getPlateStyle().getNotCompatible().booleanValue())
				return true;
		}
		return false;
	}
//-----------------------------------------------------------------------------
	static List checkCreepCompatible(List vcheckList,SheetWorker worker,LayoutInfoS layout)
	{
		List vreturn = new ArrayList(); //エラー番号1,2,3…
		if(vcheckList.size() == 0) return vreturn;

		vcheckList = JdfConverter.changePartToRef(vcheckList);
		Integer[] tno = getNo(vcheckList); //1,2,3,…

		// The layout flags are parsed with Boolean.valueOf, so any text other than a
		// case-insensitive "true" reads as false. The initial creep must parse as a double.
		String pageScheme = layout.getPageDistributionScheme();
		boolean hasCover = Boolean.valueOf(layout.getHasCover()).booleanValue();
		boolean creep = Boolean.valueOf(layout.getCreep()).booleanValue();
		double min = Double.valueOf(layout.getInitialCreep()).doubleValue();

		// Holds the last group already checked under perfect binding, so only the first sheet of
		// each run of one group number is examined. Example: groups [1,1,2] check sheets 0 and 2.
		int sessionGroup = Integer.MAX_VALUE;
		for(int i=0; i<vcheckList.size(); i++)
		{
			SheetRefInfo SigRef = (SheetRefInfo)vcheckList.get(i);
			SheetInfo SigDat = worker.seekingTheSheet(SigRef);

			// Under a perfect layout with a cover, only sheet 0 takes this branch. Later sheets
			// fall through to the group settings.
			if(pageScheme.equalsIgnoreCase("Perfect") &&
					hasCover && creep && min != 0 && (i == 0))//表紙付きの先頭シート
			{
				if(!(null == SigDat.getPlateStyle()))
				if(SigDat.getPlateStyle().getNotCompatible() != null)
				if(SigDat.getPlateStyle().getNotCompatible().booleanValue())
					vreturn.add(tno[i]);
			}
			else if(pageScheme.equalsIgnoreCase("Saddle") && creep && min != 0)
			{
				if(!(null == SigDat.getPlateStyle()))
				if(SigDat.getPlateStyle().getNotCompatible() != null)
				if(SigDat.getPlateStyle().getNotCompatible().booleanValue())
					vreturn.add(tno[i]);
			}
			else
			if(SigRef.getGroupNum() != 0)//グループごとの設定
			{
				String _pageScheme = SigRef.getPageScheme();
				boolean _creep = Boolean.valueOf(SigRef.getCreep()).booleanValue();
				double _min = Double.valueOf(SigRef.getInitial()).doubleValue();
				// A perfect group is checked only where the group number changes, and only when
				// that group has creep with a non-zero initial value.
				if(_pageScheme.equalsIgnoreCase("Perfect") && _creep && _min != 0 && sessionGroup != SigRef.getGroupNum())
				{
					sessionGroup = SigRef.getGroupNum();
					if(!(null == SigDat.getPlateStyle()))
					if(SigDat.getPlateStyle().getNotCompatible() != null)
					if(SigDat.getPlateStyle().getNotCompatible().booleanValue())
						vreturn.add(tno[i]);
				}
				else if(_pageScheme.equalsIgnoreCase("Saddle") && _creep && _min != 0)
				{
					if(!(null == SigDat.getPlateStyle()))
					if(SigDat.getPlateStyle().getNotCompatible() != null)
					if(SigDat.getPlateStyle().getNotCompatible().booleanValue())
						vreturn.add(tno[i]);
				}
			}
		}
		return vreturn;
	}
	//戻り値 0=compatibleOkNumber, 1=noneOkNumber, 2=c4ErrorNumber
	static HashMap checkGeneral4OnSaving(List vcheckList,SheetWorker worker,LayoutInfoS layout)
	{
		HashMap hash = new HashMap();
		List compatibleOkNumber = new ArrayList();
		List noneOkNumber = new ArrayList();
		List c4ErrorNumber = new ArrayList();
		// An empty list returns a map with no keys. Otherwise all three keys are filled before
		// returning.
		if(vcheckList.size() == 0) return hash;

		vcheckList = JdfConverter.changePartToRef(vcheckList);
		Integer[] tno = getNo(vcheckList); //1,2,3,…

		// Perfect binding with a cover checks only the first sheet, and the cover flag is compared
		// without regard to case.
		if( layout.getPageDistributionScheme().equalsIgnoreCase("pe"+"r"+"f"+"e"+"c"+"t")
			&& layout.getHasCover().equalsIgnoreCase(new String("true")))
		{
			for(int i=0; i<1; i++) //先頭シートのみ
			{
				SheetRefInfo SigRef = (SheetRefInfo)vcheckList.get(i);
				SheetInfo SigDat = worker.seekingTheSheet(SigRef);
				int mergeIndex = SigRef.getMergeNum();
				// Remainder of the page count modulo 4. Example: a max ord of 15 gives 16 pages
				// and 0, while 13 gives 14 pages and 2.
				int inPageNum = (SigDat.getMaxOrd()+1)%4;
				try{// 次とマージでないかつ単独マージでない4の倍数
					// get(1) throws when the list has only one sheet. The catch then repeats the
					// test without comparing against the next sheet. Both outcomes add to
					// compatibleOkNumber, the first one only for grouped sheets, and noneOkNumber
					// stays empty here.
					if(mergeIndex != ((SheetRefInfo)vcheckList.get(1)).getMergeNum()
					&&(inPageNum == 0&& !SigRef.isSingleMerge()))
					{
						if(SigRef.getGroupNum() != 0)
							compatibleOkNumber.add(tno[i]);
					}
					else {compatibleOkNumber.add(tno[i]); break;}
				}catch(Exception e1){
					if(inPageNum == 0 && !SigRef.isSingleMerge())
					{
						if(SigRef.getGroupNum() != 0)
							compatibleOkNumber.add(tno[i]);
					}
					else {compatibleOkNumber.add(tno[i]); break;}
				}
			}
		}
		else if(layout.getPageDistributionScheme().equalsIgnoreCase("sadd"+"l"+"e"))
		{
			for(int i=0; i<vcheckList.size(); i++)
			{
				SheetRefInfo SigRef = (SheetRefInfo)vcheckList.get(i);
				SheetInfo SigDat = worker.seekingTheSheet(SigRef);
				// A manual merge is judged by the largest page count among its sheets. Example:
				// members with 8 and 6 pages give 8 and pass. Members with 6 and 10 pages give 10,
				// and since 10 % 4 is 2 every member is listed.
				if(SigRef.isMerge() && !SigRef.isAutomate()) //マージなら一括に検査
				{
					int[] atemp = getMergeRange(i,vcheckList,SigRef.getMergeNum());
					List btemp = new ArrayList(); //マージ範囲の添え字
					int maxH = 0;
					for(int j=atemp[0]; j<atemp[1]+1; j++)
					{
						btemp.add(new Integer(j));
						SheetInfo sig = worker.seekingTheSheet((SheetRefInfo)vcheckList.get(j));
						if(sig.getMaxOrd()+1 > maxH)
						{
							maxH = sig.getMaxOrd()+1;
						}
					}
					// Skips to the end of the merge so its sheets are not checked again one by
					// one.
					i = atemp[1]+0; //マージ範囲の最後へ進む
					if(maxH%4 != 0)
					{
						for(int j=0; j<btemp.size(); j++)
						{
							c4ErrorNumber.add(tno[((Integer)btemp.get(j)).intValue()]);
						}
					}
				} //マージ以外は単独で検査
				else
				{
				// A sheet outside a manual merge passes only when its own page count is a multiple
				// of 4.
				int pp = SigDat.getMaxOrd()+1;
				if(pp%4 != 0)
					c4ErrorNumber.add(tno[i]);
				}
			}
		}
		hash.put(new Integer(0),compatibleOkNumber);
		hash.put(new Integer(1),noneOkNumber);
		hash.put(new Integer(2),c4ErrorNumber);
		return hash;
	}
//-----------------------------------------------------------------------------
	//グループ内のシートを検査してhashのリストに追加する
	static HashMap checkGeneral4OnSavingInGroup(HashMap hash,List vcheckList,SheetWorker worker,LayoutInfoS layout)
	{
		// Expects a map holding lists under keys 0 to 2, such as the one checkGeneral4OnSaving
		// returns for a non-empty list. The lists are added to in place.
		List compatibleOkNumber = (List)(hash.get(new Integer(0)));
		List noneOkNumber = (List)(hash.get(new Integer(1)));
		List c4ErrorNumber = (List)(hash.get(new Integer(2)));

		if(vcheckList.size() == 0) return hash;
		vcheckList = JdfConverter.changePartToRef(vcheckList);
		Integer[] tno = getNo(vcheckList); //1,2,3,…

		for(int i=0; i<vcheckList.size(); i++)
		{
			SheetRefInfo SigRef = (SheetRefInfo)vcheckList.get(i);
			SheetInfo SigDat = worker.seekingTheSheet(SigRef);
			int groupIndex = SigRef.getGroupNum();
			// For the first entry, 256 stands in as the previous group number, so a grouped first
			// sheet counts as the start of a group.
			int beforeGroupIndex = 256; //先頭は前のグループなし
			if(i != 0) beforeGroupIndex=((SheetRefInfo)vcheckList.get(i-1)).getGroupNum();
			// Only the first sheet of each perfect-bound group is tested, that is, where the group
			// number differs from the previous entry.
			if(SigRef.getGroupNum() != 0 &&
				(groupIndex != beforeGroupIndex) &&
				(SigRef.getPageScheme().equalsIgnoreCase("pe"+"r"+"f"+"e"+"c"+"t")))
			{
				int mergeIndex = SigRef.getMergeNum();
				int inPageNum = (SigDat.getMaxOrd()+1)%4;

				try{// 次と同じマージ、4の倍数でない、または単独マージ
					// A sheet is listed in noneOkNumber when it shares a merge with the next
					// sheet, when its page count is not a multiple of 4, or when it is a single
					// merge. At the end of the list get(i+1) throws, and either branch of the
					// catch breaks out of the whole scan.
					if(mergeIndex == ((SheetRefInfo)vcheckList.get(i+1)).getMergeNum()
					|| inPageNum != 0 || SigRef.isSingleMerge())
					{
						noneOkNumber.add(tno[i]);
					}
				}catch(Exception e1){
					if(inPageNum == 0 && !SigRef.isSingleMerge())
					{break;}
					else {noneOkNumber.add(tno[i]); break;}
				}
			}
			else
			if(SigRef.getGroupNum() != 0 && SigRef.getPageScheme().equalsIgnoreCase("sadd"+"l"+"e"))
			{
				// Grouped saddle sheets use the same merge-range and multiple-of-4 rule as the
				// saddle layout check.
				if(SigRef.isMerge() && !SigRef.isAutomate()) //マージなら一括に検査
				{
					int[] atemp = getMergeRange(i,vcheckList,SigRef.getMergeNum());
					List btemp = new ArrayList(); //マージ範囲の添え字
					int maxH = 0;
					for(int j=atemp[0]; j<atemp[1]+1; j++)
					{
						btemp.add(new Integer(j));
						SheetInfo sig = worker.seekingTheSheet((SheetRefInfo)vcheckList.get(j));
						if(sig.getMaxOrd()+1 > maxH)
							maxH = sig.getMaxOrd()+1;
					}
					// Skips to the end of the merge range before the loop increment.
					i = atemp[1]+0; //マージ範囲の最後へ進む
					if(maxH%4 != 0)
					{
						for(int j=0; j<btemp.size(); j++)
							c4ErrorNumber.add(tno[((Integer)btemp.get(j)).intValue()]);
					}
				} //マージ以外は単独で検査
				else
				{
					int pp = SigDat.getMaxOrd()+1;
					if(pp%4 != 0)
						c4ErrorNumber.add(tno[i]);
				}
			}
		}
		hash.put(new Integer(0),compatibleOkNumber);
		hash.put(new Integer(1),noneOkNumber);
		hash.put(new Integer(2),c4ErrorNumber);
		return hash;
	}
//-----------------------------------------------------------------------------
	// vTargetindexは対象範囲の添え字
	static HashMap checkGeneral4OnGrouping(List vcheckList,SheetWorker worker,int[] vTargetindex,String pageScheme)
	{
		HashMap hash = new HashMap();
		// compatibleOkNumber is never filled here, so key 0 always maps to an empty list when the
		// list is non-empty.
		ArrayList compatibleOkNumber = new ArrayList();
		List noneOkNumber = new ArrayList();
		List c4ErrorNumber = new ArrayList();

		if(vcheckList.size() == 0) return hash;
		vcheckList = JdfConverter.changePartToRef(vcheckList);
		Integer[] tno = getNo(vcheckList); //1,2,3,…

		if(pageScheme.equalsIgnoreCase("pe"+"r"+"f"+"e"+"c"+"t"))
		{
			// Perfect binding tests only the first target index. The if holds whenever that index
			// is not past the last one.
			int i = vTargetindex[0];
			if( i < vTargetindex[vTargetindex.length-1] + 1)
			{
				SheetRefInfo SigRef = (SheetRefInfo)vcheckList.get(i);
				SheetInfo SigDat = worker.seekingTheSheet(SigRef);
				int mergeIndex = SigRef.getMergeNum();
				int inPageNum = (SigDat.getMaxOrd()+1)%4;
				// The same rule as in the group saving check. When there is no next sheet, the
				// catch lists the sheet only if its count is not a multiple of 4 or it is a single
				// merge.
				try{// 次と同じマージ、4の倍数でない、または単独マージ
					if(mergeIndex == ((SheetRefInfo)vcheckList.get(i+1)).getMergeNum()
					|| inPageNum != 0 || SigRef.isSingleMerge())
					{
						noneOkNumber.add(tno[i]);
					}
				}catch(Exception e1){
					if(inPageNum == 0 && !SigRef.isSingleMerge())
					{}
					else {noneOkNumber.add(tno[i]);}
				}
			}
		}
		else if(pageScheme.equalsIgnoreCase("sadd"+"l"+"e"))
		{
			// Saddle binding walks the whole span of target indexes, jumping over each manual
			// merge once it has been judged.
			for(int i=vTargetindex[0]; i < vTargetindex[vTargetindex.length-1]+1; i++)
			{
				SheetRefInfo SigRef = (SheetRefInfo)vcheckList.get(i);
				SheetInfo SigDat = worker.seekingTheSheet(SigRef);
				if(SigRef.isMerge() && !SigRef.isAutomate()) //マージなら一括に検査
				{
					int[] atemp = getMergeRange(i,vcheckList,SigRef.getMergeNum());
					List btemp = new ArrayList(); //マージ範囲の添え字
					int maxH = 0;
					for(int j=atemp[0]; j<atemp[1]+1; j++)
					{
						btemp.add(new Integer(j));
						SheetInfo sig = worker.seekingTheSheet((SheetRefInfo)vcheckList.get(j));
						if(sig.getMaxOrd()+1 > maxH)
							maxH = sig.getMaxOrd()+1;
					}
					i = atemp[1]+0; //マージ範囲の最後へ進む
					if(maxH%4 != 0)
					{
						for(int j=0; j<btemp.size(); j++)
							c4ErrorNumber.add(tno[((Integer)btemp.get(j)).intValue()]);
					}
				} //マージ以外は単独で検査
				else
				{
					int pp = SigDat.getMaxOrd()+1;
					if(pp%4 != 0)
						c4ErrorNumber.add(tno[i]);
				}
			}
		}
		hash.put(new Integer(0),compatibleOkNumber);
		hash.put(new Integer(1),noneOkNumber);
		hash.put(new Integer(2),c4ErrorNumber);
		return hash;
	}
//-----------------------------------------------------------------------------
	//各シートの番号(1から、SigNum分ずつ進む)
	public static Integer[] getNo(List vcheckList)
	{
		// Numbers advance by each entry's SigNum. Example: SigNum [1,3,1] gives [1,2,5]. Values of
		// 1 or less, including 0, advance by 1, and getSigNum must not be null.
		Integer[] tno = new Integer[vcheckList.size()];
		int index = 1;
		for(int k=0; k<vcheckList.size(); k++)
		{
			SheetRefInfo sigInfo = (SheetRefInfo)vcheckList.get(k);
			if( sigInfo.getSigNum().intValue() > 1)
			{
				tno[k] = new Integer(index);
				index = index + sigInfo.getSigNum().intValue();
			}
			else
			{
				tno[k] = new Integer(index);
				index++;
			}
		}
		return tno;
	}
//-----------------------------------------------------------------------------
	//同じページインデックスのトリムサイズが後続のシートで異なる場合false
	static boolean checkFreePageNoPageSize(List vjtoken) throws ImpException
	{
		LCPSheet sheet = null;
		// The last sheet is not a starting point, because each page cell is compared only with
		// later sheets.
		for(int i=0; i<vjtoken.size()-1; i++)
		{
			sheet = (LCPSheet)vjtoken.get(i);
			LCPSurface frontSurface = sheet.getFrontLCPSurface();
			LCPSurface backSurface = sheet.getBackLCPSurface();
			if(frontSurface != null)
			{
				ImposedPageCell[] icell = frontSurface.getImposedPageCell();
				for(int j=0; j<icell.length; j++ )
				{
					int pageIndex = icell[j].getPageIndex();
					double[] size = icell[j].getTrimSize();
					// The first mismatch is logged with its page index and trim size and ends the
					// check with false.
					if( ! isOKPageSize(vjtoken,pageIndex,size,i))
					{
						System.err.println("ButtonKeeper " +
											"PageIndex=\""+pageIndex+"\" "+
											"TrimSize=\""+size[0]+" "+size[1]+
											"\" ");
						return false;
					}
				}
			}
			if(backSurface != null)
			{
				ImposedPageCell[] icell = backSurface.getImposedPageCell();
				for(int j=0; j<icell.length; j++ )
				{
					int pageIndex = icell[j].getPageIndex();
					double[] size = icell[j].getTrimSize();
					if( ! isOKPageSize(vjtoken,pageIndex,size,i))
					{
						System.err.println("ButtonKeeper " +
											"PageIndex=\""+pageIndex+"\" "+
											"TrimSize=\""+size[0]+" "+size[1]+
											"\" ");
						return false;
					}
				}
			}
		}
		return true;
	}
//-----------------------------------------------------------------------------
	//"checkFreePageNoPageSize"の中で
	//num以降で最初に見つかった同じページのサイズが一致すればtrue
	private static boolean isOKPageSize(List vfiles,int pageIndex,double[] size,int num)
	{
		// Only the first later cell with the same page index decides the result, and the sizes
		// must match exactly as doubles. If no later sheet holds the page, the result is true.
		// Sheets without the page are skipped.
		for(int j=num+1; j<vfiles.size(); j++)
		{
			JdfLCPSheet p_LCPSheet = (JdfLCPSheet)vfiles.get(j);
			LCPSurface frontSurface = p_LCPSheet.getFrontLCPSurface();
			LCPSurface backSurface = p_LCPSheet.getBackLCPSurface();
			if(frontSurface != null)
			{
				ImposedPageCell[] icell = frontSurface.getImposedPageCell();
				for(int k=0; k<icell.length; k++ )
				{
					int page = icell[k].getPageIndex();
					double[] pageSize = icell[k].getTrimSize();
					if(page == pageIndex)
					{
						if(pageSize[0]==size[0] && pageSize[1]==size[1])
							return true;
								else
								{
									System.err.println("ButtonKeeper " +
														"PageIndex=\""+page+"\" "+
														"TrimSize=\""+pageSize[0]+" "+pageSize[1]+
														"\" ");
									return false;
								}
					}
				}
			}
			if(backSurface != null)
			{
				ImposedPageCell[] icell = backSurface.getImposedPageCell();
				for(int k=0; k<icell.length; k++ )
				{
					int page = icell[k].getPageIndex();
					double[] pageSize = icell[k].getTrimSize();
					if(page == pageIndex)
					{
						if(pageSize[0]==size[0] && pageSize[1]==size[1])
								return true;
								else
								{
									System.err.println("ButtonKeeper " +
														"PageIndex=\""+page+"\" "+
														"TrimSize=\""+pageSize[0]+" "+pageSize[1]+
														"\" ");
									return false;
								}
					}
				}
			}
		}
		return true;
	}
//-----------------------------------------------------------------------------
	//ページ番号が総ページ数を超える、または欠けている場合false
	static boolean checkFreeTotalPagePageNo(List vjtoken,int total) throws ImpException
	{
		//ページの要素を作る
		if(total < 1) return false;
		// Page indexes are 0-based slots in this array. Duplicates simply set the same slot again.
		String[] noArray = new String[total];
		LCPSheet sheet = null;
		for(int i=0; i<vjtoken.size(); i++)
		{
			//面付けシート表と裏
			sheet = (LCPSheet)vjtoken.get(i);
			LCPSurface frontSurface = sheet.getFrontLCPSurface();
			LCPSurface backSurface = sheet.getBackLCPSurface();
			if(frontSurface != null)
			{
				ImposedPageCell[] icell = frontSurface.getImposedPageCell();
				for(int j=0; j<icell.length; j++ )
				{//ページ番号について
					int pageIndex = icell[j].getPageIndex();
					try{
						// An index of total or more, or a negative index, throws
						// ArrayIndexOutOfBoundsException, which is caught and turned into false.
						// Example: with total 4, page 4 fails.
						noArray[pageIndex] = "";
					}catch(Exception e1){
						System.err.println("ButtonKeeper " +
							"PageIndex > TotalPage");
						return false;
					}
				}
			}
			if(backSurface != null)
			{
				ImposedPageCell[] icell = backSurface.getImposedPageCell();
				for(int j=0; j<icell.length; j++ )
				{
					int pageIndex = icell[j].getPageIndex();
					try{
						noArray[pageIndex] = "";
					}catch(Exception e1){
						System.err.println("ButtonKeeper " +
							"PageIndex > TotalPage");
						return false;
					}
				}
			}
		}// 歯抜け
		// Any slot left null means a page is missing. Example: with total 4, pages 0, 1 and 3 fail
		// at slot 2.
		for(int i=0; i<noArray.length; i++ )
			if(noArray[i] == null)
			{
				System.err.println("ButtonKeeper " +
						"PageIndex < TotalPage");
				return false;
			}
		return true;
	}
//-----------------------------------------------------------------------------
	// マージに含まれているページ数は異なってはいけない
	static boolean checkSameMaxPageAtMerge(List vcheckList,int[] vselected,SheetWorker worker)
	{
		// Fewer than two selected sheets, or an empty list, pass without any check.
		if(vcheckList.size() == 0 || vselected.length < 2) return true;
		vcheckList = JdfConverter.changePartToRef(vcheckList);
		// Sorts the caller's array in place so that the span below runs upward.
		Arrays.sort(vselected); //小さい順

		if(vcheckList.size() < 2) return true;

		// The max ord of the lowest selected sheet is the reference value.
		int returnMaxPage = worker.seekingTheSheet((SheetRefInfo)vcheckList.get(vselected[0])).getMaxOrd();
		// Every index from the second selected one to the last is compared, including indexes that
		// were not selected. Example: selected {2,3,5} compares sheets 3, 4 and 5 with sheet 2.
		for(int i = vselected[1]; i<vselected[vselected.length-1]+1; i++)
		{
			SheetInfo sigInfo = worker.seekingTheSheet((SheetRefInfo)vcheckList.get(i));
			if( returnMaxPage != sigInfo.getMaxOrd())
				return false;
		}
		return true;
	}
//-----------------------------------------------------------------------------
	// 異なったシートを選択しているときfalse
	static boolean checkSelectedSameSig(List vcheckList,int[] vselected,SheetWorker worker)
	{
		if(vcheckList.size() == 0 || vselected.length < 2) return true;
		vcheckList = JdfConverter.changePartToRef(vcheckList);
		Arrays.sort(vselected); //小さい順

		if(vcheckList.size() < 2) return true;

		// Unlike checkSameMaxPageAtMerge, only the selected indexes are compared, against the
		// first selected sheet's ID.
		String id = worker.seekingTheSheet((SheetRefInfo)vcheckList.get(vselected[0])).getID();
		for(int i=1; i<vselected.length; i++)
		{
			SheetInfo sigInfo = worker.seekingTheSheet((SheetRefInfo)vcheckList.get(vselected[i]));
			// The comparison allows for null. Two null IDs count as the same sheet, and a null
			// paired with a non-null ID does not.
			if( id == null ? sigInfo.getID() != null : !id.equals(sigInfo.getID()))
				return false;
		}
		return true;
	}
}
