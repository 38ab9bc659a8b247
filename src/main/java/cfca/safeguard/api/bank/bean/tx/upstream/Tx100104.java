/*
 * Instruction bean whose constructor fixes the transaction code at 100104.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	双向客户端断开通知，code 100104
 */
public class Tx100104 extends BaseTx {
	public Tx100104() {
		super("100104");
	}
}
