/*
 * Instruction bean whose constructor fixes the transaction code at 100405.
 */
package cfca.safeguard.api.bank.bean.tx.upstream;

/**
 *	双向加密传输认证，code 100405
 */
public class Tx100405 extends BaseTx {
	public Tx100405() {
		super("100405");
	}
}
