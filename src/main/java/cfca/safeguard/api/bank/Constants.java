/*
 * Shared literals: the charset used to encode requests and decode responses, the success code, and
 * the XML element names that callers such as SGRollBusiness look up in response text.
 */
package cfca.safeguard.api.bank;

public class Constants {
	
	//返回xml的节点名称
	/** 默认字符集编码 */
	public static final String DEFAULT_CHARSET = "UTF-8";
	public static final String SUCCESS_CODE_VALUE = "100000";
	public static final String CODE = "Code";
	public static final String DESCRIPTION = "Description";
	public static final String TRANS_SERIAL_NUMBER = "TransSerialNumber";
	public static final String STATUS = "Status";
	public static final String MESSAGE = "Message";
	public static final String MESSAGE1 = "Message1";
	public static final String MESSAGE2 = "Message2";
	public static final String TX_CODE = "TxCode";
	/** 传输模式：只签名 */
	public static final String MODE_ONLY_SIGNATURE = "01";
	
	public static final String POOL_CINFIG_PATH = "pool";

}
