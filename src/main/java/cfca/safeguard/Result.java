package cfca.safeguard;

/**
 *	此类用于处理返回结果
 */
public class Result {
	/**
	 * Plain holder: every field starts null, and setters take any value, including null, with no
	 * checks.
	 */
	private String responseXML;
	private String code;
	private String transSerialNumber;
	private String description;
	private String applicationId;

	/**
	 * 返回接口的XML
	 * @return 返回的XML
	 */
	public String getResponseXML() {
		return responseXML;
	}
	/**
	 * 设置返回的XML
	 * @param responseXML 返回的XML
	 */
	public void setResponseXML(String responseXML) {
		this.responseXML = responseXML;
	}
	/**
	 * 获取运行错误Code
	 * @return 运行错误Code
	 */
	public String getCode() {
		return code;
	}
	/**
	 * 设置运行错误Code
	 * @param code 运行错误Code
	 */
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * 获取请求序列号
	 * @return 请求序列号
	 */
	public String getTransSerialNumber() {
		return transSerialNumber;
	}
	/**
	 * 设置请求序列号
	 * @param transSerialNumber 请求序列号
	 */
	public void setTransSerialNumber(String transSerialNumber) {
		this.transSerialNumber = transSerialNumber;
	}
	/**
	 * 获取运行错误信息
	 * @return 运行错误信息描述
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * 设置运行错误信息
	 * @param description 运行错误信息描述
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Application ID. Like the other fields, it is stored and returned exactly as given.
	 */
	public String getApplicationId() {
		return applicationId;
	}
	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	
}
