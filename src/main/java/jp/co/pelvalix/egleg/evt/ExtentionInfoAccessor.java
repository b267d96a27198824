package jp.co.pelvalix.egleg.evt;

/**
 * Gives access to the IP address and the JMF signal creator.
 */
public interface ExtentionInfoAccessor {

    /**
     * IPアドレスを取得する.
     * @return IPアドレス
     */
    public String getIPAddress();
	
    /**
     * JmfSignalCreatorを獲得する.
     * @return JmfSignalCreator
     */
    public JmfSignalCreator getJmfSignalCreator();

}
