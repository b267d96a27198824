package jp.co.pelvalix.egleg.imposition.pageassigner;

/**
 * This holds one input file's ID, name and size, plus an optional base point and offset. The
 * four-argument constructor leaves the base point at -1 and the offsets at 0.
 */
public class FileInfo {

	// コンストラクターで設定される印刷ファイル情報
	private double mFileSizeX = 0;
	private double mFileSizeY = 0;
	private String mFileName = null;
	private int mFileID = 0;
	private int mBasePoint = -1;		// 負数は無指定として扱う
	private double mOffsetX = 0;
	private double mOffsetY = 0;


	/**
	 * コンストラクター
	 *
	 * @param fileID ファイル識別コード
	 * @param fileName ファイル名
	 * @param fileSizeX ファイルX方向サイズ
	 * @param fileSizeY ファイルY方向サイズ
	 */
	public FileInfo(int fileID, String fileName,
			double fileSizeX, double fileSizeY) {

		super();
		this.mFileID = fileID;
		this.mFileName = fileName;
		this.mFileSizeX = fileSizeX;
		this.mFileSizeY = fileSizeY;
	}

	/**
	 * コンストラクター
	 *
	 * @param fileID ファイル識別コード
	 * @param fileName ファイル名
	 * @param fileSizeX ファイルX方向サイズ
	 * @param fileSizeY ファイルY方向サイズ
	 * @param basePoint 画像基準点毎の上下BP
	 * @param offsetX 画像基準点からのXオフセット
	 * @param offsetY 画像基準点からのYオフセット
	 */
	public FileInfo(int fileID, String fileName,
			double fileSizeX, double fileSizeY, int basePoint, double offsetX, double offsetY) {

		// Delegating here makes both constructors set the same core fields.
		this(fileID, fileName, fileSizeX, fileSizeY);
		this.mBasePoint = basePoint;
		this.mOffsetX = offsetX;
		this.mOffsetY = offsetY;
	}

	/**
	 * @return ファイルX方向サイズ
	 */
	public double getFileSizeX() {
		return mFileSizeX;
	}

	/**
	 * @return ファイルY方向サイズ
	 */
	public double getFileSizeY() {
		return mFileSizeY;
	}

	/**
	 * @return ファイル識別コード
	 */
	public int getFileID() {
		return mFileID;
	}

	/**
	 * @return 画像基準点毎の上下BP
	 */
	public int getBasePoint() {
		return mBasePoint;
	}

	/**
	 * @return 画像基準点からのXオフセット
	 */
	public double getOffsetX() {
		return mOffsetX;
	}

	/**
	 * @return 画像基準点からのYオフセット
	 */
	public double getOffsetY() {
		return mOffsetY;
	}
}
