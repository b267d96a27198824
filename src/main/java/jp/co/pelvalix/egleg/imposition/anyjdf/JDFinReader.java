/*
 * Loads an imposition JDF file into a JDF object tree, resolves the file references and surface
 * coordinates inside it, and rewrites that tree into an output imposition JDF. read must run
 * first, because every later step edits the tree it stores in jdf_ in place and returns that same
 * object. A prepare step turns relative URLs into file: URLs against a job folder and shifts every
 * box and CTM on a surface so that the surface's finished box starts at 0 0. toImpositionJDF then
 * renumbers the document and marks run lists, merges exposure dot gain files through JNIDsapiEx,
 * converts separation names, and adds plate, basic and divided copies of the first layout before
 * it normalizes every number. The other public methods list the document files and classify
 * content objects from the same tree.
 */
package jp.co.pelvalix.egleg.imposition.anyjdf;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import jp.co.pelvalix.egleg.imposition.anyjdf.jni.JNIDsapiEx;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.Color;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ColorPool;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ColorPoolLink;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ColorantControl;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ColorantControlLink;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ColorantOrder;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ColorantParams;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ContentObject;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.FileSpec;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.IPlacedObject;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.JDF;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.Layout;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.LayoutElement;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.LayoutLink;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.Media;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ResourceLinkPool;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ResourcePool;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RunList;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.RunListLink;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrBottlingInfo;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrExposureControl;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrExposureControlPool;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrFinishedFrame;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrMacroExpansionParams;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrMacroExpansionParamsLink;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrOffsetControl;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrOffsetControlPool;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPaperFrame;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPlateFrame;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrPlateInfo;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrProcessParamPool;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrRipInformation;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrRipInformationLink;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrFileSpec;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrMedia;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrScrTransferCurvePool;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrSeparationFiles;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.ScrThumbnailFile;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SeparationSpec;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.Sheet;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.Signature;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.Surface;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.SurfaceChoice;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.TransferCurvePool;
import jp.co.pelvalix.egleg.imposition.anyjdf.rlx.TransferCurveSet;
import jp.co.pelvalix.egleg.imposition.util.xml.ParseXMLException;
import jp.co.pelvalix.swc.util.URLDecorder;

/**
 * Each instance holds one parsed document. Apart from setFileExistsCheck, every method other than
 * read works on jdf_ as earlier calls left it, so read has to come before any of them.
 */
public class JDFinReader {

	/**
	 * Set by read and then modified in place by prepare, setOverPrint and toImpositionJDF. Each of
	 * these hands back this same object, so callers holding an earlier reference see later changes
	 * too.
	 */
	private JDF jdf_;
	/**
	 * Kept from read for two later uses: prepareForFW takes its parent folder, and toImpositionJDF
	 * uses its path as the base name for merged dot gain files.
	 */
	private File jdfFile_;
	
	/**
	 * When true, getDocumentRunListFileList throws for a document file that does not exist. When
	 * false, it returns File entries for missing paths as well.
	 */
	private boolean existsFlag_ = true;

  public void setFileExistsCheck( boolean flag ) {
		existsFlag_ = flag;
	}

	/**
	 * jdfFile_ is stored before parsing, so it stays set even when parsing fails. Any exception is
	 * printed and replaced by a JDFParseException that carries only message text. A
	 * ParseXMLException also contributes its XML message.
	 */
	public JDF read( File jdfFile ) throws JDFParseException {
		jdfFile_ = jdfFile;
		try {
			JDFAdjuster adjuster = new JDFAdjuster( jdfFile_ );
			// The adjuster runs adjust, then checkInvalidParameter, then toJDF on the same
			// instance, and the tree from toJDF becomes jdf_.
			adjuster.adjust();
			adjuster.checkInvalidParameter();
			jdf_ = adjuster.toJDF();
		} catch (ParseXMLException pe ) {
			pe.printStackTrace();
			throw new JDFParseException("Failed to parse. " + jdfFile.toString() + " " + pe.getXMLMessage() );	
		} catch (Exception e ) {
			e.printStackTrace();
			throw new JDFParseException("Failed to parse. " + jdfFile.toString() );	
		}
		
		return jdf_;
	}
	
	/**
	 * Wraps the path in a File and parses it the same way as read(File).
	 */
	public JDF read( String path ) throws JDFParseException {
		return read( new File( path ) );	
	}
	
	/**
	 * Builds the job folder as rootFolderPath plus the decoded concatenation of the job folder URL
	 * and the signature folder URL. rootFolderPath itself is not decoded. For example, root
	 * "C:/jobs" with "/J1" and "/S1" gives "C:/jobs/J1/S1". If that folder is missing, the decoded
	 * parent folder URL replaces the root. When neither folder exists, the method throws before
	 * changing anything.
	 */
	public JDF prepare( String rootFolderPath ) throws JDFParseException {
		
		String folderPathURL    = jdf_.getScrIJobFolderPathURL();
		String sigFolderPathURL = jdf_.getScrSigFolderPathURL();
		String sigFolderPath = _decodeURL( folderPathURL + sigFolderPathURL );

		String jobFolderPath = rootFolderPath + sigFolderPath;
		if ( !new File( jobFolderPath ).exists() ) {
			System.out.println("Not exists: " + jobFolderPath );
			String parentFolderPathURL = jdf_.getScrParentFolderPathURL();
			String altJobFolderPath = _decodeURL( parentFolderPathURL ) + sigFolderPath;			
			if ( !_newFileInstance( altJobFolderPath ).exists() ) {
				System.out.println("Not exists: " + altJobFolderPath );
				throw new JDFParseException("Not Found JDF-JOB." 
                                    + jobFolderPath + " & " + altJobFolderPath );				
			}
			// From here on, all relative references are resolved against the alternate folder.
			jobFolderPath = altJobFolderPath; 
		}			


		_prepare( jobFolderPath );
		return jdf_;
	}
	
	/**
	 * Concatenates the parent, job and signature folder URLs and decodes them in one call. Unlike
	 * prepare(String), it does not check that the folder exists.
	 */
	public JDF prepare() throws JDFParseException {
		String parentFolderPathURL = jdf_.getScrParentFolderPathURL();
		String folderPathURL    = jdf_.getScrIJobFolderPathURL();
		String sigFolderPathURL = jdf_.getScrSigFolderPathURL();
		String filePath = _decodeURL( parentFolderPathURL + folderPathURL + sigFolderPathURL );	
		_prepare( filePath );
		return jdf_;
	}
	
	/**
	 * Resolves references against the folder that holds the JDF file that was read, written with
	 * backslashes by _parentRootFolder.
	 */
	public JDF prepareForFW() throws JDFParseException {
		_prepare( _parentRootFolder( jdfFile_ ) );
		return jdf_;
	}
	
	/**
	 * File paths are resolved first, then each layout is handled: native CTMs are copied into CTM
	 * before the offset pass. If the order were reversed, the offset pass would shift a CTM that
	 * _convertMarksCTM then overwrites with the unshifted native value.
	 */
	private void _prepare( String folderPath ) throws JDFParseException {
		ResourcePool resourcePool = jdf_.getResourcePool();
		_toAbsolutePathInRunList( folderPath, resourcePool.getRunList() );		
		_toAbsolutePathInProcessParamPool( folderPath, resourcePool.getScrProcessParamPool() );
		
    // Both conversions run on every layout in the pool, not only the first.
    Layout[] layouts = resourcePool.getLayout();
    for ( int i=0; i < layouts.length; i++ ) {
	   _convertMarksCTM( layouts[i] );
	   _convertOffset ( layouts[i] );	
    }
	}
	
	/**
	 * For every placed object that carries a ScrNativeCTM, that value replaces CTM and is then
	 * cleared, so the pass is a no-op if run again. The cast expects every SurfaceChoice to hold
	 * an IPlacedObject; anything else throws ClassCastException.
	 */
	private void _convertMarksCTM( Layout layout ) {
    Signature[] sigs = layout.getSignature();
    for ( int i=0; i < sigs.length; i++ ) {
    	   Sheet[] sheets = sigs[i].getSheet();
    	   for ( int j=0; j < sheets.length; j++ ) {
    	   	  Surface[] surfaces = sheets[j].getSurface();
    	   	  for ( int k=0; k < surfaces.length; k++ ) {
    	   	 	  SurfaceChoice[] sfcChoices = surfaces[k].getSurfaceChoice();
    	   	 	  for ( int m=0; m < sfcChoices.length; m++ ) {
    	   	 	  	  IPlacedObject placedObj = ( IPlacedObject )sfcChoices[m].getSurface();  	   	 	  	  
    	   	 	  	  String nativeCTM = placedObj.getScrNativeCTM();
    	   	 	  	  if ( null != nativeCTM ) {
    	   	 	  	  	placedObj.setCTM( nativeCTM );
    	   	 	  	    placedObj.setScrNativeCTM( null );
    	   	 	  	  }
    	   	 	  }	
    	   	  }
    	   }
    }
	}
	
	/**
	 * Takes each surface's ScrFinishedBox as its origin and shifts the surface's bleed box,
	 * placed-object CTMs, clip, trim and creep boxes, plate box and paper box so that this origin
	 * becomes 0 0. Film transfer curve CTMs move the opposite way. The surface contents box
	 * becomes the finished box's size placed at 0 0.
	 */
	private void _convertOffset( Layout layout ) {
    ScrScrTransferCurvePool scrTransferPool = layout.getScrScrTransferCurvePool();
    Signature[] sigs = layout.getSignature();
    ScrScrTransferCurvePool[] scrTransfers = scrTransferPool.getScrScrTransferCurvePool();
    
    for ( int i=0; i < sigs.length; i++ ) {
    	Sheet[] sheets = sigs[i].getSheet();
		// The transfer curve pool is matched by position: child i belongs to signature i, its
		// child j to sheet j, and its child k to side k. A pool with fewer children than the
		// layout throws ArrayIndexOutOfBoundsException.
		ScrScrTransferCurvePool[] scrSheetTransfers = scrTransfers[i].getScrScrTransferCurvePool();
		
    	for ( int j=0; j < sheets.length; j++ ) {
    	   	Surface[] surfaces = sheets[j].getSurface();
			ScrScrTransferCurvePool[] scrSideTransfers = scrSheetTransfers[j].getScrScrTransferCurvePool();
			for ( int k=0; k < surfaces.length; k++ ) {

				String surfaceBleedBoxStr = surfaces[k].getScrFinishedBox();
				// The finished box is cleared on the surface right after it is read, and the local
				// copy drives every conversion below. For example, "10 20 110 220" gives a
				// contents box of "0.0 0.0 100.0 200.0" and an offset of 10, 20.
				surfaces[k].setScrFinishedBox( null );
				// Surface@box
				surfaces[k].setSurfaceContentsBox( _convertSurfaceContentsBox( surfaceBleedBoxStr ) );

				// Surface@bleedBox
				String bleedBoxStr = surfaces[k].getScrBleedBox();
				// With that offset of 10, 20, a bleed box of "5 15 115 225" becomes "-5.0 -5.0
				// 105.0 205.0".
				surfaces[k].setScrBleedBox( _convertBoxOffset( surfaceBleedBoxStr, bleedBoxStr ) );
  	   	 
				// PlacedObject
				SurfaceChoice[] sfcChoices = surfaces[k].getSurfaceChoice();
				for ( int m=0; m < sfcChoices.length; m++ ) {
					IPlacedObject placedObj = ( IPlacedObject ) sfcChoices[m].getSurface(); 
					// Only the translation entries of the CTM change. With offset 10, 20, "1 0 0 1
					// 50 60" becomes "1.0 0.0 0.0 1.0 40.0 40.0".
					placedObj.setCTM( _convertPlacedObjectCTM( surfaceBleedBoxStr, placedObj.getCTM() ) ); 	   	 	  	  
					placedObj.setClipBox( _convertBoxOffset( surfaceBleedBoxStr, placedObj.getClipBox() ) );
					// Unlike the creep box, the clip and trim boxes are converted without a null
					// check, so every placed object has to carry both of them.
					placedObj.setScrTrimBox( _convertBoxOffset( surfaceBleedBoxStr, placedObj.getScrTrimBox() ) );
					String creepBox = placedObj.getScrCreepBox();
					if ( null != creepBox ) {
						placedObj.setScrCreepBox( _convertBoxOffset( surfaceBleedBoxStr, creepBox ) );
					}
				}	
				// Surface@ScrPlateFrame
				ScrPlateFrame  plateFrame = surfaces[k].getScrPlateFrame();
				if ( null != plateFrame ) {
					plateFrame.setScrPlateBox(
							_convertBoxOffset( surfaceBleedBoxStr, plateFrame.getScrPlateBox() ) );
				}
					
				// Surface@ScrPaperFrame
				ScrPaperFrame paperFrame = surfaces[k].getScrPaperFrame();
				if (null != paperFrame ) {
					paperFrame.setScrPaperBox( 
							_convertBoxOffset( surfaceBleedBoxStr, paperFrame.getScrPaperBox() ) );	
				}
  	   	 			
  	   	// ScrTransferCurvePool Film
				TransferCurveSet[] transfers = scrSideTransfers[k].getTransferCurveSet();
				for ( int m=0; m < transfers.length; m++ ) {
					String name = transfers[m].getName();
					if ( "Film".equals( name ) ) {
						String ctm = transfers[m].getCTM();						
						transfers[m].setCTM( _convertTransferCurveSetFilmCTM( surfaceBleedBoxStr , ctm ) );
					}					
				}
  	   	 	     	   	 
	  	   	  		
  	   	}
  	   	// The sheet takes the contents box of its first surface, so each sheet needs at least one
  	   	// surface.
  	   	sheets[j].setSurfaceContentsBox( surfaces[0].getSurfaceContentsBox() );
  	   }
    }
	}
	
	/**
	 * Subtracts the x offset from entries 0 and 2 and the y offset from entries 1 and 3 of a
	 * four-number box. Only the first two numbers of offsetBox are used. The result is written by
	 * _toString, so "5" comes back as "5.0".
	 */
	private String _convertBoxOffset( String offsetBox,  String box ) {
		double[] offsetBoxDoubules = _toDoubleArray( offsetBox );
		double xOffset = offsetBoxDoubules[0];
	  double yOffset = offsetBoxDoubules[1];
	  
	  double[] boxDoubules = _toDoubleArray( box );
	  boxDoubules[0] -= xOffset;
	  boxDoubules[1] -= yOffset;
	  boxDoubules[2] -= xOffset;
	  boxDoubules[3] -= yOffset;
	  return _toString( boxDoubules );
	}	
	
	/**
	 * A CTM string holds six numbers, and only entries 4 and 5, the translation, are changed.
	 * Entries 0 to 3 pass through unchanged apart from being reformatted as doubles.
	 */
	private String _convertPlacedObjectCTM( String offsetBox, String ctm ) {
		double[] offsetBoxDoubules = _toDoubleArray( offsetBox );
		double xOffset = offsetBoxDoubules[0];
	  double yOffset = offsetBoxDoubules[1];
	  
	  double[] ctmDoubules = _toDoubleArray( ctm );
	  ctmDoubules[4] -= xOffset;
	  ctmDoubules[5] -= yOffset;
	  return _toString( ctmDoubules );
	}
	
	/**
	 * Mirrors _convertPlacedObjectCTM with addition. With offset 10, 20, "1 0 0 1 0 0" becomes
	 * "1.0 0.0 0.0 1.0 10.0 20.0".
	 */
	private String _convertTransferCurveSetFilmCTM( String offsetBox, String ctm ) {
		double[] offsetBoxDoubules = _toDoubleArray( offsetBox );
		double xOffset = offsetBoxDoubules[0];
	  double yOffset = offsetBoxDoubules[1];
	  
	  double[] ctmDoubules = _toDoubleArray( ctm );
	  ctmDoubules[4] += xOffset;
	  ctmDoubules[5] += yOffset;
	  return _toString( ctmDoubules );
	}
	
	/**
	 * Keeps only the width and height of the box. For example, "10 20 110 220" becomes "0.0 0.0
	 * 100.0 200.0". The input must hold at least four numbers.
	 */
	private String _convertSurfaceContentsBox( String scrBleedBox ) {
	
	  double[] bleedBoxDoubles = _toDoubleArray( scrBleedBox );
	  double[] boxDoubles = new double[4];
	  boxDoubles[0] = 0.0;
	  boxDoubles[1] = 0.0;
	  boxDoubles[2] = bleedBoxDoubles[2] - bleedBoxDoubles[0];
	  boxDoubles[3] = bleedBoxDoubles[3] - bleedBoxDoubles[1];
	  return _toString( boxDoubles );
	}

	/**
	 * Splits on StringTokenizer's default whitespace delimiters and parses each token as a Double.
	 * An empty string gives an empty array, a non-numeric token throws NumberFormatException, and
	 * a null string throws NullPointerException.
	 */
	private double[] _toDoubleArray( String str ) {
	   StringTokenizer st = new StringTokenizer( str );
	   List list = new ArrayList();
	   
	   while ( st.hasMoreTokens() ) {
	   	   String token = st.nextToken();
	   	   list.add( new Double( token ) );
	   }
	   
	   Double[] doubleObjects = ( Double[] )list.toArray( new Double[ list.size() ] );
	   double[] doubles = new double[ doubleObjects.length ];
	   for ( int i=0; i < doubles.length; i++ ) {
	    	doubles[i] = doubleObjects[i].doubleValue(); 
	   }
	   
	   return doubles;
	}
  
  /**
   * Joins the values with single spaces using Java's double-to-string form. So 100 becomes
   * "100.0", and very small or very large values can appear as "1.0E-4". _formatCoordinate later
   * rewrites all of these into plain decimals.
   */
  private String _toString( double[] values ) {
  	String result = "";
	  for ( int i=0; i < values.length; i++ ) {
	  	if ( 0 == i ) {
	  	    result += values[i];
		} else {
	  	    result += " " + values[i];
	   	}
	  }
	  return result;	  	
  }
	
	/**
	 * Returns the JDF file's parent directory with every forward slash turned into a backslash.
	 */
	private String _parentRootFolder( File jdfFile ) {
		return jdfFile.getParent().replace( '/', '\\' );
	}
	
	/**
	 * For each leaf of every run list, resolves the FileSpec URL against folderPath. A non-empty
	 * ScrOrgURL takes precedence over the URL and is then cleared. Separation and thumbnail file
	 * URLs are resolved as well. The ScrScrFileSpec keeps its resolved value in ScrOrgURL, where
	 * _convertScrScrFileSpec picks it up later. The leaf's LayoutElement must not be null.
	 */
	private void _toAbsolutePathInRunList( String folderPath, RunList[] runLists ) throws JDFParseException {
	
		for ( int i=0; i < runLists.length; i++ ) {
			
			RunList[] runListElems = runLists[i].getRunList();
			
			for ( int j=0; j < runListElems.length; j++ ) {
				// LayoutElement
				LayoutElement layoutElem = runListElems[j].getLayoutElement();
				
				// FileSpec
				FileSpec fileSpec = layoutElem.getFileSpec();
				
				if ( null != fileSpec ) {
					String orgURL = fileSpec.getScrOrgURL();
					String url = "";					
					
					if ( null != orgURL && !"".equals( orgURL ) ) {
						url = _convertPath( folderPath, _decodeURL( orgURL ) );
						fileSpec.setScrOrgURL( null );
					}
					
					// An empty url here means no ScrOrgURL was present, so the existing URL is the
					// one that gets resolved.
					if ( "".equals( url ) ) {
						fileSpec.setURL( _convertPath( folderPath, _decodeURL( fileSpec.getURL() ) ) );
					} else {
						fileSpec.setURL( url );
					}
					
					// ScrSeparationFiles
					ScrSeparationFiles separationFilesElem = fileSpec.getScrSeparationFiles();
					if ( null != separationFilesElem ) {
						FileSpec[] separationFileSpecs = separationFilesElem.getFileSpec();
						for ( int k=0; k < separationFileSpecs.length; k++ ) {
							String separationURL = _convertPath( folderPath, _decodeURL( separationFileSpecs[k].getURL() ) );
							separationFileSpecs[k].setURL( separationURL );
						}
					}
					
					// ScrThumbnailFile
					ScrThumbnailFile thumbnailFileElem = fileSpec.getScrThumbnailFile();
					if ( null != thumbnailFileElem ) {
						FileSpec[] thumnailFileSpecs = thumbnailFileElem.getFileSpec();
						for ( int k=0; k < thumnailFileSpecs.length; k++ ) {
							String thumbnailURL = _convertPath( folderPath, _decodeURL( thumnailFileSpecs[k].getURL() ) );
							thumnailFileSpecs[k].setURL( thumbnailURL );
						}
					}				
				}
				
				// ScrScrFileSpec
				ScrScrFileSpec scrfileSpec = layoutElem.getScrScrFileSpec();
				if ( null != scrfileSpec ) {
					scrfileSpec.setScrOrgURL( _convertPath( folderPath, _decodeURL( scrfileSpec.getScrOrgURL() ) ) );
				}
				
			}
			
		}
	}
	
	/**
	 * Returns quietly when the pool or its RIP information is missing. The RIP directory is
	 * resolved to an absolute file: URL, while the RIP FileSpec URLs are only decoded, not
	 * resolved.
	 */
	private void _toAbsolutePathInProcessParamPool( String folderPath, ScrProcessParamPool paramPool ) throws JDFParseException {
		if ( null == paramPool ) {
			return;
		}
		
		ScrRipInformation ripInfo = paramPool.getScrRipInformation();
		if ( null == ripInfo ) {
			return;
		}
				
		ripInfo.setDirectory( _convertPath( folderPath, _decodeURL( ripInfo.getDirectory() ) ) );
		FileSpec[] fileSpecs = ripInfo.getFileSpec();

		for ( int i=0; i < fileSpecs.length; i++ ) {
			String urlStr = fileSpecs[i].getURL();
			fileSpecs[i].setURL( _decodeURL( urlStr ) );
		}
	}
	
	private String _convertPath( String parentDirectory, String filePath ) throws JDFParseException {
		String tmpParentDirectory = parentDirectory;
		if ( parentDirectory.startsWith( "." ) ) {
			int idx = "." .length();
			tmpParentDirectory = parentDirectory.substring( idx );
		}
		String tmpFilePath = filePath;
		if ( filePath.startsWith( "." ) ) {
			int idx = "." .length();
			tmpFilePath = filePath.substring( idx );
		}
		
    String minToPathStr = null;
    String propPath = null;	
    // This test uses the unstripped filePath, so a reference that is already a file: URL is kept
    // as is and the parent folder is ignored.
    if ( filePath.startsWith( "file:" ) ) {
    	propPath = filePath;
	} else {
		propPath = tmpParentDirectory.replace( '\\', '/' ) + tmpFilePath;  
	}
    
    // UNC paths keep backslashes, local paths use forward slashes
    String filePathBackslash = "";
    if ( propPath.startsWith( "file://" ) ) {
    	minToPathStr = "file://";
	    // Because of the startsWith check, indexOf returns 0 here, so the substring simply drops
	    // the prefix.
	    int idx = propPath.indexOf( minToPathStr );
	    String hostName = propPath.substring( idx + minToPathStr.length() );
    	filePathBackslash = "file://" + hostName.replace( '/', '\\' );
    } else if ( propPath.startsWith( "//" ) ) {
    	filePathBackslash = "file://" + propPath.replace( '/', '\\' );
	} else if ( propPath.startsWith( "file:/" ) ) {
		minToPathStr = "file:/";
		int idx = propPath.indexOf( minToPathStr );
		int len = minToPathStr.length();
		String filePathStr = propPath.substring( idx + len );
		// Local file:/ URLs keep forward slashes, and any backslashes after the prefix are turned
		// into slashes.
		filePathBackslash = "file:/" + filePathStr.replace( '\\', '/' );
	} else {
    	// Any other path is treated as local: it gets the file:/ prefix and only forward slashes.
    	filePathBackslash = "file:/" + propPath.replace( '\\', '/' );
	}
    
    _newFileInstance( filePathBackslash );
    
    return filePathBackslash;
	}
	
	/**
	 * Delegates to URLDecorder.decode. The only checked failure, UnsupportedEncodingException, is
	 * turned into a JDFParseException that names the input.
	 */
	private String _decodeURL( String urlPath ) throws JDFParseException {
		try {
			return URLDecorder.decode( urlPath );
		} catch ( UnsupportedEncodingException uex ) {
			throw new JDFParseException("Failed to decoded. " + urlPath );
		}
	}
	
	/**
	 * Converts jdf_ through toImpositionJDF and then writes it to path. jdf_ keeps the converted
	 * form afterwards, so a second call would convert an already converted tree.
	 */
	public void writeImpositionJDF( String path,  boolean isPermission ) throws Exception {
		JDF jdf = toImpositionJDF( isPermission );
		// The stream is encoded as UTF-8 to match the XML declaration printed on the next line.
		PrintWriter out = new PrintWriter( new BufferedWriter( new OutputStreamWriter( new FileOutputStream( path ), "UTF-8" ) ) );
		out.println( "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" );
		jdf.makeTextElement( out );
		out.flush(); out.close();
	}
	
  
  /**
   * Looks only at the first layout. Every placed object gets ScrIsOverPrint: "false" for content
   * objects and "true" for all other kinds.
   */
  public void setOverPrint() {
  	ResourcePool resourcePool = jdf_.getResourcePool();
  	Layout[] layouts = resourcePool.getLayout();
  	Signature[] signatures = layouts[0].getSignature();
	for ( int i=0; i<signatures.length; i++ ) {
		Sheet[] sheets = signatures[i].getSheet();
		for ( int j=0;j<sheets.length; j++ ) {	
			Surface[] surfaces = sheets[j].getSurface();
			for ( int k=0;k<surfaces.length;k++) {
	   		    SurfaceChoice[] sfcChoices = surfaces[k].getSurfaceChoice();
	   		    _setScrIsOrverPrint( sfcChoices );
    		}
  	    }
  	}		
  }
  
  /**
   * The choice rests only on whether the object is a ContentObject.
   */
  private void _setScrIsOrverPrint( SurfaceChoice[] sfcChoices ) {
	for ( int i=0; i<sfcChoices.length;i++) {
		IPlacedObject placedObj = ( IPlacedObject ) sfcChoices[i].getSurface();
		if (placedObj instanceof ContentObject ) {
			placedObj.setScrIsOverPrint( "false" );
		} else {
			placedObj.setScrIsOverPrint( "true" );
		}
	}  	
  }

	/**
	 * Renames separations in four places through _convertPlateName: the colorant control
	 * separation specs, the colors in the color pool, the separation specs on document run list
	 * leaves, and the offset controls of placed objects in the first layout. In each place, an
	 * entry is dropped when ReserveNameTable reports its original name, not the converted one, as
	 * a registration name. The order of the kept entries is preserved.
	 */
	private void _convertSeparationName() throws JDFParseException {
		
		ResourcePool resourcePool = jdf_.getResourcePool();
		// ColorantControl@SeparationSpec
		ColorantControl[] colorantControl = resourcePool.getColorantControl().getColorantControl();
		for ( int i=0; i<colorantControl.length; i++ ) {
			ColorantControl[] sides = colorantControl[i].getColorantControl();
		    for ( int j=0; j<sides.length; j++ ) {
		    	ColorantControl[] surfaces = sides[j].getColorantControl();
		    	for ( int k=0; k<surfaces.length; k++ ) {
		    		ColorantParams colorantParams = surfaces[k].getColorantParams();
		    		SeparationSpec[] sepSpecs = colorantParams.getSeparationSpec();
		    		List resultSpecList = new ArrayList();
		    		for ( int l=0; l<sepSpecs.length; l++ ) {
		    			String plateName = sepSpecs[l].getName();
			    		sepSpecs[l].setName( _convertPlateName( plateName ) );
			    		if ( !ReserveNameTable.getInstance().isRegistration( plateName ) ) {
			    			resultSpecList.add( sepSpecs[l] );
			    		}
			    	}
			    	// The filtered list replaces the original array, so registration entries
			    	// disappear from the output while their renamed objects are discarded.
			    	colorantParams.setSeparationSpec(
			    	    ( SeparationSpec[]) resultSpecList.toArray( new SeparationSpec[0] ) );
		    	}
		    }
	   }
	   
	   // Color@name
	   ColorPool colorPool = resourcePool.getColorPool();
	   Color[] colors = colorPool.getColor();
	   List resultColorList = new ArrayList();
	   for ( int i=0; i<colors.length; i++ ) {
	   	   String name = colors[i].getName();
	   	   colors[i].setName( _convertPlateName( name ) );
	   	   if ( !ReserveNameTable.getInstance().isRegistration( name ) ) {	   	   
		   	   resultColorList.add( colors[i] );
		   	 }	   	   
		}
		colorPool.setColor( ( Color[] ) resultColorList.toArray( new Color[0] ) );
	   
	   // The leaves come from the Document run list, which by this point already includes the
	   // separation leaves added by _addDocumentRunList.
	   RunList[] runLeaves = _getDocumentRunLists();
	   for ( int i=0; i<runLeaves.length; i++ ) {
	   	   // LayoutElement@SeparationSpec
	   	   LayoutElement layoutElem = runLeaves[i].getLayoutElement();
	   	   SeparationSpec[] sepSpecs = layoutElem.getSeparationSpec();
	   	   List resultSpecList = new ArrayList();
	   	   for ( int j=0; j<sepSpecs.length;j++) {
	   	   	  String plateName = sepSpecs[j].getName();
	   	   	  sepSpecs[j].setName( _convertPlateName( plateName ) );
	   	   	  if ( !ReserveNameTable.getInstance().isRegistration( plateName ) ) {
	   	   	  	resultSpecList.add( sepSpecs[j] );
	   	   	  }
	   	   	}
	   	   	layoutElem.setSeparationSpec( ( SeparationSpec[] )resultSpecList.toArray( new SeparationSpec[0] ) );
	  } 
	  
	  // ScrOffsetControl@ScrSeparationName
  	Layout[] layouts = resourcePool.getLayout();
  	Signature[] signatures = layouts[0].getSignature();
	for ( int i=0; i<signatures.length; i++ ) {
		Sheet[] sheets = signatures[i].getSheet();
		for ( int j=0;j<sheets.length; j++ ) {	
			Surface[] surfaces = sheets[j].getSurface();
			for ( int k=0;k<surfaces.length;k++) {
	   		    
	   		    // PlacedObject

	   		    SurfaceChoice[] sfcChoices = surfaces[k].getSurfaceChoice();
	   		    for ( int l=0;l<sfcChoices.length;l++ ) {
	   		    	IPlacedObject placedObj = ( IPlacedObject ) sfcChoices[l].getSurface();
	   		    	ScrOffsetControlPool offsetControlPool = placedObj.getScrOffsetControlPool();
	   		    	// Placed objects without an offset control pool are skipped and keep nothing
	   		    	// to rename.
	   		    	if ( null == offsetControlPool ) {
	   		    		continue;
	   		    	}
	   		    	ScrOffsetControl[] offsetControls = offsetControlPool.getScrOffsetControl();
	   		    	List resultOffsetList = new ArrayList();
	   		    	for ( int m=0; m < offsetControls.length; m++ ) {
	   		    		String plateName = offsetControls[m].getScrSeparationName();
	   		    		offsetControls[m].setScrSeparationName( _convertPlateName( plateName ) );
	   		    		if ( !ReserveNameTable.getInstance().isRegistration( plateName ) ) {	   		    		
		   		    		resultOffsetList.add( offsetControls[m] );
		   		    	}
		   		    }
		   		    offsetControlPool.setScrOffsetControl( 
		   		         ( ScrOffsetControl[] ) resultOffsetList.toArray( new ScrOffsetControl[0]) );
	   		    }
    		}
  	    }
  	}
	  
	}
	
	/**
	 * For each placed object in the first layout that has an exposure pool, collects each
	 * exposure's separation name together with the dot gain file of the mark leaf whose RunPage
	 * equals its ScrExposureOrd. It merges them into one file, appends a mark leaf for that file
	 * and leaves a single exposure pointing at it. Mark leaves that were used are removed only
	 * after all objects are done.
	 */
	private void _mergeExposureDotGain( String resultJDFPath, boolean isPermission  ) throws JDFParseException {
		// This is the child under the Mark-Run-0 parent that _addOneLayerMarksRunList created, so
		// it is only found after that step has run.
		RunList markRunList = _getMarksRunRunListAfterAddingLayer();
		ArrayList removedList = new ArrayList(); 
	  	ResourcePool resourcePool = jdf_.getResourcePool();
	  	Layout[] layouts = resourcePool.getLayout();
  		Signature[] signatures = layouts[0].getSignature();
		for ( int i=0; i<signatures.length; i++ ) {
			Sheet[] sheets = signatures[i].getSheet();
		    for ( int j=0;j<sheets.length; j++ ) {	
			    Surface[] surfaces = sheets[j].getSurface();
			    for ( int k=0;k<surfaces.length;k++) {
				    SurfaceChoice[] sfcChoices = surfaces[k].getSurfaceChoice();
				    for ( int l=0; l < sfcChoices.length; l++ ) {
				 	    IPlacedObject placedObj = ( IPlacedObject )sfcChoices[l].getSurface();
					    ScrExposureControlPool exposurePool = placedObj.getScrExposureControlPool();
					    if ( null == exposurePool ) {
					    	continue;
					    }
					    ScrExposureControl[] exposures = exposurePool.getScrExposureControl();
					    ArrayList paramList = new ArrayList();
					    ArrayList inputList = new ArrayList();
					    for ( int m=0; m < exposures.length; m++ ) {
					    	String plateName = exposures[m].getScrSeparationName();
					    	// Lookups happen while every original mark leaf is still present,
					    	// because removal is deferred until the end. A leaf shared by several
					    	// exposures is found each time.
					    	RunList runList = _getMarksRunList( exposures[m].getScrExposureOrd() );
					    	
					    	String dotGainPath = runList.getLayoutElement().getFileSpec().getURL(); 
					    	dotGainPath = _trimFileProtocol( dotGainPath );
					    	
					    	paramList.add( plateName );
					    	inputList.add( dotGainPath );
					    	removedList.add( runList );
					    }
					    String[] plateNames = ( String[] ) paramList.toArray( new String[ paramList.size() ] );
					    String[] inputDotGains = ( String[] ) inputList.toArray( new String[ inputList.size() ] );
					    // The count is read before this object's leaf is appended. With five
					    // original leaves numbered 0 to 4, the first merged file gets RunPage 5,
					    // and after it is appended the next gets 6. Because the originals are
					    // removed only later, the numbers never fall back onto an existing one.
					    String runPage = String.valueOf( markRunList.getRunList().length );
					    // For example, "C:\jobs\a.jdf" with RunPage 5 writes
					    // "C:\jobs\a.jdf.merged.5.dgt".
					    String outputDotGain = resultJDFPath + ".merged." + runPage + ".dgt" ;
					    // isPermission is passed through unchanged. A result of zero or below
					    // raises JDFParseException.
					    _mergeDotGain( plateNames, inputDotGains, outputDotGain, isPermission );
					    
					    String outputUrlFilePath = outputDotGain.replace( '\\', '/' );
					    if ( !outputUrlFilePath.startsWith(".") ) {
					    	if ( outputUrlFilePath.startsWith( "//" ) ) {
					    		outputUrlFilePath = "file://" + outputUrlFilePath.replace( '/', '\\' );
							} else {
					    		outputUrlFilePath = "file:/" + outputUrlFilePath;
							}
					    }
					    
					    FileSpec fileSpec = new FileSpec();
					    fileSpec.setURL( outputUrlFilePath );
					    LayoutElement layoutElem = new LayoutElement();
					    layoutElem.setFileSpec( fileSpec );
					    RunList resultRunList = new RunList();
					    resultRunList.setRunPage( runPage );
					    resultRunList.setLayoutElement( layoutElem );
					    markRunList.addRunList( resultRunList );
					    
					    // ScrExposureControl
					    exposurePool.clearScrExposureControl();
					    ScrExposureControl resultExposure = new ScrExposureControl();
					    resultExposure.setScrExposureOrd( runPage );
					    exposurePool.addScrExposureControl( resultExposure );
					    
				    }
			    }
		    }
		}
		
		// A leaf referenced by several exposures appears several times in this list, so
		// removeRunList is called for it more than once.
		RunList[] removeLists = ( RunList[]) removedList.toArray( new RunList[ removedList.size() ] );
		for ( int i=0; i<removeLists.length; i++ )  {
			markRunList.removeRunList( removeLists[i] );
		}
		
	}
	
	/**
	 * Flips ScrDotGain on every placed object of the given layout. Any case of "true" becomes
	 * "false", and any other non-empty value becomes "true". Null or empty values are left as they
	 * are.
	 */
	private void _reverseScrDotGain( Layout layout ) {
		Signature[] signatures = layout.getSignature();
		for ( int i=0; i<signatures.length; i++ ) {
			Sheet[] sheets = signatures[i].getSheet();
		    for ( int j=0;j<sheets.length; j++ ) {	
			    Surface[] surfaces = sheets[j].getSurface();
			    for ( int k=0;k<surfaces.length;k++) {
				    SurfaceChoice[] sfcChoices = surfaces[k].getSurfaceChoice();
				    for ( int l=0; l < sfcChoices.length; l++ ) {
				 	    IPlacedObject placedObj = ( IPlacedObject )sfcChoices[l].getSurface();
					    String scrDotGain = placedObj.getScrDotGain();
					    if ( null == scrDotGain || "".equals( scrDotGain ) ) {
					    	continue;
					    }
					    placedObj.setScrDotGain( 
					    	scrDotGain.equalsIgnoreCase( "true" ) ? "false" : "true" );
					    
					}
				}
			}
		}	
	}
	
	/**
	 * First passes the name through ReserveNameTable.change, then through
	 * JNIDsapiEx.convertPlateName. A null result is an error. Any other Throwable, including
	 * Errors raised by the native call, is printed and wrapped. A JDFParseException is rethrown
	 * unchanged so its more specific message survives.
	 */
	String _convertPlateName( String plateName ) throws JDFParseException {
		try {
			String newName = JNIDsapiEx.convertPlateName( 
			                    ReserveNameTable.getInstance().change( plateName ) );
			if ( null == newName ) {
				throw new JDFParseException("Failed to convert separation name. " + plateName + " Return null." );		   
			}
		 return newName;
		} catch ( JDFParseException pex ) {
			throw pex;
		} catch ( Throwable th ) {
			th.printStackTrace();
			throw new JDFParseException("Failed to convert separation name. " + plateName );		   
		}	
	}
	
	
	/**
	 * The native call reports success with a positive count. Zero or below is turned into a
	 * JDFParseException that includes the return code.
	 */
	private void _mergeDotGain( String[] plateNames, String[] inputDotGainPaths, String outputDotGain, boolean isPermission ) throws JDFParseException {
		try {
			int res = JNIDsapiEx.mergeExposureDotGain( plateNames, inputDotGainPaths, outputDotGain, isPermission );
			if ( 0 >= res ) {
				throw new JDFParseException("Failed to merge DotGain. " + outputDotGain + "Return Code: " + res );		   
			}
		} catch ( JDFParseException pex ) {
			throw pex;
		} catch ( Throwable th ) {
			th.printStackTrace();
			throw new JDFParseException("Failed to merge DotGain. " + outputDotGain );		   
		}	
		
	}
	
	/**
	 * Converts the tree in a fixed order with dependencies between steps. The document run list
	 * must get its LogicalPages before separation leaves are numbered and blanks are matched. The
	 * marks run list must be wrapped before helpers read its child 0. Dot gain is merged before
	 * separation names change. Layout copies are cloned after everything else, and numbers are
	 * formatted last so that all four layouts are covered.
	 */
	public JDF toImpositionJDF( boolean isPermission ) throws JDFParseException {
		
		ResourcePool resourcePool = jdf_.getResourcePool();
		// Before conversion, the link pool lives on the nested JDF node. It is moved onto the root
		// further down.
		ResourceLinkPool linkPool = jdf_.getJDF().getResourceLinkPool();
		
		// ColorPool & ColorPoolLink
      ColorPool colorPool = resourcePool.getColorPool();
		ColorPoolLink colorPoolLink = linkPool.getColorPoolLink();
		// Fixed IDs are written to each resource and its link together, so every rRef keeps
		// pointing at its resource after renaming.
		colorPool.setID( "COLORPOOL-0" );
		colorPoolLink.setRRef( "COLORPOOL-0" );

		// ColorantControl & ColorantControlLink
      ColorantControl colorantControl = resourcePool.getColorantControl(); 
		ColorantControlLink colorantControlLink = linkPool.getColorantControlLink(); 
		colorantControl.setID( "COLORANTCONTROL-0" );
		// The colorant control's ColorPoolRef is set to the same fixed ID as the color pool, so
		// the two stay linked.
		colorantControlLink.setRRef( "COLORANTCONTROL-0" );
		
		// Add ColorantControl-0@ColorPoolRef
		colorantControl.getColorPoolRef().setRRef("COLORPOOL-0");

		// Layout & LayoutLink
	    Layout layout = resourcePool.getLayout()[0];
		LayoutLink layoutLink = linkPool.getLayoutLink()[0];
		layout.setID( "LAYOUT-J" );
		layoutLink.setRRef( "LAYOUT-J" );
		// The LAYOUT-P, LAYOUT-B and LAYOUT-D copies made at the end clone this link and change
		// only its rRef and ProcessUsage.
		layoutLink.setProcessUsage( "PJobOutput" );
		
		// Check Illegal ContentObject / Ord(scr:PageOrd)
		_checkContentObject( layout );
		
		// Layout@Signature
		Signature[] signatures = layout.getSignature();
		// Layout
		layout.setTransferCurvePool(
			_convertTransferCurvePool( layout.getScrScrTransferCurvePool() ) );
		// After the transfer curve pool is copied into the standard TransferCurvePool form, the
		// scr pool is removed from the layout.
		layout.setScrScrTransferCurvePool( null );
		
		// Signature@Name
		for ( int i=0; i<signatures.length; i++ ) {
			// Signature names are dropped from the output.
			signatures[i].setName( null );
		}
		
		// Media
		for ( int i=0; i<signatures.length; i++ ) {
			Sheet[] sheets = signatures[i].getSheet();
			for ( int j=0; j<sheets.length; j++ ) {
					// Sheet@Media
				Media media = _convertMedia( sheets[j].getScrScrMedia() );
				// Each sheet's ScrScrMedia is rebuilt as Media, and the original is removed.
				sheets[j].setMedia( media );
				sheets[j].setScrScrMedia( null );
			}
		}

		// RunList
		RunList[] runLists = resourcePool.getRunList();
		// Run lists are matched to links by comparing the link's rRef with each run list's ID. A
		// link that matches nothing changes nothing.
		RunListLink[] runListLinkList = linkPool.getRunListLink();
		for ( int i=0; i<runListLinkList.length; i++ ) {
			if ( "Document".equals( runListLinkList[i].getProcessUsage() ) ) {
				String orgID = runListLinkList[i].getRRef();
				for ( int j=0; j<runLists.length; j++ ) {
					if ( orgID.equals( runLists[j].getID() ) ) {
						runLists[j].setID( "RUNLIST-D" );
						runListLinkList[i].setRRef( "RUNLIST-D" );
						// Assigns the Run, NPage and LogicalPage values that the next two calls
						// depend on. _addDocumentRunList parses every LogicalPage as an integer.
						_adjustDocumentRunList( runLists[j] );
						// Appends one leaf for each separation file, numbered after the highest
						// LogicalPage.
						_addDocumentRunList( runLists[j] );
						// Blank leaves are matched to content objects by LogicalPage, which has
						// just been set. The Blank status they set feeds _setSurfaceStatus, which
						// runs right after this loop.
						_setupBlank( runLists[j], layout );
					} 
				}
			}
		}
		
		// Layout@Surface / ScrAssignStatus
		_setSurfaceStatus( layout );		

		// Marks
		for ( int i=0; i<runListLinkList.length; i++ ) {
			if ( "Marks".equals( runListLinkList[i].getProcessUsage() ) ) {
				String orgID = runListLinkList[i].getRRef();
				for ( int j=0; j<runLists.length; j++ ) {
					if ( orgID.equals( runLists[j].getID() ) ) {
						// This run list is first wrapped under one parent, then its ScrScrFileSpec
						// entries are turned into FileSpecs, and finally separation leaves are
						// added. The last two steps read child 0 of the wrapper, so they depend on
						// the wrapping.
						runLists[j].setID( "RUNLIST-M" );
						runListLinkList[i].setRRef( "RUNLIST-M" );
						// RunList
						
						_addOneLayerMarksRunList( runLists[j] );
						
						// RunList@RunList / LayoutElement@...
						_convertScrScrFileSpec( runLists[j] );
						
						_addMarksRunList( runLists[j] );
					} 
				}
			}
		}

		// ReOutput
		for ( int i=0; i<runListLinkList.length; i++ ) {
			// This pass matches the link's Usage, not its ProcessUsage, and only renames the run
			// list and the link's rRef.
			if ( "Output".equals( runListLinkList[i].getUsage() ) ) {
				String orgID = runListLinkList[i].getRRef();
				for ( int j=0; j<runLists.length; j++ ) {
					if ( orgID.equals( runLists[j].getID() ) ) {
						runLists[j].setID( "RUNLIST-OUT" );
						runListLinkList[i].setRRef( "RUNLIST-OUT" );
					}
				}
			}
		}
			
		// ScrProcessParamPool & ScrProcessParamPoolLink
		ScrProcessParamPool processParamPool = resourcePool.getScrProcessParamPool();	
		// When no parameter pool exists, an empty one is created. Only the RIP information taken
		// from it is kept, because the pool itself is removed below.
		if ( null == processParamPool ) {
			processParamPool = new ScrProcessParamPool();
        	processParamPool.setAttClass( "Parameter" );
        	processParamPool.setStatus( "Available" );		
		}		
			
      ScrRipInformation ripInfo = processParamPool.getScrRipInformation();
      if ( null == ripInfo ) {
			ripInfo = new ScrRipInformation();
		}

		// A new link is always created for the RIP information, with Usage Input, whether or not a
		// link existed before.
		ScrRipInformationLink ripInfoLink = new ScrRipInformationLink();
		ripInfo.setID( "SCR_RIP_INFORMATION" );
		ripInfoLink.setRRef( "SCR_RIP_INFORMATION" );
		ripInfoLink.setUsage( "Input" );
		ripInfo.setStatus( "Available" );
		// ScrRipInformation
		ripInfo.setSignatureName( null );
		ripInfo.setSheetName( null );
		ripInfo.setSide( null );

		// ScrMacroExpansionParams & ScrMacroExpansionParamsLink
		ScrMacroExpansionParams macroParams = resourcePool.getScrMacroExpansionParams();
		ScrMacroExpansionParamsLink macroParamsLink = linkPool.getScrMacroExpansionParamsLink();
		// The macro expansion params resource and its link must both exist, because they are used
		// without a null check.
		macroParams .setID( "SCR_MACRO_EXPANSIONPARAMS" );	
		macroParamsLink.setRRef( "SCR_MACRO_EXPANSIONPARAMS" );
		
		// Root JDF
		jdf_.setID( "Root" );
		
		// ResourcePool
		resourcePool.setScrRipInformation( ripInfo );
		// ResourceLinkPool
		linkPool.setScrRipInformationLink( ripInfoLink );
		// Once the RIP information is attached directly to the resource pool, the parameter pool
		// and its link are dropped.
		resourcePool.setScrProcessParamPool( null );
		linkPool.setScrProcessParamPoolLink( null );
		
		// The link pool is moved onto the root before the nested JDF is removed. From here on,
		// _getMarksRunRunListAfterAddingLayer and _getDocumentRunLists find the links through
		// jdf_.getResourceLinkPool().
		jdf_.setResourceLinkPool( linkPool );
		
		// JDF
		jdf_.setJDF( null );
		// JDF@...
		jdf_.setScrSymbolicalFileName( null );
		jdf_.setCategory( null );
		jdf_.setTypes( null );
		jdf_.setMaxVersion( null );
		jdf_.setScrIJDFVersion( null );
		jdf_.setScrIJobFolderPathURL( null );
		jdf_.setScrParentFolderPathURL( null );
		jdf_.setScrSigFolderPathURL( null );
		jdf_.setAuditPool( null );
		jdf_.setCustomerInfo( null );
		// After these attributes are cleared, the root carries only its ID, the Imposition type
		// and the pools. _mergeExposureDotGain then runs with the JDF file's path as the base for
		// merged file names.
		jdf_.setType( "Imposition" );
		
		// Merge ExposureDotgain
		_mergeExposureDotGain( jdfFile_.getPath(), isPermission );
		
		// Convert Separation Name
		if ( isPermission ) {
			_convertSeparationName();
		}
		
		// ColorantControl@ColorantOrder, taken after the separation names are converted
		colorantControl.setColorantOrder( 
			_convertColorantOrder( colorantControl ) );
		// Delete ColorantControl@ColorantControl
		colorantControl.clearColorantControl();
		
		// Reverse ScrDotGain
		_reverseScrDotGain( layout );
		
		// The plate, basic and divided layouts are cloned from the fully converted LAYOUT-J.
		_setupLayout( resourcePool, linkPool, layout, layoutLink );
		
		// Runs last so that the numbers in the original layout and all three copies are
		// normalized.
		_formatCoordinate( resourcePool );

		return jdf_;
	}

	/**
	 * Enforces a one-to-one mapping between Ord and scr:PageOrd across all content objects. Two
	 * objects may share both values, but sharing only one of them throws. For example, pairs 0/0
	 * and 0/1 fail the first test. Each object is compared with every earlier one, and each saved
	 * object needs non-null Ord and scr:PageOrd.
	 */
	private void _checkContentObject( Layout layout ) throws JDFParseException{
		ArrayList objectList = new ArrayList();
		Signature[] signatures = layout.getSignature();
		for ( int i=0; i<signatures.length; i++ ) {
			Sheet[] sheets = signatures[i].getSheet();
		    for ( int j=0;j<sheets.length; j++ ) {	
			    Surface[] surfaces = sheets[j].getSurface();
			    for ( int k=0;k<surfaces.length;k++) {
				    SurfaceChoice[] sfcChoices = surfaces[k].getSurfaceChoice();
				    for ( int l=0; l < sfcChoices.length; l++ ) {
				 	    IPlacedObject placedObj = ( IPlacedObject )sfcChoices[l].getSurface();
				 	    if ( placedObj instanceof ContentObject ) {
				 	    	ContentObject contentObj = ( ContentObject ) placedObj;
				 	    	int objSize = objectList.size();
				 	    	for ( int m=0; m < objSize; m++ ) {
				 	    		ContentObject savedCO = ( ContentObject ) objectList.get(m);
				 	    		String pageOrd = savedCO.getScrPageOrd();	
				 	    		String ord = savedCO.getOrd();	 
				 	    		if ( pageOrd.equals( contentObj.getScrPageOrd() )
				 	    		      && !ord.equals( contentObj.getOrd() ) ) {  
				 	    			throw new JDFParseException("Illegal ContentObject / scr:PageOrd : Ord = 1 : n");
				 	    		}	
				 	    		
				 	    		if ( ord.equals( contentObj.getOrd() ) 
				 	    		      && !pageOrd.equals( contentObj.getScrPageOrd() ) ) {
				 	    			throw new JDFParseException("Illegal ContentObject / Ord : scr:PageOrd = 1 : n");
				 	    		}
				 	    	}		 	    	
				 	    	objectList.add( contentObj );
				 	    }		
					}
				}
			}
		}
	}
	
	/**
	 * Numbers the existing leaves with RunPage 0 to n-1, clears their Pages and Run, and moves
	 * them under one new parent with Run "Mark-Run-0" and LogicalPage "0". After this, every marks
	 * helper reaches the leaves through getRunList()[0].
	 */
	private void _addOneLayerMarksRunList( RunList runList ) {
		runList.setPartIDKeys( "Run RunPage" );
		RunList[] runLeaves = runList.getRunList();
		for ( int i=0; i<runLeaves.length; i++ ) {
			runLeaves[i].setPages( null );
	    	runLeaves[i].setRun( null );
			runLeaves[i].setRunPage( String.valueOf( i ) );
		}
		RunList parentRun = new RunList();
		parentRun.setRun( "Mark-Run-0" );
		parentRun.setLogicalPage( "0" );
		parentRun.addRunList( runLeaves );
		
		runList.clearRunList();
		runList.addRunList( parentRun );
	}
	
	/**
	 * Each leaf's ScrScrFileSpec is replaced by a FileSpec with the same class, whose URL is the
	 * ScrOrgURL resolved during prepare. The leaf's IsBlank is cleared at the same time. Leaves
	 * without a ScrScrFileSpec are left as they are.
	 */
	private void _convertScrScrFileSpec( RunList runList ) {
		RunList[] scrRunLeaves = runList.getRunList()[0].getRunList();
		for ( int i=0; i<scrRunLeaves.length; i++ ) {
			LayoutElement layoutElem = scrRunLeaves[i].getLayoutElement();
			ScrScrFileSpec scrScrFileSpec = layoutElem.getScrScrFileSpec();

			if ( null == scrScrFileSpec ) {
					continue;
			}
		
			String attClass = scrScrFileSpec.getAttClass();
			String prop = scrScrFileSpec.getScrOrgURL();

			FileSpec newFileSpec = new FileSpec();
			newFileSpec.setAttClass( attClass );
			newFileSpec.setURL( prop );
			
			layoutElem.setScrScrFileSpec( null );
			layoutElem.setIsBlank( null );
			layoutElem.setFileSpec( newFileSpec );			
		}
	}
	
	/**
	 * Renumbers the leaves Run-0..Run-n, defaults NPage to 1 and LogicalPage to the leaf index,
	 * and gives each matched content object its scr:PageOrd as Ord. Leaves that match no content
	 * object are given dummy logical pages starting after the highest page ord seen and its NPage.
	 * Example: maxOrd 7 with NPage 1 and two unmatched leaves gives 8 and 9.
	 */
	private void _adjustDocumentRunList( RunList runList ) {
	
		// Both counters start at zero. If no leaf matches a content object, the unmatched leaves
		// get dummy pages 0, 1, 2 and so on.
		int orderPageCount = 0; int maxOrd = 0;
		ArrayList resultRunList = new ArrayList();
		
		// _getContentObject removes each matched object from this list, so each content object can
		// be claimed by only one leaf.
		ArrayList contentObjects = _getContentObjectAll();

		RunList[] runLeaves = runList.getRunList();
		
		for ( int k=0; k < runLeaves.length; k++ ) {
			
			// Run			
			String run = _getDocumentRunListRun( k );
			// Run names follow the leaf index, so "Run-0" for the first leaf. The added separation
			// leaves continue from there.
			runLeaves[k].setRun( run );
    	    
    	    // NPage    	    
			if ( null == runLeaves[k].getNPage() ) {
	   	        runLeaves[k].setNPage( "1" );
    	    }

    	    // LogicalPage    	    
			String logicalPage = runLeaves[k].getLogicalPage();
			if ( null == logicalPage ) {
				// The leaf index is used only when no LogicalPage was given.
				logicalPage = String.valueOf( k );    	
    	    	runLeaves[k].setLogicalPage( logicalPage );
    	    }

			ContentObject[] targetContentObjects 
			  = _getContentObject( contentObjects, logicalPage );

			if ( targetContentObjects.length == 0 ) {
    	    	// Unmatched leaves are collected with LogicalPage cleared, and they get dummy
    	    	// pages after the loop.
    	    	runLeaves[k].setLogicalPage( null );
    	    	resultRunList.add( runLeaves[k] );	
			} else {
				for ( int i=0; i< targetContentObjects.length; i++ ) {	
					String scrPageOrd = targetContentObjects[i].getScrPageOrd();
					// The content object's Ord becomes its scr:PageOrd, and the leaf follows it.
					// When several objects match one leaf, the leaf keeps the page of the last of
					// them.
					targetContentObjects[i].setOrd( scrPageOrd );
					runLeaves[k].setLogicalPage( scrPageOrd );
					// scr:PageOrd has to be an integer string, otherwise NumberFormatException
					// ends the conversion.
					int scrPageOrdInt = Integer.parseInt( scrPageOrd );
					if ( scrPageOrdInt > maxOrd ) {
						maxOrd = scrPageOrdInt;
						// orderPageCount offsets the dummy logical pages assigned below.
						orderPageCount = Integer.parseInt( runLeaves[k].getNPage() );
					}
				}
			}

    	}       
		// Dummy pages are handed out in the original leaf order, continuing without gaps from
		// maxOrd plus orderPageCount.
		RunList[] resultRunLeaves = ( RunList[] )resultRunList.toArray( new RunList[ resultRunList.size() ] );
		for ( int i=0; i<resultRunLeaves.length; i++ ) {
			String dummyLogicalPage = String.valueOf(  maxOrd + orderPageCount + i  );
			resultRunLeaves[i].setLogicalPage( dummyLogicalPage );
		}	
		
	}
	
	/**
	 * Collects content objects from the first layout only, in signature, sheet, surface and choice
	 * order.
	 */
	private ArrayList _getContentObjectAll() {
		ArrayList contentObjects = new ArrayList();
		Layout[] layouts = jdf_.getResourcePool().getLayout();
		Signature[] signatures = layouts[0].getSignature();
		for ( int i=0; i<signatures.length; i++ ) {
			Sheet[] sheets = signatures[i].getSheet();
		    for ( int j=0;j<sheets.length; j++ ) {
			    Surface[] surfaces = sheets[j].getSurface();
			    for ( int k=0;k<surfaces.length;k++) {
				    SurfaceChoice[] sfcChoices = surfaces[k].getSurfaceChoice();
				    for ( int l=0; l < sfcChoices.length; l++ ) {
				 	    IPlacedObject placedObj = ( IPlacedObject )sfcChoices[l].getSurface();
				 	    if ( placedObj instanceof ContentObject ) {
				 	    	contentObjects.add( ( ContentObject )placedObj );
				 	    }			 	    
				    }
				}
			}
		}
		return contentObjects;
	}
	
	/**
	 * Iterates over an array copy because matched objects are removed from allContentObjects while
	 * the loop runs. This removal is what stops _adjustDocumentRunList from matching the same
	 * object twice.
	 */
	private ContentObject[] _getContentObject( ArrayList allContentObjects, String ord ) {
	   	
	   	ContentObject[] contentObjects = ( ContentObject[] )allContentObjects.toArray( new ContentObject[ allContentObjects.size() ] );
	   	ArrayList targetObjects = new ArrayList();
		for ( int i=0; i<contentObjects.length; i++ ) {
			if ( ord.equals( contentObjects[i].getOrd() ) ) {
				targetObjects.add( contentObjects[i] );
				allContentObjects.remove( contentObjects[i] );
			}		
		}
		return ( ContentObject[] )targetObjects.toArray( 
			new ContentObject[ targetObjects.size() ] );
	}
	
	/**
	 * Builds one new leaf for each separation file of the existing leaves. The new leaves are
	 * numbered after the highest LogicalPage plus that leaf's NPage. For example, pages 0 and 3,
	 * where page 3 has NPage 2, give new pages 5 and 6, with NPage 1 each.
	 */
	private void _addDocumentRunList( RunList runList ) {
		RunList[] runLeaves = runList.getRunList();
		ArrayList addRunList = new ArrayList();
		for ( int i=0; i<runLeaves.length; i++ ) {
			_convertScrSeparationFiles( addRunList, runLeaves[i] );
	    }
	    
	    int offsetPageOrd = 0;
	    int offsetPageRun = 0;
	    for ( int k=0; k<runLeaves.length; k++ ) {
	    	// Every leaf, including blank ones that are removed later, must already hold an
	    	// integer LogicalPage and NPage, which _adjustDocumentRunList supplies.
	    	int logicalPage = Integer.parseInt( runLeaves[k].getLogicalPage() );
	    	if ( offsetPageOrd < logicalPage ) {
	    		offsetPageOrd = logicalPage;	
	    		offsetPageRun = Integer.parseInt( runLeaves[k].getNPage() );
	    	}
	    }

		RunList[] addRunLeaves = ( RunList[] )addRunList.toArray( new RunList[ addRunList.size() ] );
	    for ( int k=0; k<addRunLeaves.length; k++ ) {
	    	String logicalPage = String.valueOf( 
    	    	offsetPageOrd + offsetPageRun + k );
			// Run names continue after the existing leaves. With four leaves, the added ones are
			// "Run-4", "Run-5" and so on.
			String run = _getDocumentRunListRun( runLeaves.length + k );
	    	addRunLeaves[k].setRun( run );
	    	addRunLeaves[k].setLogicalPage( logicalPage );
	    	addRunLeaves[k].setNPage( "1" );
	    }
		runList.addRunList( addRunLeaves );
	}
	
	/**
	 * Produces names such as "Run-3" for 3. _adjustDocumentRunList and _addDocumentRunList share
	 * this numbering.
	 */
	private String _getDocumentRunListRun( int No ) {
		return String.valueOf( "Run" + "-" + No );
	}
	
	/**
	 * Leaves whose IsBlank is exactly "true" are removed. Before each removal, the content objects
	 * with a matching Ord are marked Blank. The loop walks the array fetched before any removal.
	 */
	private void _setupBlank( RunList runList, Layout layout ) {
		RunList[] runLeaves = runList.getRunList();
		for ( int i=0; i< runLeaves.length; i++ ) {
			String isBlank = runLeaves[i].getLayoutElement().getIsBlank();
			if ( null != isBlank && "true".equals( isBlank ) ) {
				_setBlankContentObject( layout, runLeaves[i].getLogicalPage() );
		    	runList.removeRunList( runLeaves[i] );
			}
		}	
	}
	
	/**
	 * Content objects whose Ord equals the blank leaf's LogicalPage get ScrAssignStatus "Blank"
	 * and lose their Ord. Every signature of the given layout is searched.
	 */
	private ContentObject _setBlankContentObject( Layout layout, String logicalPage ) {
		Signature[] signatures = layout.getSignature();
		for ( int i=0; i<signatures.length; i++ ) {
			Sheet[] sheets = signatures[i].getSheet();
		    for ( int j=0;j<sheets.length; j++ ) {	
			    Surface[] surfaces = sheets[j].getSurface();
			    for ( int k=0;k<surfaces.length;k++) {
				    SurfaceChoice[] sfcChoices = surfaces[k].getSurfaceChoice();
				    for ( int l=0; l < sfcChoices.length; l++ ) {
				 	    IPlacedObject placedObj = ( IPlacedObject )sfcChoices[l].getSurface();
				 	    if ( placedObj instanceof ContentObject ) {
				 	    	ContentObject contentObj = ( ContentObject ) placedObj;
				 	    	if ( logicalPage.equals( contentObj.getOrd() ) ) {
				 	    		contentObj.setScrAssignStatus( "Blank" );	
				 	    		contentObj.setOrd( null );
				 	    	}
				 	    }
				    }
				}
			}
		}
		return null;
	}
	
	/**
	 * Appends separation leaves under the Mark-Run-0 parent. Their RunPage continues from the
	 * existing count, so with four leaves the new ones get 4, 5 and so on.
	 */
	private void _addMarksRunList( RunList runList ) {	
	    RunList parentRun = runList.getRunList()[0];
		RunList[] runLeaves = parentRun.getRunList();
		
		ArrayList addRunList = new ArrayList();
		
		for ( int i=0; i<runLeaves.length; i++ ) {
			_convertScrSeparationFiles( addRunList, runLeaves[i] );
	    }
	    
		RunList[] addRunLeaves = ( RunList[] )addRunList.toArray( new RunList[ addRunList.size() ] );
	    for ( int i=0; i<addRunLeaves.length; i++ ) {
	    	String runPage = String.valueOf( runLeaves.length + i );
	    	addRunLeaves[i].setRunPage( runPage );
	    }
		
		parentRun.addRunList( addRunLeaves );
	}
	
	/**
	 * Blank leaves (IsBlank parsed by Boolean.valueOf, ignoring case) and leaves of type
	 * Reservation add nothing. Otherwise, each separation FileSpec becomes a new Available leaf
	 * with the source's ScrMarkType and the same URL, appended to the caller's list. Removing
	 * ScrSeparationFiles afterwards keeps a second pass from adding the same leaves again.
	 */
	private void _convertScrSeparationFiles( ArrayList runList, RunList runLeaf ) {
				
		LayoutElement layoutElem = runLeaf.getLayoutElement();
		String isBlank = layoutElem.getIsBlank();
		if ( null != isBlank && Boolean.valueOf( isBlank ) ) {
			return;
		}
		if ( "Reservation".equals( layoutElem.getElementType() ) ) {
			return;
		}
		// A leaf that is neither blank nor a Reservation must carry a FileSpec.
		FileSpec fileSpec = layoutElem.getFileSpec();
		ScrSeparationFiles scrSeparationFiles = fileSpec.getScrSeparationFiles();
		
		if ( null != scrSeparationFiles ) {
			FileSpec[] fileSpecLeaf = scrSeparationFiles.getFileSpec();
			for ( int i=0; i<fileSpecLeaf.length; i++ ) {

				FileSpec addFileSpec = new FileSpec();
				addFileSpec.setStatus( "Available" );
				addFileSpec.setURL( fileSpecLeaf[i].getURL() );

				LayoutElement addLayoutElem = new LayoutElement();
				addLayoutElem.setStatus( "Available" );
				addLayoutElem.setScrMarkType( layoutElem.getScrMarkType() );
				addLayoutElem.setFileSpec( addFileSpec );

				RunList addRunLeaf = new RunList();
				addRunLeaf.setLayoutElement( addLayoutElem );
				runList.add( addRunLeaf );
			}
			
			fileSpec.setScrSeparationFiles( null );
		}
	}

	private ColorantOrder _convertColorantOrder( ColorantControl colorantControl ) {
		// Only the separation specs of the first innermost colorant control are used, and the
		// array returned there is handed straight to the new ColorantOrder.
		SeparationSpec[] specs = colorantControl
				.getColorantControl()[0]
     	        .getColorantControl()[0]
     	        .getColorantControl()[0]
     	        .getColorantParams()
     	        .getSeparationSpec();
		ColorantOrder colorantOrder = new ColorantOrder();
		colorantOrder.setSeparationSpec( specs );
		return colorantOrder;
	}
	
	/**
	 * Rebuilds the three-level signature, sheet and side tree as nested TransferCurvePools with
	 * PartIDKeys "SignatureIndex SheetName Side". The pool's ID, class and status are copied, and
	 * each side reuses the source's TransferCurveSet array.
	 */
	private TransferCurvePool _convertTransferCurvePool(
	   ScrScrTransferCurvePool scrTransferCurvePool ) {
    TransferCurvePool transferCurvePool = new TransferCurvePool();
    
    transferCurvePool.setID( scrTransferCurvePool.getID() );
    transferCurvePool.setAttClass( scrTransferCurvePool.getAttClass() );
    transferCurvePool.setStatus( scrTransferCurvePool.getStatus() );
    transferCurvePool.setPartIDKeys( "SignatureIndex SheetName Side" );
    
 	ScrScrTransferCurvePool[] signatures = scrTransferCurvePool.getScrScrTransferCurvePool();
 	TransferCurvePool[] curveSets = new TransferCurvePool[ signatures.length ];
 	for ( int i=0; i < signatures.length; i++ ) {
 		  curveSets[i] = new TransferCurvePool();
 		  curveSets[i].setSignatureIndex( signatures[i].getScrSignatureIndex() );
 		  
 		  ScrScrTransferCurvePool[] sheets = signatures[i].getScrScrTransferCurvePool();
 		  TransferCurvePool[] sheetSets = new TransferCurvePool[ sheets.length ];
 		  for ( int j=0; j < sheets.length; j++ ) {
 		  	  sheetSets[j] = new TransferCurvePool();
 		  	  sheetSets[j].setSheetName( sheets[j].getSheetName() );
 		  	  
 		  	  ScrScrTransferCurvePool[] sides = sheets[j].getScrScrTransferCurvePool();
 		  	  TransferCurvePool[] sideSets = new TransferCurvePool[ sides.length ];
 		  	  for ( int k=0; k < sides.length; k++ ) {
 		  	  	  sideSets[k] = new TransferCurvePool();
 		  	  	  sideSets[k].setSide( sides[k].getSide() );
 		  	  	  sideSets[k].setTransferCurveSet( sides[k].getTransferCurveSet() );
 		  	  }
 		  	  sheetSets[j].setTransferCurvePool( sideSets );
 		  }
 		  curveSets[i].setTransferCurvePool( sheetSets );
 	}
 	transferCurvePool.setTransferCurvePool( curveSets );
 
	 return transferCurvePool;
	}
	
	/**
	 * Picks one status for each surface, in this priority: any content object Waiting makes it
	 * Unavailable; otherwise any Assigned or unset status makes it Available; otherwise it is
	 * Incomplete. So a surface with only Blank objects, or with no content objects at all, is
	 * Incomplete.
	 */
	private void _setSurfaceStatus( Layout layout ) {
		Signature[] signatures = layout.getSignature();
		for ( int i=0; i<signatures.length; i++ ) {
			Sheet[] sheets = signatures[i].getSheet();
		    for ( int j=0;j<sheets.length; j++ ) {	
			    Surface[] surfaces = sheets[j].getSurface();
			    for ( int k=0;k<surfaces.length;k++) {
				    SurfaceChoice[] sfcChoices = surfaces[k].getSurfaceChoice();
				    if ( _existsScrAssignedStatus( sfcChoices, "Waiting" ) ) {
				    	surfaces[k].setStatus( "Unavailable" );	
				    } else if ( _existsScrAssignedStatus( sfcChoices, "Assigned" ) 
				                  || _existsScrAssignedStatus( sfcChoices, null ) ){
				    	surfaces[k].setStatus( "Available" );
				    } else {
				    	surfaces[k].setStatus( "Incomplete" );	
				    }			    
				}
			}
		}	
	}
	
	/**
	 * A null status asks for a content object with no ScrAssignStatus. Non-content placed objects
	 * never count.
	 */
	private boolean _existsScrAssignedStatus( SurfaceChoice[] sfcChoices, String status ) {
		for ( int i=0; i<sfcChoices.length; i++ ) {
			IPlacedObject placedObj = ( IPlacedObject )sfcChoices[i].getSurface();
			if ( placedObj instanceof ContentObject ) {
				String scrAssignStatus = ( ( ContentObject )placedObj ).getScrAssignStatus();
				if ( null == status ) {
					if ( null == scrAssignStatus ) {
						return true;	
					}
				} else {
					if ( status.equals( scrAssignStatus ) ) { 
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Copies the PartIDKeys, and for each child only its Dimension, MediaType and Side. Nothing
	 * else on the scr media is carried over.
	 */
	private Media _convertMedia( ScrScrMedia scrMedia ) {
		Media newMedia = new Media();

		newMedia.setPartIDKeys( scrMedia.getPartIDKeys() );
		
		ScrScrMedia[] medias = scrMedia.getScrScrMedia();
		Media[] children = new Media[ medias.length ];
		for ( int i=0; i < medias.length; i++ ) {
			children[i] = new Media();
			children[i].setDimension( medias[i].getDimension() );
			children[i].setMediaType( medias[i].getMediaType() );
			children[i].setSide( medias[i].getSide() );
		}
		newMedia.setMedia( children );
		return newMedia;
	}

  /**
   * Adds three clones of the converted layout, LAYOUT-P, LAYOUT-B and LAYOUT-D. Each gets a cloned
   * link that differs only in rRef and ProcessUsage, and LAYOUT-J stays in the pool unchanged.
   */
  private void _setupLayout(
          ResourcePool resourcePool, ResourceLinkPool linkPool, 
                  Layout layout, LayoutLink layoutLink ) {
      	
		Layout newPlateLayout = ( Layout ) layout.clone();
		_setupPlateLayout( newPlateLayout );		
		LayoutLink newPlateLayoutLink = ( LayoutLink ) layoutLink.clone();
		newPlateLayout.setID( "LAYOUT-P" );
		newPlateLayoutLink.setRRef( "LAYOUT-P" );
		newPlateLayoutLink.setProcessUsage( "PlateOutput" );
		resourcePool.addLayout( newPlateLayout );
		linkPool.addLayoutLink( newPlateLayoutLink );

		Layout newBasicLayout = ( Layout ) layout.clone();
		_setupBasicLayout( newBasicLayout );		
		LayoutLink newBasicLayoutLink = ( LayoutLink ) layoutLink.clone();
		newBasicLayout.setID( "LAYOUT-B" );
		newBasicLayoutLink.setRRef( "LAYOUT-B" );
		newBasicLayoutLink.setProcessUsage( "BasicOutput" );
		resourcePool.addLayout( newBasicLayout );
		linkPool.addLayoutLink( newBasicLayoutLink );

		Layout newDividedLayout = ( Layout ) layout.clone();
		_setupDividedLayout( newDividedLayout );		
		LayoutLink newDividedLayoutLink = ( LayoutLink ) layoutLink.clone();
		newDividedLayout.setID( "LAYOUT-D" );
		newDividedLayoutLink.setRRef( "LAYOUT-D" );
		newDividedLayoutLink.setProcessUsage( "DividedOutput" );
		resourcePool.addLayout( newDividedLayout );
		linkPool.addLayoutLink( newDividedLayoutLink );
	}
	
   /**
    * For each surface, sets the Plate transfer curve CTM, resets every Film CTM to identity,
    * replaces -1 -1 page locations, and records a finished frame. It then fills the Film media's
    * gripper and size from the plate data, and finally marks the media as Plate and removes the
    * plate frame and gutter information.
    */
   private void _setupPlateLayout( Layout layout ) {
		layout.setName( null );
		Signature[] signatures = layout.getSignature();
		for ( int i=0; i < signatures.length; i++ ) {
			Signature signature = signatures[i];
			String scrSignatureIndex = signature.getScrSignatureIndex();
			Sheet[] sheets = signature.getSheet();
			for ( int j=0; j < sheets.length; j++ ) {
				Sheet sheet = sheets[j];
				String sheetName = sheet.getName();
				Surface[] surfaces = sheet.getSurface();
				for ( int k=0; k < surfaces.length; k++ ) {
					Surface surface = surfaces[k];
					String side = surface.getSide();
					// Each surface needs a transfer curve pool that matches its signature index,
					// sheet name and side. Otherwise the null result fails on the next line.
					TransferCurvePool curvePool = _getTranferCurvePool( 
							layout, scrSignatureIndex, sheetName, side );
					TransferCurveSet[] curveSets = curvePool.getTransferCurveSet();
					for ( int m=0; m < curveSets.length; m++ ) {
						if ( "Plate".equals( curveSets[m].getName() ) ) {
							TransferCurveSet plateSet = curveSets[m];
							ScrPlateFrame plateFrame = surface.getScrPlateFrame();
         					if ( null != plateFrame ) {
								double[] xy = _toDoubleArray( plateFrame.getScrPlateBox() );
							 	double[] ctmDoubles = new double[ 6 ];
								ctmDoubles[0] = 1.0;
								ctmDoubles[1] = 0.0;
								ctmDoubles[2] = 0.0;
								ctmDoubles[3] = 1.0;
								// The Plate CTM translates by the negative of the plate box's
								// lower corner. For example, "15 25 1015 825" gives "1.0 0.0 0.0
								// 1.0 -15.0 -25.0".
								ctmDoubles[4] = xy[0] * -1.0;
								ctmDoubles[5] = xy[1] * -1.0;
								plateSet.setCTM( _toString( ctmDoubles ) );
         					} else {
		         					 // Without a plate frame, the Plate set copies the Film CTM.
		         					 // This happens before the loop below resets Film to identity,
		         					 // so the copied value is the shifted one.
		         					 for ( int n=0; n < curveSets.length; n++ ) {
											if ( "Film".equals( curveSets[n].getName() ) ) {
										   	      plateSet.setCTM( curveSets[n].getCTM() );       		  
											}
									 }
							}
						}
					} // for
					
					for ( int m=0; m < curveSets.length; m++ ) {
						if ( "Film".equals( curveSets[m].getName() ) ) {
							curveSets[m].setCTM( "1 0 0 1 0 0" );
						}
					}
					
					SurfaceChoice[] choices = surface.getSurfaceChoice();
					for ( int l=0; l < choices.length; l++ ) {
						IPlacedObject placedObj = ( IPlacedObject ) choices[l].getSurface();
						if ( placedObj instanceof ContentObject ) {
							String scrPageLocation = placedObj.getScrPageLocation(); 
							if ( null != scrPageLocation ) {
								double[] xy = _toDoubleArray( scrPageLocation );
								// Only the exact pair -1 -1 is replaced with "0 0". Other
								// locations are kept.
								if ( xy[0] == -1.0 && xy[1] == -1.0 ) {
									placedObj.setScrPageLocation( "0 0" );	
								}
							}
						}
					}
					
					// The frame records the bleed box and contents box after the offset pass,
					// which are both relative to the finished box origin.
					ScrFinishedFrame finishedFrame = new ScrFinishedFrame();
					finishedFrame.setScrBleedBox( surface.getScrBleedBox() );
					finishedFrame.setScrFinishedBox( surface.getSurfaceContentsBox() );
					surface.setScrFinishedFrame( finishedFrame );
					
					Media media = _getMedia( sheet, side );
					
					// The Film type is checked before it is overwritten with Plate a few lines
					// below.
					if ( "Film".equals( media.getMediaType() ) ) {
                                            ScrPlateInfo plateInfo 
                                                = surfaces[k].getScrPlateInfo();
                                            if ( null != plateInfo ) { 
                                                media.setScrGripperWidth( plateInfo.getScrOriginalGripperWidth() );
                                            
                                                media.setScrGripperDirection( plateInfo.getScrOriginalGripperDirection() );
											} else {
												// Without plate info, the gripper width is set to "0
												// 0" and the direction to "None".
												media.setScrGripperWidth( "0 0" );
												media.setScrGripperDirection( "None" );
											}
                                            ScrPlateFrame plateFrame = surfaces[k].getScrPlateFrame();
                                            
											if ( null != plateFrame ) {
                                                double[] values 
                                                     =  _toDoubleArray( plateFrame.getScrPlateBox() );
											
                                                double[] dimension 
                                                    = new double[2];
											
                                                // Math.abs makes the size independent of corner
                                                // order. "15 25 1015 825" gives a dimension of
                                                // "1000.0 800.0".
                                                dimension[0] = Math.abs( values[0] - values[2] );
                                                dimension[1] = Math.abs( values[1] - values[3] );
                                                
                                                media.setDimension( _toString( dimension ) );
                                            }
					}
					media.setMediaType( "Plate" );				
					surface.clearScrGutterInformation();
					surface.setScrPlateFrame( null );
				}
			}	
			
		}
	}
    
    /**
     * Applies the same page-location fix and finished frame as the plate layout. It then clears
     * the gripper values, marks the media as Film and removes the plate and paper frames. Transfer
     * curve CTMs are not changed.
     */
    private void _setupBasicLayout( Layout layout ) {
		layout.setName( null );
		Signature[] signatures = layout.getSignature();
		for ( int i=0; i < signatures.length; i++ ) {
			Signature signature = signatures[i];
			String scrSignatureIndex = signature.getScrSignatureIndex();
			Sheet[] sheets = signature.getSheet();
			for ( int j=0; j < sheets.length; j++ ) {
				Sheet sheet = sheets[j];
				String sheetName = sheet.getName();
				Surface[] surfaces = sheet.getSurface();
				for ( int k=0; k < surfaces.length; k++ ) {
					Surface surface = surfaces[k];
					String side = surface.getSide();
					
					SurfaceChoice[] choices = surface.getSurfaceChoice();
					for ( int l=0; l < choices.length; l++ ) {
						IPlacedObject placedObj = ( IPlacedObject ) choices[l].getSurface();
						if ( placedObj instanceof ContentObject ) {
							String scrPageLocation = placedObj.getScrPageLocation(); 
							if ( null != scrPageLocation ) {
								double[] xy = _toDoubleArray( scrPageLocation );
								if ( xy[0] == -1.0 && xy[1] == -1.0 ) {
									placedObj.setScrPageLocation( "0 0" );	
								}
							}
						}
					}
					
					ScrFinishedFrame finishedFrame = new ScrFinishedFrame();
					finishedFrame.setScrBleedBox( surface.getScrBleedBox() );
					finishedFrame.setScrFinishedBox( surface.getSurfaceContentsBox() );
					surface.setScrFinishedFrame( finishedFrame );
					
					Media media = _getMedia( sheet, side );
					media.setScrGripperWidth( null );
                    media.setScrGripperDirection( null );		
                    
					media.setMediaType( "Film" );		
					surface.setScrPlateFrame( null );
					surface.setScrPaperFrame( null );
				}
			}	
		}
	}
	
	/**
	 * A divided layout is a basic layout in which every sheet has ScrWorkStyle "Separated".
	 */
	private void  _setupDividedLayout( Layout layout ) {
		_setupBasicLayout( layout );
		Signature[] signatures = layout.getSignature();
		for ( int i=0; i < signatures.length; i++ ) {
			Signature signature = signatures[i];
			String scrSignatureIndex = signature.getScrSignatureIndex();
			Sheet[] sheets = signature.getSheet();
			for ( int j=0; j < sheets.length; j++ ) {
				sheets[j].setScrWorkStyle( "Separated" );
			}
		}		
	}

	
  /**
   * Rewrites every numeric attribute in every layout of the pool through _formatString, covering
   * LAYOUT-J and the three copies. Each layout must have a TransferCurvePool, because it is read
   * without a null check.
   */
  private void _formatCoordinate( ResourcePool pool ) {

		Layout[] layouts = pool.getLayout();
		
		for ( int a=0; a < layouts.length; a++ ) {
			// Layout@scr:defaultPageSize
			underAttributeFormat:{
				// The labelled blocks only group the steps. No break refers to them.
				String defaultPageSize = layouts[a].getScrDefaultPageSize();
				layouts[a].setScrDefaultPageSize( _formatString( defaultPageSize ) );
			}
		
			// Layout@TransferCurvePool@TransferCurveSet@CTM
			TransferCurveSet_:{				
				TransferCurvePool[] signatures = layouts[a]
				      .getTransferCurvePool().getTransferCurvePool();
				for ( int b=0; b < signatures.length; b++ ) {
					TransferCurvePool[] sheets = signatures[b].getTransferCurvePool();
					for ( int c=0; c < sheets.length; c++ ) {
						TransferCurvePool[] sides = sheets[c].getTransferCurvePool();
						for ( int d=0; d < sides.length; d++ ) {
							TransferCurveSet[] curveSets = sides[d].getTransferCurveSet();    				
        					for ( int e=0; e < curveSets.length; e++ ) {
        						String ctm = curveSets[e].getCTM();
        						curveSets[e].setCTM( _formatString( ctm ) );	
        					}	
						}
					}
				}
			}
	
			Signature[] signatures = layouts[a].getSignature();
			for ( int b=0; b < signatures.length; b++ ) {
				Sheet[] sheets = signatures[b].getSheet();
				for ( int c=0; c < sheets.length; c++ ) {
	    				// Sheet@surfaceContentsBox
	    			String sheetContentsBox = sheets[c].getSurfaceContentsBox();
	    			sheets[c].setSurfaceContentsBox( _formatString( sheetContentsBox ) );
	    			
	    			Media media = sheets[c].getMedia();
	    			if ( null != media ) {
	    				// Only the per-side child media carry a dimension to format.
	    				Media[] medias = media.getMedia(); // Surface->Media
	    				for ( int f=0; f < medias.length; f++ ) {
	    					String dimension = medias[f].getDimension();
	    					medias[f].setDimension( _formatString( dimension ) );
	    				}
	    			}
	    			
	    			Surface[] surfaces = sheets[c].getSurface();
	    			for ( int d=0; d < surfaces.length; d++ ) {
	    				// Surface@surfaceContentsBox
	    				String surfaceContentsBox = surfaces[d].getSurfaceContentsBox();
	    				surfaces[d].setSurfaceContentsBox( _formatString( surfaceContentsBox ) );	    			

	    					// Surface@ScrBleedBox
	    				String bleedBox = surfaces[d].getScrBleedBox();
	    				surfaces[d].setScrBleedBox( _formatString( bleedBox ) );
	    				
	    					// Surface@ScrFinishedFrame@ScrBleedBox
	    				// Surface@ScrFinishedFrame@ScrFinishedBox
	    				ScrFinishedFrame finishedFrame = surfaces[d].getScrFinishedFrame();    				
	    				if ( null != finishedFrame ) {
	    					String frameBleedBox = finishedFrame.getScrBleedBox();
		    				finishedFrame.setScrBleedBox( _formatString( frameBleedBox ) );
	    					String frameFinishedBox = finishedFrame.getScrFinishedBox();
		    				finishedFrame.setScrFinishedBox( _formatString( frameFinishedBox ) );
	    				}
	    				
	    					// Surface@ScrPaperFrame@ScrPaperBox
	    				ScrPaperFrame paperFrame = surfaces[d].getScrPaperFrame();
	    				if ( null != paperFrame ) {
	    					String paperFrameBox = paperFrame.getScrPaperBox();
		    				paperFrame.setScrPaperBox( _formatString( paperFrameBox ) );
	    				}
	    				
	    					// Surface@ScrPlateFrame@ScrPlateBox
	    				ScrPlateFrame plateFrame = surfaces[d].getScrPlateFrame();
	    				if ( null != plateFrame ) {
	    					String plateFrameBox = plateFrame.getScrPlateBox();
		    				plateFrame.setScrPlateBox( _formatString( plateFrameBox ) );	    				    					
	    				}	    				
	    				
	    				SurfaceChoice[] surfaceChoices = surfaces[d].getSurfaceChoice();
	    				for ( int e=0; e < surfaceChoices.length; e++ ) {
	    					// _formatString passes null through, so optional boxes, such as a
	    					// missing creep box, need no check here.
	    					IPlacedObject obj = ( IPlacedObject )surfaceChoices[e].getSurface();
	    					
	    						// @TrimBox
	    					obj.setScrTrimBox( _formatString( obj.getScrTrimBox() ) );
	    					
	    						// @clipBox
	    					obj.setClipBox( _formatString( obj.getClipBox() ) );
	    					
	    						// CTM
	    					obj.setCTM( _formatString( obj.getCTM() ) );
	    					
	    						// @scr:creepBox	    					
	    					obj.setScrCreepBox( _formatString( obj.getScrCreepBox() ) );
								// @scr:Offset	    				
							ScrOffsetControlPool controlPool = obj.getScrOffsetControlPool();
							// Offset values and bottling centres are formatted only when their
							// containers exist.
							if ( null != controlPool ) {
								ScrOffsetControl[] controls = controlPool.getScrOffsetControl();
								for ( int f=0; f < controls.length; f ++ ) {
									String offsetValue =  controls[f].getScrOffset();
									controls[f].setScrOffset( _formatString( offsetValue ) );								
								}
							}
							
							// @scr:Center
							ScrBottlingInfo bottlingInfo = obj.getScrBottlingInfo();
							if ( null != bottlingInfo ) {
								String centerValue =  bottlingInfo.getScrCenter();
								bottlingInfo.setScrCenter( _formatString( centerValue ) );								
							}
	    					
						}
	    			}
	    		}
    		}
    	}
	}	
  
  /**
   * Each whitespace-separated token is reformatted with at most seven decimals and no exponent.
   * For example, "100.0 -5.0 1.0E-4 0.123456789" becomes "100 -5 0.0001 0.1234568". A null string
   * returns null, and a string with no tokens is returned unchanged.
   */
  private String _formatString( String str ) {
  	  
  	  if ( null == str ) {
  	  	 return null;
	  } 	  
  	  
	  StringTokenizer st = new StringTokenizer( str );
	  ArrayList strList = new ArrayList();
	  while ( st.hasMoreTokens() ) {
	  	strList.add( st.nextToken() );
	  }
	
	  String[] strs = ( String[] )strList.toArray( new String[ strList.size() ] );
	  for ( int i=0; i < strs.length; i++ ) {
	  	  double strDbl = Double.parseDouble( strs[i] );
	  	  // US symbols keep the decimal separator a dot whatever the default locale. Plain
	  	  // "0.#######" adds no grouping separators.
	  	  DecimalFormat df = new DecimalFormat( "0.#######", new DecimalFormatSymbols( Locale.US ) );
	  	  strs[i] = df.format( strDbl );
	  }
	    
	  for ( int i=0; i < strs.length; i++ ) {
	  	  if ( 0 == i ) {
	  	  	  str = strs[i]; 
	      } else {
	  	  	  str += " " + strs[i];
	      }
	  }
	  return str;
	}
	
	
	/**
	 * Searches by signature index, then sheet name, then side, and returns the first match or
	 * null. equals is called on the arguments, so none of them may be null.
	 */
	private TransferCurvePool _getTranferCurvePool(
	    Layout layout, String scrSignatureIndex, String sheetName, String side ) {
		TransferCurvePool[] transferPools = layout
		        .getTransferCurvePool()
		        .getTransferCurvePool();
		
		for ( int i=0; i < transferPools.length; i++ ) {
			if ( scrSignatureIndex.equals( transferPools[i].getSignatureIndex() ) ) {
				TransferCurvePool[] sheetSubPools = transferPools[i].getTransferCurvePool();
				for ( int j=0; j < sheetSubPools.length; j++ ) {
					if ( sheetName.equals( sheetSubPools[j].getSheetName() ) ) {
						TransferCurvePool[] sideSubPools = sheetSubPools[j].getTransferCurvePool(); 
						for ( int k=0; k < sideSubPools.length; k++ ) {
							if ( side.equals( sideSubPools[k].getSide() ) ) {
									return sideSubPools[k];
							}
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the first child media of the sheet whose Side equals side, or null. The sheet must
	 * have Media, which toImpositionJDF sets from ScrScrMedia.
	 */
	private Media _getMedia( Sheet sheet, String side ) {
		Media parent = sheet.getMedia();
		Media[] medias = parent.getMedia();
		for ( int i=0; i < medias.length; i++ ) {
			if ( side.equals( medias[i].getSide() ) ) {
				return medias[i];
			}
		}
		return null;
	}
	
	/**
	 * Reads the links from the root's link pool and lists one File for each top-level leaf of
	 * every Document run list that has a FileSpec. The file: prefix is stripped first. Each URL is
	 * printed, and with existsFlag_ set a missing file throws.
	 */
	public File[] getDocumentRunListFileList() throws JDFParseException {
		ResourcePool resPool = jdf_.getResourcePool();
		ResourceLinkPool resLinkPool = jdf_.getResourceLinkPool();

		ArrayList leaves = new ArrayList();
		
		RunList[] runLists = resPool.getRunList();
		RunListLink[] runListLinkList = resLinkPool.getRunListLink();
		for ( int i=0; i<runListLinkList.length; i++ ) {
			if ( "Document".equals( runListLinkList[i].getProcessUsage() ) ) {
				String orgID = runListLinkList[i].getRRef();
				for ( int j=0; j<runLists.length; j++ ) {
					if ( orgID.equals( runLists[j].getID() ) ) {
						RunList[] documentRunList = runLists[j].getRunList();
						
						for ( int k=0; k < documentRunList.length; k++ ) {
							FileSpec fileSpec = documentRunList[k].getLayoutElement().getFileSpec();
		                    if ( null != fileSpec ) {
								String filePath = fileSpec.getURL();
								System.out.println( filePath );
								File file = _newFileInstance( filePath );
								if ( !file.exists() && existsFlag_ ) {
									throw new JDFParseException("Not found. " + file.getPath() );
								}
								leaves.add( file );
							}
						}
					} 
				}
			}
		}
		return ( File[] )leaves.toArray( new File[ leaves.size() ] );
	}
	
  /**
   * For each content object in the first layout, takes the file type of the document leaf whose
   * LogicalPage equals its Ord. The page number is scr:PageOrd, or Ord when that is null, plus
   * one, so "4" becomes "5". "CNV" goes to the K list, types starting with "ADV" to the Appe list,
   * and everything else, including no type, to the other list.
   */
  public ContentInfoCategory getContentInfoCategory() {
  	ContentInfoCategory result = new ContentInfoCategory();

  	RunList[] documentRunList = _getDocumentRunLists();
  	
  	Layout[] layouts = jdf_.getResourcePool().getLayout();
	Signature[] signatures = layouts[0].getSignature();
	for ( int i=0; i<signatures.length; i++ ) {
		Sheet[] sheets = signatures[i].getSheet();
		for ( int j=0;j<sheets.length;j++ ) {
			Surface[] surfaces = sheets[j].getSurface();
			for ( int k=0;k<surfaces.length;k++ ) {
				SurfaceChoice[] sfcChoices = surfaces[k].getSurfaceChoice();	
				for ( int l=0;l<sfcChoices.length;l++ ) {
					IPlacedObject placedObj = ( IPlacedObject )sfcChoices[l].getSurface();
					if ( placedObj instanceof ContentObject ) {
						ContentObject contentObj = ( ContentObject )placedObj;
						String ord = contentObj.getOrd();
						String scrPageOrd = contentObj.getScrPageOrd();
						String ripType = _getFileType( documentRunList, ord );
						// At least one of scr:PageOrd and Ord must be an integer string, otherwise
						// parseInt throws.
						String no =  ( null == scrPageOrd ) ? ord : scrPageOrd;
						no = Integer.toString( Integer.parseInt( no ) + 1 );
						ContentInfo contentInfo = new ContentInfo();
						contentInfo.setPageNo( no );
						contentInfo.setRipType( ripType );
						if ( "CNV".equals( ripType ) ) {
							result.addKRipContentInfo(contentInfo);
						} else if ( null != ripType && ripType.startsWith( "ADV" ) ) {
							result.addAppeRipContentInfo(contentInfo);
						} else {
							result.addOtherRipContentInfo(contentInfo);
						}
					}
				}
			}		
  		}
  	}
  	return result;
  }
  
  /**
   * Returns the file type of the first leaf whose LogicalPage equals ord. It returns null when no
   * leaf matches or that leaf has no FileSpec. Every leaf checked must have a LogicalPage.
   */
  private String _getFileType( RunList[] runLists, String ord ) {
  	
	for ( int k=0; k < runLists.length; k++ ) {
   		if ( false == ( runLists[k].getLogicalPage() ).equals( ord ) ) {
	   	    continue;
	   	}
	   	FileSpec fileSpec = runLists[k].getLayoutElement().getFileSpec();
		if ( null == fileSpec ) {
			return null;
		}
		return fileSpec.getScrFileType();   
	}
	return null;
  }
  	
	/**
	 * Returns the leaves of the first run list that a Document link points to, or null when there
	 * is none.
	 */
	private RunList[] _getDocumentRunLists() {
		ResourcePool resPool = jdf_.getResourcePool();
		ResourceLinkPool resLinkPool = jdf_.getResourceLinkPool();
		
		RunList[] runLists = resPool.getRunList();
		RunListLink[] runListLinkList = resLinkPool.getRunListLink();
		for ( int i=0; i<runListLinkList.length; i++ ) {
			if ( "Document".equals( runListLinkList[i].getProcessUsage() ) ) {
				String orgID = runListLinkList[i].getRRef();
				for ( int j=0; j<runLists.length; j++ ) {
					if ( orgID.equals( runLists[j].getID() ) ) {
						return runLists[j].getRunList();
					} 
				}
			}
		}
		
		return null;
	}

	/**
	 * Returns the mark leaves under the Mark-Run-0 parent, or null when no Marks run list is
	 * linked.
	 */
	private RunList[] _getMarksRunListsAfterAddingLayer() {
		RunList markRunListAfterAddingLayer 
		  = _getMarksRunRunListAfterAddingLayer();
		if ( null == markRunListAfterAddingLayer ) {
			return null;
		}
		return markRunListAfterAddingLayer.getRunList();
	}
	
	/**
	 * Returns child 0 of the linked Marks run list. That child is the Mark-Run-0 parent only after
	 * _addOneLayerMarksRunList has wrapped the leaves.
	 */
	private RunList _getMarksRunRunListAfterAddingLayer() {
		ResourcePool resPool = jdf_.getResourcePool();
		ResourceLinkPool resLinkPool = jdf_.getResourceLinkPool();
		
		RunList[] runLists = resPool.getRunList();
		RunListLink[] runListLinkList = resLinkPool.getRunListLink();
		for ( int i=0; i<runListLinkList.length; i++ ) {
			if ( "Marks".equals( runListLinkList[i].getProcessUsage() ) ) {
				String orgID = runListLinkList[i].getRRef();
				for ( int j=0; j<runLists.length; j++ ) {
					if ( orgID.equals( runLists[j].getID() ) ) {
						return runLists[j].getRunList()[0];
					} 
				}
			}
		}
		
		return null;
	}
		

	/**
	 * Finds the mark leaf whose RunPage equals runPage, or returns null.
	 */
	private RunList _getMarksRunList( String runPage ) {
		
		RunList[] markRunLists = _getMarksRunListsAfterAddingLayer();
		for ( int i=0; i<markRunLists.length; i++ ) {
			if ( runPage.equals( markRunLists[i].getRunPage() ) ) {
				return markRunLists[i];
			} 
		}
		
		return null;
	}
	
	/**
	 * Builds a File from a file: URL by stripping its prefix first.
	 */
	private File _newFileInstance( String path ) {
		String trimPath = _trimFileProtocol( path );
		return new File( trimPath );
	}
	
	private String _trimFileProtocol( String path ) {
		String result = "";

		if ( path.startsWith( "file://" ) ) {
			int idx = "file://".length();
			result = path.substring( idx );
		} else if ( path.startsWith( "file:/" ) ) {
			int idx = "file:/".length();
			result = path.substring( idx );
		} else {
			result = path;
		}

		return result;
	}
	
}
