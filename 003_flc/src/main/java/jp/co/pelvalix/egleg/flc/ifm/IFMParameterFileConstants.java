package jp.co.pelvalix.egleg.flc.ifm;

/**
 * File type and list mode codes of the IFM parameter files. They are the codes that
 * AbstractIFMFile keeps in mFileType (TYPE_*), mListInputMode (LIST_INPUT_MODE_*) and
 * mListEndMode (LIST_END_MODE_*), and the indexes of IFMFile's token tables.
 */
interface IFMParameterFileConstants {

    int FILE_TYPE_DOT_TIFF = 1;
    int FILE_TYPE_MASTER = 2;
    int FILE_TYPE_LIST = 3;

    int FILE_LIST_MODE_COPY = 1;
    int FILE_LIST_MODE_MOVE = 2;
    int FILE_LIST_MODE_DIRECT = 3;

    int FILE_LIST_END_MODE_DELETE = 1;
    int FILE_LIST_END_MODE_MOVE = 3;
    int FILE_LIST_END_MODE_COPY = 4;
}
