package jp.co.pelvalix.egleg.flc.ifm;

/**
 * File type and list mode codes of the IFM parameter files: the codes that AbstractIFMFile keeps
 * in mFileType, mListInputMode and mListEndMode, which are also the indexes of IFMFile's token
 * tables.
 */
interface IFMParameterFileConstants {

    /**
     * Each code aliases the AbstractIFMFile constant, so these names always hold the same values
     * as the codes stored in the files.
     */
    int FILE_TYPE_DOT_TIFF = AbstractIFMFile.TYPE_DOTTIFF;
    int FILE_TYPE_MASTER = AbstractIFMFile.TYPE_MASTER;
    int FILE_TYPE_LIST = AbstractIFMFile.TYPE_LIST;

    /**
     * Input mode codes, kept in mListInputMode; the end mode codes below are a separate set.
     */
    int FILE_LIST_MODE_COPY = AbstractIFMFile.LIST_INPUT_MODE_COPY;
    int FILE_LIST_MODE_MOVE = AbstractIFMFile.LIST_INPUT_MODE_MOVE;
    int FILE_LIST_MODE_DIRECT = AbstractIFMFile.LIST_INPUT_MODE_DIRECT;

    int FILE_LIST_END_MODE_DELETE = AbstractIFMFile.LIST_END_MODE_DELETE;
    int FILE_LIST_END_MODE_MOVE = AbstractIFMFile.LIST_END_MODE_MOVE;
    int FILE_LIST_END_MODE_COPY = AbstractIFMFile.LIST_END_MODE_COPY;
}
