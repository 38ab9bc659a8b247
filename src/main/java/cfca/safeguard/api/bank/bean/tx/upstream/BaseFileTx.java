package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	文件传输交易的基类，另带文件名和文件内容
 */
public abstract class BaseFileTx extends BaseTx {
	private String fileName;
	private String fileContent;

	protected BaseFileTx(String txCode) {
		super(txCode);
	}

	/**
	 * 获取文件名
	 * @return 文件名
	 */
	public String getFileName() {
		return fileName;
	}
	/**
	 * 设置文件名
	 * @param fileName 文件名
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	/**
	 * 获取文件内容
	 * @return 文件内容
	 */
	public String getFileContent() {
		return fileContent;
	}
	/**
	 * 设置文件内容
	 * @param fileContent 文件内容
	 */
	public void setFileContent(String fileContent) {
		this.fileContent = fileContent;
	}
}
