/*
 * Instruction bean whose constructor fixes the transaction code at 100202.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	单向通知明文，code 100202
 */
public class Tx100202 extends BaseTx {
	public Tx100202() {
		super("100202");
	}
}
