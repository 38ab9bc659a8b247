/*
 * Runs an end-to-end demo against the front-end processor and prints each reply. It first reads
 * the pool settings into both environments. Through SGBusiness it then sends a status query, a
 * connect instruction, a one-way disconnect notice and a task-status query for that notice's
 * ApplicationID. Through SGRollBusiness it sends an empty transaction, a unique add and a match
 * query.
 */
import cfca.safeguard.Result;
import cfca.safeguard.api.bank.BaseEnvironment;
import cfca.safeguard.api.bank.ClientEnvironment;
import cfca.safeguard.api.bank.Constants;
import cfca.safeguard.api.bank.SGBusiness;
import cfca.safeguard.api.bank.SGRollBusiness;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100102;

/**
 * 示例：读取pool配置，向前置机发送指令交易和滚动库交易，打印每个响应。运行方法见README。
 */
public class Example {
    public static void main(String[] args) throws Exception {
        BaseEnvironment.initTxClientEnvironment(Constants.POOL_CINFIG_PATH);
        ClientEnvironment.initRollClientEnvironment(Constants.POOL_CINFIG_PATH);

        SGBusiness business = new SGBusiness();
        System.out.println("000000 前置机状态: " + business.getMessage());
        System.out.println("000001 连接指令: " + business.getMessage("100000000001"));
        Tx100102 tx100102 = new Tx100102();
        tx100102.setApplicationId("APP20261217001");
        tx100102.setMessage("客户端断开通知");
        System.out.println("100102 单向客户端断开通知: " + business.sendPackagedRequestXML(business.tx100102(tx100102, "100000000002")));
        // Uses the same ApplicationID as the notice just sent, so FrontEndStub answers with that
        // task's Status 1.
        System.out.println("000002 任务状态查询: " + business.getFeedBackMessage("APP20261217001"));

        SGRollBusiness rollBusiness = new SGRollBusiness();
        Result result = rollBusiness.emptyTest();
        System.out.println("100000 空交易: Code " + result.getCode() + ", " + result.getResponseXML());
        // The hashed account is reused in the match query below, so its Queried part is the entry
        // just added.
        String account = SGBusiness.hashRollData("6222020000000001");
        System.out.println("100501 唯一性添加: " + rollBusiness.tx100501("01", "01", "100000000001", account, "张三"));
        // List carries DataType 02 with the hashed phone, and Queried carries DataType 01 with the
        // account from 100501, so FrontEndStub stores the first and finds the second, giving
        // Status 1.
        System.out.println("100503 滚动查询匹配: " + rollBusiness.tx100503("01", "02", "100000000001", SGBusiness.hashRollData("13800000000"), null,
                "01", "01", "100000000001", account, "张三"));
        // Closes the roll socket pool once every call above is done.
        ClientEnvironment.socketPool.close();
    }
}
