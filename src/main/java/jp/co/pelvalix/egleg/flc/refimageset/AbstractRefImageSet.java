package jp.co.pelvalix.egleg.flc.refimageset;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvalix.egleg.tfa.util.URLConverter;
import jp.co.pelvalix.egleg.ticket.TicketProcessCategoryMap;
import jp.co.pelvalix.ins.egl.common.image.ref.RefImageTableEditor;
import jp.co.pelvalix.swc.util.FileUtil;
import jp.co.pelvalix.swc.util.log.LogMessage;
import jp.co.pelvalix.swc.util.log.LoggerHolder;

//*****************************************************************************
//* AbstractRefImageSet
//*****************************************************************************

/**
 * This is standard image set concentration action abstract class.<br>
 *
 */
public abstract class AbstractRefImageSet {

    //==============================
    // Fields
    //==============================
    /** An output place of a standard image set. */
    protected String mCreatePath = null;
    /** RefImage Path */
    protected String mRefImagePath = null;
    /** Ticket Type  */
    protected String [] mTicketType;
    /** List of processed JTF file or PDF file (A Job line kind character string) */
    protected List mFileList = null;
    /** * The designated JDF file placed */
    protected File mTaskJDFFilePath;

    /**
     * One editor per entry of mFileList. Each is a clone of the table read from the reference
     * image location.
     */
    protected RefImageTableEditor [] mRefImageTableEditor;
    /**
     * Each element yields one PageLocationMap file. In Portable Job mode, the JTF file name is
     * appended to the file name.
     */
    protected PageLocationAccessor[] mPageLocationAccessor;

    /**A list which stores the number of pages with the error in creation 
    of a ReferenceImageTable file*/
    protected List mErrPageNoFromRefImage;

    /**List which stores the number of pages whose error has occurred in 
    creation of a PageLocation file*/
    protected List mErrPageNoFromPageLocation;

    //==============================
    // Constructor
    //==============================

    /**
     * Constructor
     * 
     * @param createpath Path of saving Referenceimageset
     * @param refimagepath Path of an acquisition object of the reference image
     * @param ticketType Ticket type. When it is null, a default is used.
     * @param filelist List of files or folders that should be processed
     * @throws NotFoundRefImageException A path of an output place or an acquisition 
     * object is not specified
     */
    public AbstractRefImageSet(
            String createpath,
            String refimagepath,
            final String [] ticketType,
            List filelist ) throws NotFoundRefImageException {
        // The same setup order applies in both constructors: resolve the reference path, validate
        // both folders, set the ticket type and file list, then read the table and the file list.
        String errmsg = "";
        LoggerHolder.getLogger().notice(new LogMessage(
                "Collection beginning.",
                "AbstractRefImageSet", "AbstractRefImageSet"));

        // changes an URL character string into a path.
        final File file = convertUrlToLocal( refimagepath );
        // A null result from the conversion leaves mRefImagePath null, and the folder check that
        // follows then rejects it.
        if( null != file ) {
            this.mRefImagePath = file.getPath();
        }// if

        // A specified path is checked
        if( !checkFolderPath( createpath ) || !checkFolderPath( mRefImagePath ) ) {
            // I return "Output Destination or Standard Image Inventory Destination
            // of Standard Image Inventory is not specified.".
            errmsg = "Output destination or the inventory location of a standard"
                + " image set is not specified.";

            LoggerHolder.getLogger().warning(new LogMessage(errmsg,
                    "AbstractRefImageSet", "AbstractRefImageSet"));
            throw new NotFoundRefImageException( 1,
                    errmsg );
        }// if

        this.mCreatePath = createpath;
        this.mTicketType = ticketType;
        // The default ticket type has an empty first element. That value never matches the
        // Portable Job, Outline PDF or RIPed PDF categories, so no JTF or JDF name is used.
        if( null == mTicketType ) {
            this.mTicketType = new String[2];
            this.mTicketType[0] = "";
            this.mTicketType[1] = null;
        }// if
        this.mFileList = filelist;
        // The table is read before readFileList, because the number of editors is taken from
        // mFileList.size().
        readRefImageTable();
        readFileList();
    }


    /**
     * Constructor
     * 
     * @param createpath Path of saving Referenceimageset
     * @param refimagepath Path of an acquisition object of the reference image
     * @param ticketType Ticket type. When it is null, a default is used.
     * @param fileName   File name that should be processed
     * @param taskJDFFilePath Path of the JDF file of the task
     * @throws NotFoundRefImageException A path of an output place or an acquisition 
     * object is not specified
     */
    public AbstractRefImageSet(
            String createpath,
            String refimagepath,
            final String [] ticketType,
            String fileName,
            final String taskJDFFilePath ) throws NotFoundRefImageException {
        String errmsg = "";
        LoggerHolder.getLogger().notice(new LogMessage(
                "Collection beginning.",
                "AbstractRefImageSet", "AbstractRefImageSet"));

        // changes an URL character string into a path.
        final File file = convertUrlToLocal( refimagepath );
        if( null != file ) {
            this.mRefImagePath = file.getPath();
        }// if

        // A specified path is checked
        if( !checkFolderPath( createpath ) || !checkFolderPath( mRefImagePath ) ) {
            // I return "Output Destination or Standard Image Inventory Destination
            // of Standard Image Inventory is not specified.".
            errmsg = "Output destination or the inventory location of a standard"
                + " image set is not specified.";

            LoggerHolder.getLogger().warning(new LogMessage(errmsg,
                    "AbstractRefImageSet", "AbstractRefImageSet"));
            throw new NotFoundRefImageException( 1,
                    errmsg );
        }// if

        this.mCreatePath = createpath;
        this.mTicketType = ticketType;
        if( null == mTicketType ) {
            this.mTicketType = new String[2];
            this.mTicketType[0] = "";
            this.mTicketType[1] = "";
        }// if

        // The single file name becomes a one-element list, so exactly one editor is cloned.
        List filelist = new ArrayList();
        filelist.add( fileName );
        this.mFileList = filelist;

        // When no JDF path is given, mTaskJDFFilePath stays unset.
        if( null != taskJDFFilePath ) {
            // It saves it as File type.
            mTaskJDFFilePath = new File( taskJDFFilePath );
        }// if

        readRefImageTable();
        readFileList();
    }

    /**
     * It checks that the path is an existing directory.
     *
     * @param path path to be checked
     * @return true when the path is an existing directory
     */
    private boolean checkFolderPath( final String path ) {
        boolean ret = false;
        // Null and empty paths are rejected before any File is created.
        if( ( null != path ) && !"".equals( path ) ) {
            File file = new File( path );
            if( file.exists() && file.isDirectory() ) {
                ret = true;
            }// if
        }// if
        return ret;
    }


    //==============================
    // Public method
    //==============================
    /**
     * Method producing a standard image set
     */
    abstract public void outputRefImageSet() throws NotFoundRefImageException;

    /**
     * Described in each implement class
     */
    abstract protected void readFileList();

    /**
     * It reads the reference image concentration table file.
     */       
    private void readRefImageTable() {
        final String logClass  = "AbstractRefImageSet";
        final String logMethod = "readRefImageTable";
        
        // With no suffix, the path resolves to RefImageTable.xml inside the reference folder.
        final String filepath = getXMLFilePath( mRefImagePath, 
                "RefImageTable", null );

        try {
            // It puts it in a reference image concentration table.
            final RefImageTableEditor rite = 
                new RefImageTableEditor( filepath );

            // The designated number of reference image concentration tables 
            // are prepared.
            this.mRefImageTableEditor = new RefImageTableEditor[mFileList.size()];

            // and, set it in a reference image concentration table.
            for( int cnt = 0; cnt < mFileList.size(); cnt++ ) {
                // Each file gets its own clone, so edits for one file do not show up in the table
                // of another.
                this.mRefImageTableEditor[cnt] = (RefImageTableEditor)rite.clone();
            }// for( ; ; )
        } catch( FileNotFoundException fnfe ) {
            String logMsg = filepath + " is not found.";
            LoggerHolder.getLogger().warning(
                    new LogMessage(logMsg, logMethod, logClass));
        } catch( ParserConfigurationException pce ) {
            String logMsg = "Because the file was broken, it was not possible"
                    + " to analyze it.";
            LoggerHolder.getLogger().warning(
                    new LogMessage(logMsg, logMethod, logClass));
        }// try/catch
    }

    /**
     * All the DirectoryID appointed by the standard image set are copied 
     * from the standard image inventory.
     *
     * @return Whether a succeeded thing is true in the copy of all.
     */    
    protected boolean copyDirectoryID() {
        final String logClass  = "AbstractRefImageSet";
        final String logMethod = "copyDirectoryID";
        boolean ret = true;
        File refdir, destdir;
        String directoryname;

        if( null != mRefImageTableEditor ) {
            // A copy from a standard image inventory is carried out on an arrangement all.
            for( int cnt = 0; cnt < mRefImageTableEditor.length; cnt++ ) {
                // Directory ID is acquired from a standard image concentration file.
                String [] directoryids = mRefImageTableEditor[cnt].getDirectoryIDList();
                for( int idcnt = 0; idcnt < directoryids.length; idcnt++ ) {
                    try {
                        refdir = new File( mRefImagePath, directoryids[idcnt] );
                        destdir = new File( mCreatePath, directoryids[idcnt] );

                        // Once a directory fails to be created, ret stays false and no further
                        // files are copied. Directories that already exist do not reset ret.
                        if( !destdir.exists() ) {
                            // Only when there is no Output Destination Directory,
                            // I will craft it.
                            ret = destdir.mkdir() && ret;
                        }// if

                        if( ret ) {
                            File [] fileobjs = refdir.listFiles();
                            // listFiles returns null when refdir is missing or is not a directory.
                            // That case is logged as a missing DirectoryID.
                            if( null != fileobjs ) {
                                for( int namecnt = 0; namecnt < fileobjs.length; namecnt++ ) {
                                    // Only plain files are copied. Subdirectories inside a
                                    // DirectoryID folder are skipped.
                                    if( fileobjs[namecnt].isFile() ) {
                                        // A file is copied.
                                        if( !FileUtil.copyFile( fileobjs[namecnt], destdir ) ) {
                                            // The copy failed.
                                            ret = false;
                                            directoryname = "Failed in the copy of "
                                                + fileobjs[namecnt].getPath() + ".";
                                            LoggerHolder.getLogger().warning(
                                                    new LogMessage(directoryname,
                                                        logMethod, logClass));
                                        }// if
                                    }// if
                                }// for( ; ; )
                            } else {
                                // DirectoryID does not exist.
                                ret = false;
                                directoryname = refdir.getPath() + " is not found.";
                                LoggerHolder.getLogger().warning(
                                        new LogMessage(directoryname, logMethod, logClass));
                            }// if( null != fileobjs )
                        }// if( ret )
                    } catch( IllegalArgumentException iae ) {
                        // I failed in the production of corresponding destination File.
                        ret = false;
                        LoggerHolder.getLogger().warning(new LogMessage(
                                "Failed in the copy of DirectoryID folder.",
                                logMethod, logClass));
                    }// try/catch
                }// for( ; ; )
            }// for( ; ; )
        } else {
            // It failed because RefImageTableEditor was unknown in the copy of DirectoryID file.
            ret = false;
            LoggerHolder.getLogger().warning(new LogMessage(
                    "DirectoryID folder was not able to be copied.",
                    logMethod, logClass));
        }// if( null != mRefImageTableEditor )

        return ret;
    }


    /**
     * The PageLocationMap file is output.
     *
     * @return It is whether an output is succeeded in all files.
     */      
    protected boolean outputPageLocationMap() {
        final String logClass  = "AbstractRefImageSet";
        final String logMethod = "outputPageLocationMap";
        boolean ret = false;
        String filename = null;
        String filepath = null;

        if( null != mPageLocationAccessor ) {
            ret = true;
            // The error list is recreated on every call, so it only holds the pages from the
            // latest run.
            mErrPageNoFromPageLocation = new ArrayList();
            for( int cnt = 0; cnt < mPageLocationAccessor.length; cnt++ ) {

                filename = null;

                // Only the Portable Job ticket type adds the JTF name to the output file name. For
                // example, a.jtf gives PageLocationMap_a.jtf.xml.
                if( TicketProcessCategoryMap.TYPES_PORTABLEJOB[0].equals( mTicketType[0] ) ) {
                    // A file is acquired only by Portable Job
                    filename = mPageLocationAccessor[cnt].getJtfFileName();
                }// if

                filepath = getXMLFilePath( mCreatePath, AbstractPageLocationAccessor.PAGELOCATIONMAP, filename );

                if( !mPageLocationAccessor[cnt].outputPageLocationMap( filepath ) ) {
                    ret = false;

                    // Every page of a failed accessor is recorded as text, for example pages 1 and
                    // 2 are recorded as "1" and "2".
                    int [] pagenolist = mPageLocationAccessor[cnt].getPageNoList();

                    for( int pagecnt = 0; pagecnt < pagenolist.length; pagecnt++ ) {
                        mErrPageNoFromPageLocation.add( String.valueOf( pagenolist[pagecnt] ) );
                    }// for( ; ; )

                    // The output of the file failed.
                    String logMsg = "Failed in the output " + filepath + ".";
                    LoggerHolder.getLogger().warning(
                            new LogMessage(logMsg, logMethod, logClass));
                }// if( !mPageLocationAccessor[cnt].outputPageLocationMap( filepath ) )

            }// for( ; ; )
        } else {
            // Because there is no page location accessor, it never produces PageLocationMap.xml.
            mErrPageNoFromPageLocation = new ArrayList();

            final String logMsg = "Failed in the output of the file.";
            LoggerHolder.getLogger().warning(new LogMessage(
                    logMsg, logMethod, logClass));
        }// if( null != mPageLocationAccessor )

        return ret;
    }

    /**
     * It outputs xxxReferenceImageTable.xml.
     *
     * @return It is whether an output is succeeded in all files.
     */      
    protected boolean outputRefImageTable() {
        final String logClass  = "AbstractRefImageSet";
        final String logMethod = "outputRefImageTable";
        boolean ret = false;
        String jtffilename;
        String jdffilename;
        String filepath;

        if( ( null != mRefImageTableEditor ) && ( null != mPageLocationAccessor ) ) {
            ret = true;
            mErrPageNoFromRefImage = new ArrayList();

            for( int cnt = 0; cnt < mRefImageTableEditor.length; cnt++ ) {

                jtffilename = null;
                jdffilename = null;

                if( TicketProcessCategoryMap.TYPES_PORTABLEJOB[0].equals( mTicketType[0] ) ) {
                    // It records it only when the file becomes Portable Job.
                    try {
                        // I acquire JTF file corresponding to the processed page.
                        int [] pagenolist = mRefImageTableEditor[cnt].getPageNoList();
                        // Picks the first accessor whose page list starts with the same pages as
                        // the editor. An accessor with fewer pages than the editor is skipped.
                        for( int pagecnt = 0; pagecnt < mPageLocationAccessor.length; pagecnt++ ) {
                            int [] pagenolist2 = mPageLocationAccessor[pagecnt].getPageNoList();
                            boolean same = pagenolist2.length >= pagenolist.length;
                            for( int no = 0; same && no < pagenolist.length; no++ ) {
                                // Only the first pagenolist.length entries are compared, so an
                                // accessor with extra trailing pages still counts as a match.
                                if( pagenolist[no] != pagenolist2[no] ) {
                                    same = false;
                                    break;
                                }// if( pagenolist[no] != pagenolist2[no] )
                            }// for( ; ; )
                            if( same ) {
                                jtffilename = mPageLocationAccessor[pagecnt].getJtfFileName();
                                break;
                            }// if( same )
                        }// for( ; ; )
                    } catch( ArrayIndexOutOfBoundsException iae ) {
                        // I failed in the acquisition of a JTF file name.
                        ret = false;
                        LoggerHolder.getLogger().warning(new LogMessage(
                                "The JTF file name was not able to be acquired.",
                                logMethod, logClass));
                    }// try/catch
                } else if( TicketProcessCategoryMap.TYPES_OUTLINEPDF[0].equals( mTicketType[0] )
                        || TicketProcessCategoryMap.TYPES_RIPedPDF[0].equals( mTicketType[0] ) ) {
                    // For Outline PDF or RIPed PDF, the name of the designated JDF file is used.
                    jdffilename = ( mTaskJDFFilePath ).getName();
                }// if

                // When no JTF name is found, the file is written as plain RefImageTable.xml.
                filepath = getXMLFilePath( mCreatePath, "RefImageTable", jtffilename );

                if( !mRefImageTableEditor[cnt].outputRefImageTable( filepath, mTicketType, jdffilename ) ) {
                    ret = false;

                    int [] pagenolist = mRefImageTableEditor[cnt].getPageNoList();

                    for( int pagecnt = 0; pagecnt < pagenolist.length; pagecnt++ ) {
                        mErrPageNoFromRefImage.add( String.valueOf( pagenolist[pagecnt] ) );
                    }// for( ; ; )

                    // It failed in the output of xxxRefImageTable.xml.
                    String logMsg = "Failed in the output " + filepath + ".";
                    LoggerHolder.getLogger().warning(
                            new LogMessage(logMsg, logMethod, logClass));
                }// if( !mRefImageTableEditor[cnt].outputRefImageTable( filepath, mTicketType, jdffilename ) )

            }// for( ; ; )
        } else {
            // Because there is no table or page location data, it never produces xxxRefImageTable.xml.
            int [] pagenolist;
            mErrPageNoFromRefImage = new ArrayList();

            // When the table is missing but page locations exist, all of their pages are recorded
            // as failed, because no table file can be produced for them.
            if( null != mPageLocationAccessor ) {
                // When there was PageLocationMap data.
                for( int cnt = 0; cnt < mPageLocationAccessor.length; cnt++ ) {

                    pagenolist = mPageLocationAccessor[cnt].getPageNoList();

                    for( int pagecnt = 0; pagecnt < pagenolist.length; pagecnt++ ) {
                        mErrPageNoFromRefImage.add( String.valueOf( pagenolist[pagecnt] ) );
                    }// for( ; ; )
                }// for( ; ; )
            }// if( null != mPageLocationAccessor )

            String logMsg = "Failed in the output of the file.";
            LoggerHolder.getLogger().warning(new LogMessage(
                    logMsg, logMethod, logClass));
        }// if( ( null != mRefImageTableEditor ) && ( null != mPageLocationAccessor ) )

        return ret;
    }


    /**
     * It acquires a file path from a parent directory and file name.
     *
     * @param parentpath A parent directory
     * @param filename A file name
     * @param jtffilename A suffix appended to the file name, or null
     * @return An object of the formed file path
     */  
    private String getXMLFilePath(
            final String parentpath,
            final String filename,
            final String jtffilename ) {
        String path = "";

        // For example, "RefImageTable" with suffix "a.jtf" gives "RefImageTable_a.jtf.xml", and
        // with a null suffix gives "RefImageTable.xml".
        StringBuffer newfilename = new StringBuffer();
        newfilename.append( filename );
        if( null != jtffilename ) {
            newfilename.append( "_" );
            newfilename.append( jtffilename );
        }// if
        newfilename.append( ".xml" );

        // Renewal of the file path
        File file = new File( parentpath, newfilename.toString() );
        path = file.getPath();

        return path;
    }


    /**
     * This method changes a designated URL character string into 
     * a local object and returns it.
     *
     * @param urlstring URL character string
     * @return local file object
     */
    private File convertUrlToLocal(
            final String urlstring )
    {
        String path = null;
        // If URL character string is a normal value, it is URL .
        if( ( urlstring != null ) && ( urlstring.trim().length() > 0 ) ) {
            try {
                // Only the path part of the URL is used here, to decide whether the string is a
                // URL with a non-empty path.
                path = new URL( urlstring ).getPath();
            } catch( MalformedURLException e ) {
                // Because this is a character string which cannot be interpreted as URL, 
                //the file is regarded as.
            }// try/catch
        }// if( ( urlstring != null ) && ( urlstring.trim().length() > 0 ) )

        // If it is designated with URL, it changes it into a local file.
        if( ( path != null ) && ( path.length() > 0 ) ) {
            // The original string, not the extracted path, is handed to the converter.
            final File localfile = URLConverter.URLtoLocalFile( urlstring );
            return localfile;
        }// if( ( path != null ) && ( path.length() > 0 ) )

        // When it is not URL, an object is prepared.
        return  ( null != urlstring ) ? new File( urlstring ) : null;
    }

}// AbstractRefImageSet
