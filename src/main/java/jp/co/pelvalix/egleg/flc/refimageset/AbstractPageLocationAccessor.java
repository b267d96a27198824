package jp.co.pelvalix.egleg.flc.refimageset;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.flc.rlx.pagelocation.RlxPageLocation;
import jp.co.pelvalix.egleg.flc.rlx.pagelocation.RlxPageLocationMap;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.MessageDigestCreator;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

import org.xml.sax.SAXException;

//*****************************************************************************
//* AbstractPageLocationAccessor
//*****************************************************************************

/**
 * This class sets the value to RlxPageLocationMap.
 * Mainly, access is performed because of RlxPageLocationMap.
 * Please access by using the method of this class to RlxPageLocationMap.<br />
 *
 */
public abstract class AbstractPageLocationAccessor {

    //==============================
    // Constants
    //==============================
    /**Character string which shows page location map*/  
    public static final String PAGELOCATIONMAP   = "PageLocationMap";

    //==============================
    // Fields
    //==============================

    /** RlxPageLocationMap for the control */
    protected RlxPageLocationMap mRlxPageLocationMap = null;

    /**MD5 hash value forming instance of MessageDigestCreator*/
    protected MessageDigestCreator mMessageDigestCreator = null;

    //==============================
    // Constructor
    //==============================
    /**
     * Constructor<br />
     * Uses MD5 as default algorism.
     */  
    public AbstractPageLocationAccessor() {
        // The map is created before the digest so the accessor always has a map to work on, even
        // when MD5 is unavailable.
        mRlxPageLocationMap = new RlxPageLocationMap();
        //The algorism of the hash code is designated.
        try {
            // MD5 is the default algorithm. The creator is left null if the platform rejects it,
            // so any code that uses mMessageDigestCreator must handle null.
            mMessageDigestCreator = new MessageDigestCreator("MD5");
        } catch(NoSuchAlgorithmException nsae) {
            mMessageDigestCreator = null;
            LoggerHolder.getLogger().warning(new LogMessage(
                    "MD5 algorithm cannot be used.",
                    "PageLocationAccessor", "PageLocationAccessor"));
        }
    }

    /**
     * It is a constructor.<br />
     * It reads a file and puts the value to RlxPageLocationMap.
     *
     * @param pagelocationmapfile the file in which PageLocationMap by
     *  which a retrieval subject is given exists
     * @throws IOException - when it cannot read to the file
     */  
    public AbstractPageLocationAccessor( File pagelocationmapfile ) throws IOException {
        // The map is created before the file check. A null path, or a path that is not a regular
        // file, still yields an empty map instead of an exception.
        mRlxPageLocationMap = new RlxPageLocationMap();

        // File existence check
        if( ( null != pagelocationmapfile ) && pagelocationmapfile.isFile() ) {
            // Holds whichever parse failure occurred, so the finally block can log it once and
            // report it to the caller as a plain IOException.
            Exception rexception = null;
            try {
                // Only an IOException, a SAXException or a ParserConfigurationException is handled
                // here. Any other exception passes through unchanged.
                mRlxPageLocationMap.setup( pagelocationmapfile );
            } catch( IOException ioe ) {
                rexception = ioe;
            } catch( SAXException se ) {
                rexception = se;
                se.printStackTrace();
                return;
            } catch( ParserConfigurationException pce ) {
                rexception = pce;
                return;
            } finally {
                // Runs after every catch branch, so each recorded failure ends in the same warning
                // and the same IOException.
                if( null != rexception ) {
                    LoggerHolder.getLogger().warning(new LogMessage(
                            "It failed in reading the file.",
                            "PageLocationAccessor", "PageLocationAccessor"));
                    // Any reading failure is reported as IOException.
                    throw new IOException();
                }// if
            }// try/catch/finally
        }// if
    }

    //==============================
    // Methods called externally
    //==============================
    /**
     *This method reads a file and prepares management data.
     */  
    abstract public void readFile();

    /**
     * RlxPageLocationMap it is produced by it corresponding to <br />
     * managed files, and it generates a PageLocationMap.xml file, <br />
     * and it preserves it in the appointed place.
     *
     * @param outfilenamepath - The path of the PageLocationMap.xml file to be output
     * @return It is whether it succeeds in the output. <br />
     * When all nodes succeeded in the output of XML, it is true.
     */  
    public boolean outputPageLocationMap(
            String outfilenamepath ) {
        // This stays false unless every write and the flush complete. It is also false for a null
        // path or when the file cannot be created.
        boolean ret = false;
        File newfile = null;

        if( null != outfilenamepath ) {
            newfile = new File( outfilenamepath );

            // Passing true to FileUtil.createNewFile is the flag this class uses for creating
            // PageLocationMap output files. If creation is refused, nothing is written and false
            // is returned.
            if( FileUtil.createNewFile( newfile, true ) ) {
                FileOutputStream fos = null;
                String headline = "<?xml version='1.0' encoding='UTF-8' ?>";
                try {
                    // The stream reopens the path given by the caller, so the file written is the
                    // one createNewFile prepared.
                    fos = new FileOutputStream( outfilenamepath );
                    fos.write( headline.getBytes() );
                    // The body is encoded as UTF-8 to match the encoding declared in the header
                    // line.
                    fos.write( getXMLString().getBytes( "UTF-8" ) );
                    fos.flush();

                    ret = true;
                } catch( Exception e ) {
                    ret = false;
                    LoggerHolder.getLogger().warning(new LogMessage(
                        "Failed in the output of the file.",
                        "outputPageLocationMap", "PageLocationAccessor"));
                } finally {
                    try {
                        if( null != fos ) {
                            fos.close();
                        }// if

                        // On failure the partial file is removed so that no truncated XML is left
                        // at the output path. The log message says whether the removal worked.
                        if( !ret ) {
                            // I try to delete the failed file.
                            boolean deleted = FileUtil.deleteFile( outfilenamepath );
                            String errorstring = outfilenamepath + " was deleted.";
                            if( !deleted ) {
                                // It failed in the file deletion.
                                errorstring = "Failed in the deletion of "
                                    + outfilenamepath + ".";
                            }// if
                            LoggerHolder.getLogger().warning(new LogMessage(
                                errorstring,
                                "outputPageLocationMap", "PageLocationAccessor"));
                        }// if
                    } catch( IOException ioe ) {
                        ret = false;
                        FileUtil.deleteFile( outfilenamepath );
                        LoggerHolder.getLogger().warning(new LogMessage(
                            "Failed in the close of FileOutputStream.",
                            "outputPageLocationMap", "PageLocationAccessor"));
                    }// try/catch
                }// try/catch/finally
            }// if( FileUtil.createNewFile( newfile, true ) )
        }//if( null != outfilenamepath )

        return ret;
    }

    /**
     * It acquires all the page numbers.<br />
     * When there is no object, nulls are returned.
     *
     * @return an array of the page number of the document
     */  
    public int [] getPageNoList() {
        // Stays null only when there is no map. An empty map gives an empty array.
        int[] pagnolist = null;

        if( null != mRlxPageLocationMap ) {
            RlxPageLocation [] pagelocations = mRlxPageLocationMap.
                getPageLocation();
            final int size = pagelocations.length;
            pagnolist = new int[size];
            for( int cnt = 0; cnt < size; cnt++ ) {
                // Page numbers keep the order of the map's entries. With pages 3, 1, 2 stored in
                // that order, the result is {3, 1, 2}.
                pagnolist[cnt] = pagelocations[cnt].getPage();
            }// for( ; ; )
        }// if( null != mRlxPageLocationMap )

        return pagnolist;
    }

    /**
     * It acquires PageLocation by making the page number a key.<br />
     * If it cannot be found, null is returned.
     *
     * @param pageno The corresponding page number
     * @return The object of the page location
     */  
    public RlxPageLocation getPageLocation(
            final int pageno ) {
        // If several entries share a page number, the first one in map order is returned.
        RlxPageLocation pagelocation = null;

        if( null != mRlxPageLocationMap ) {
            RlxPageLocation [] pagelocations = mRlxPageLocationMap.getPageLocation();

            for( int cnt = 0; cnt < pagelocations.length; cnt++ ) {
                if( pageno == pagelocations[cnt].getPage() ) {
                    // When the page number corresponds, the element of PageLocation is used.
                    pagelocation = pagelocations[cnt];
                    break;
                }// if( pageno == pagelocations[cnt].getPage() )
            }// for( ; ; )
        }// if( null != mRlxPageLocationMap )

        return pagelocation;
    }


    /**
     * An element is put in PageLocationMap. <br />
     * When the argument is an illegal value, IllegalArgumentException is thrown.
     * If the PageLocation object of the corresponding page number existed with addition,
     * it is overwritten.
     *
     * @param pageno A page number
     * @param hashcode A hash code
     * @param filename A file name
     * @return It is RlxPageLocation of the page number.
     * When it does not exist, null is returned. <br />
     *@throws IllegalArgumentException - when the argument is illegal
     */  
    public RlxPageLocation addPageLocation(
            final int pageno, final String hashcode, final String filename ) {
        // Stays null when no entry had this page number. In that case nothing was replaced.
        RlxPageLocation oldpagelocation = null;

        // It confirms that legal values are given in pageno, hashcode, and filename.
        if( ( 0 < pageno ) && ( null != hashcode ) && ( null != filename ) ) {
            // It acquires the old element.
            oldpagelocation = getPageLocation( pageno );

            // A new element is produced.
            RlxPageLocation newpagelocation = new RlxPageLocation();
            newpagelocation.setPage( pageno );
            newpagelocation.setHashcode( hashcode );
            newpagelocation.setFilename( filename );

            // Removing the old entry before adding the new one keeps at most one entry per page
            // number added through this method.
            if( null != oldpagelocation ) {
                // When the element of the old page location exists.
                mRlxPageLocationMap.removePageLocation( oldpagelocation );
            }

            // A new element is added.
            mRlxPageLocationMap.addPageLocation( newpagelocation );
        } else {
            // Argument is illegal.
            LoggerHolder.getLogger().warning(new LogMessage(
                "Argument is illegal.",
                "addPageLocation", "PageLocationAccessor"));
            throw new IllegalArgumentException();
        }// if

        return oldpagelocation;
    }

    /**
     * It outputs PageLocationMap to the designated file.
     *
     * @param path - A path for PageLocation to put in.
     * @throws FileNotFoundException - when the target is altogether unknown.
     * @throws IOException - when the output fails.
     */  
    public void mergePageLocation(
            File path ) throws IOException {
        // A null path is reported as FileNotFoundException, which is distinct from an output
        // failure, which is reported as a plain IOException.
        if( null == path ) {
            LoggerHolder.getLogger().warning(new LogMessage(
                "The argument is illegal.",
                "mergePageLocation", "PageLocationAccessor"));
            throw new FileNotFoundException();
        }// if( null == path )

        // Writing goes through outputPageLocationMap, so an existing file at this path is subject
        // to the same create, write and delete-on-failure handling.
        if( !outputPageLocationMap( path.getPath() ) ) {
            throw new IOException();
        }// if
    }

    //==============================
    // Private method
    //==============================
    /**
     * It acquires the XML character string.
     *
     * @return the XML character string
     */  
    private String getXMLString() {
        String rtnstring = null;

        // Returns null when there is no map. The caller then fails while encoding the string and
        // reports the output as unsuccessful.
        if( null != mRlxPageLocationMap ) {
            rtnstring = mRlxPageLocationMap.makeTextDocument();
        }// if( null != mRlxPageLocationMap )

        return rtnstring;
    }

    //==============================
    // Methods which are necessary in the framework specification
    //==============================

    /**
     * All the page numbers are changed.<br />
     * Page numbers of 0 or less are ignored.
     *
     * @param pageno - It is a page number
     */  
    public void setAllPageNo(
            final int pageno ) {
        int cnt;

        // Page numbers of zero or below leave every entry unchanged, so the map never receives a
        // non-positive page from this method.
        if( 0 >= pageno ) {
            // I do nothing for the wrong number.
            return;
        }// if

        if( null != mRlxPageLocationMap ) {
            RlxPageLocation [] pagelocations = mRlxPageLocationMap.getPageLocation();
            for( cnt = 0; cnt < pagelocations.length; cnt++ ) {
                // Every entry ends up with the same page number. After this call, getPageLocation
                // finds only the first entry for that number.
                pagelocations[cnt].setPage( pageno );
            }// for( ; ; )
        }// if( null != mRlxPageLocationMap )

        return;
    }

}// AbstractPageLocationAccessor
