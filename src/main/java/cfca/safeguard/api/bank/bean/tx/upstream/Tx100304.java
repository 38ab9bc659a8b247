/*
 * File-transfer instruction bean with code 100304, carrying file name and content.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	单向文件签名传输，code 100304
 */
public class Tx100304 extends BaseFileTx {
	public Tx100304() {
		super("100304");
	}
}
