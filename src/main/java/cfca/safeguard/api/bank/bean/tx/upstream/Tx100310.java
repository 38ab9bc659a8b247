/*
 * File-transfer instruction bean with code 100310, carrying file name and content.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	文件加密传输，双向通知（签名+加密+认证），code 100310
 */
public class Tx100310 extends BaseFileTx {
	public Tx100310() {
		super("100310");
	}
}
