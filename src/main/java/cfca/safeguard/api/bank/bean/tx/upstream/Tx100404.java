/*
 * Instruction bean whose constructor fixes the transaction code at 100404.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	双向加密传输认证，code 100404
 */
public class Tx100404 extends BaseTx {
	public Tx100404() {
		super("100404");
	}
}
