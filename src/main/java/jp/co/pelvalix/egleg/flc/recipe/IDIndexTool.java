/*
 * Keeps an in-memory index, stored as IDList.xml in the save folder, that maps divide ticket file
 * names to the IDs each file contains. The constructor loads the file if it is present. append and
 * deleteAllIncludedID change only memory until flush rewrites the whole file. Lookups search files
 * in the order they were added and use the first one that lists the ID. Names are stored relative
 * to the save folder with '/' separators.
 */
package jp.co.pelvalix.egleg.flc.recipe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class IDIndexTool
{
    private static final String XML_HEADER  = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    private static final String IDLIST_FILE = "IDList.xml";
    
    private File   mSavePath    = null;
    private File   mIDListFile  = null;
    private IDsIncludeInformation mIDList = null;
    
    public IDIndexTool(File savePath)
    {
        mSavePath   = savePath;        
        mIDListFile = new File(savePath, IDLIST_FILE);
        // An IDList.xml that exists but cannot be read is treated as an empty index.
        if (mIDListFile.exists())
        {
            try
            {
                mIDList = new IDsIncludeInformation(mIDListFile);
            }
            catch (IOException e)
            {
            }
            catch (SAXException e)
            {
            }
            catch (ParserConfigurationException e)
            {
            }
            // Any parse failure leaves mIDList null, so the index starts empty instead of failing.
            if (mIDList == null)
            {
                mIDList = new IDsIncludeInformation();
            }
        }
        else
        {
           mIDList = new IDsIncludeInformation();         
        }
    }
    
    /**
     * Discards all in-memory entries; the file keeps its content until flush.
     */
    public void    initIDIndex()
    {
        mIDList = new IDsIncludeInformation();         
    }
    
    public File    getDivideTicketPath(String ID)
    {
        File retpath = null;
        File retfn   = getDivideTicketFileName(ID);
        
        if (retfn != null)
        {
            // Resolves the stored relative name against the save folder and returns its folder,
            // e.g. job1/p/t.xml gives savePath/job1/p.
            retpath = new File(mSavePath, retfn.toString()).getParentFile();
        }
        return retpath;
    }
    
    /**
     * Linear search over every file and its items, where the first file holding the ID wins;
     * returns the stored relative name, or null when no file lists the ID.
     */
    private File getDivideTicketFileName(String ID)
    {
        File divideTicketFileName = null;
        for (int i = 0; i < mIDList.getDivideTicketFileCount(); i++)
        {
            IDsDivideTicketFile divF = mIDList.getDivideTicketFile(i);
            boolean foundID = false;
            IDsIncludeList iL = divF.getIncludeList();
            for (int j = 0; j < iL.getItemCount(); j++)
            {
                IDsItem oneItem = iL.getItem(j);
                String searchid = oneItem.getId();
                if (ID.equals(searchid))
                {
                    foundID = true;
                    break;
                }
            }
            if (foundID)
            {
                divideTicketFileName = new File(mIDList.getDivideTicketFile(i).getName());
                break;
            }
        }
        return divideTicketFileName;
    }

    public void flush() throws UnsupportedEncodingException, FileNotFoundException
    {
        // Overwrites IDList.xml with the header and the full index, written in UTF-8 to match the
        // header's declared encoding.
        PrintWriter pW = new PrintWriter(new OutputStreamWriter(new FileOutputStream(mIDListFile), "UTF-8"));
        pW.println(XML_HEADER);
        pW.println(mIDList.toString());
        pW.flush();
        pW.close();
    }

    
    /**
     * Adds a new file entry even when the name or the IDs are already indexed; later lookups still
     * return the earlier entry.
     */
    public void append(String fileName, String[] ID) throws UnsupportedEncodingException, FileNotFoundException
    {
        IDsDivideTicketFile divF = new IDsDivideTicketFile();
        // On Windows, backslashes become '/', so a\b\t.xml is stored as a/b/t.xml.
        divF.setName(fileName.replace(File.separatorChar, '/'));
        mIDList.addDivideTicketFile(divF);
        IDsIncludeList iL = new IDsIncludeList();
        for(int i = 0; i < ID.length; i++)
        {
            IDsItem item = new IDsItem();
            item.setId(ID[i]);
            iL.addItem(item);
        }
        divF.setIncludeList(iL);
    }
    
    public File deleteAllIncludedID(String ID)
    {
        File retpath = null;
        File retfn = getDivideTicketFileName(ID);
        
        if (retfn != null)
        {
            File deletefolder = getDivideTicketFileName(ID).getParentFile();
            // Walks backward so a removal does not shift indices still to be visited. Every file
            // under the ID's folder is removed, not only the one that lists the ID.
            for (int i = mIDList.getDivideTicketFileCount() - 1; i >= 0; i--)
            {
                IDsDivideTicketFile divF = mIDList.getDivideTicketFile(i);
                File cmpFile = new File(divF.getName());
                if (isSubFolder(deletefolder, cmpFile))
                {
                    mIDList.removeDivideTicketFile(i);
                }
            }
            // Unlike getDivideTicketPath, this returns the folder relative to the save folder; the
            // result is null when the ID is unknown.
            retpath = retfn.getParentFile();
        }
        return retpath;
        
    }
    
    /**
     * chckFolderがsuperFolderの下にあるかを返す。chckFolderとsuperFolderが同名の場合trueとする。
     * @param superFolder
     * @param chckFolder
     * @return
     */
    private  static boolean isSubFolder(File superFolder, File chckFolder)
    {
        if (chckFolder == null)
        {
            return false;
        }
        String spath = superFolder.getPath();
        String cpath = chckFolder.getPath();

        boolean bret = false;
        // Recurses up chckFolder's parents until the path equals superFolder, ignoring case, or
        // grows shorter and can no longer match. For example, a/b matches a/b/c/t.xml but not
        // a/bc/t.xml.
        if (spath.length() <= cpath.length())
        {
            if (spath.compareToIgnoreCase(cpath) == 0)
            {
                bret = true;
            }
            else
            {
                bret = isSubFolder(superFolder, chckFolder.getParentFile());
            }
        }
        else
        {
            bret = false;
        }
        return bret;
    }


}
