/*
 * Instruction bean whose constructor fixes the transaction code at 100206.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	双向通知签名，code 100206
 */
public class Tx100206 extends BaseTx {
	public Tx100206() {
		super("100206");
	}
}
