/*
 * File-transfer instruction bean with code 100308, carrying file name and content.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	文件加密传输，双向通知（签名+加密），code 100308
 */
public class Tx100308 extends BaseFileTx {
	public Tx100308() {
		super("100308");
	}
}
