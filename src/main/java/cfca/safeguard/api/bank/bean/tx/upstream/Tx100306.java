/*
 * File-transfer instruction bean with code 100306, carrying file name and content.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	文件加密传输，双向通知（明文+签名），code 100306
 */
public class Tx100306 extends BaseFileTx {
	public Tx100306() {
		super("100306");
	}
}
