/*
 * Instruction bean whose constructor fixes the transaction code at 100102.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	单向客户端断开通知，code 100102
 */
public class Tx100102 extends BaseTx {
	public Tx100102() {
		super("100102");
	}
}
