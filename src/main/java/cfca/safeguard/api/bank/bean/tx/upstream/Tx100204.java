/*
 * Instruction bean whose constructor fixes the transaction code at 100204.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	单向通知签名，code 100204
 */
public class Tx100204 extends BaseTx {
	public Tx100204() {
		super("100204");
	}
}
