/*
 * Instruction bean whose constructor fixes the transaction code at 100401.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	单向加密传输认证，code 100401
 */
public class Tx100401 extends BaseTx {
	public Tx100401() {
		super("100401");
	}
}
