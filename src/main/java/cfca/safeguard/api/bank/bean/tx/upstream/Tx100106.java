/*
 * Instruction bean whose constructor fixes the transaction code at 100106.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	签名验证，code 100106
 */
public class Tx100106 extends BaseTx {
	public Tx100106() {
		super("100106");
	}
}
