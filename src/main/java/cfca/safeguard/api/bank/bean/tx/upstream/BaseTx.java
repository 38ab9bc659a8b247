package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	上行指令交易的基类，交易码由子类的构造方法设置
 */
public abstract class BaseTx {
	private final String txCode;
	private String applicationId;
	private String message;

	protected BaseTx(String txCode) {
		this.txCode = txCode;
	}

	/**
	 * 获取交易码
	 * @return 交易码
	 */
	public String getTxCode() {
		return txCode;
	}
	/**
	 * 获取应用编号
	 * @return 应用编号
	 */
	public String getApplicationId() {
		return applicationId;
	}
	/**
	 * 设置应用编号
	 * @param applicationId 应用编号
	 */
	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}
	/**
	 * 获取报文内容
	 * @return 报文内容
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * 设置报文内容
	 * @param message 报文内容
	 */
	public void setMessage(String message) {
		this.message = message;
	}
}
