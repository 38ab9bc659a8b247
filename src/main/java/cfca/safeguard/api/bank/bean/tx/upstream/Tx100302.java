/*
 * File-transfer instruction bean with code 100302, carrying file name and content.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	单向文件加密传输，code 100302
 */
public class Tx100302 extends BaseFileTx {
	public Tx100302() {
		super("100302");
	}
}
