/*
 * Instruction bean whose constructor fixes the transaction code at 100403.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	单向加密传输认证，code 100403
 */
public class Tx100403 extends BaseTx {
	public Tx100403() {
		super("100403");
	}
}
