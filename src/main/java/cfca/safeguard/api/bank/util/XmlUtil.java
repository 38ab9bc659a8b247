/*
 * Builds the Head and Body contents of instruction requests for XMLFrameUtil to wrap. Head
 * builders start with the TxCode taken from the bean and add From, Mode and To, and
 * addIsInitialFlagToHead appends IsInitial. One private builder produces every 1001xx–1004xx body
 * from the bean's ApplicationID and Message, plus FileName and FileContent for file beans. The
 * per-code methods differ only in parameter type, so a bean of another code cannot be passed for a
 * given code. Null bean fields become empty elements.
 */
package cfca.safeguard.api.bank.util;

import static cfca.safeguard.api.bank.util.XMLFrameUtil.makeNode;

import cfca.safeguard.api.bank.Constants;
import cfca.safeguard.api.bank.bean.tx.upstream.BaseFileTx;
import cfca.safeguard.api.bank.bean.tx.upstream.BaseTx;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100102;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100104;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100106;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100202;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100204;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100206;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100302;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100304;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100306;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100308;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100310;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100401;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100403;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100404;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100405;

/**
 * 组装指令交易的报文头和报文体内容
 */
public class XmlUtil {

    /**
     * Package-visible so ResultUtil looks up the same element name that the 000002 and instruction
     * bodies write.
     */
    static final String APPLICATION_ID = "ApplicationID";

    /**
     * 组装指令交易的报文头内容
     * @param tx 交易类
     * @param mode 传输模式
     * @param to 目标机构号
     * @return 报文头内容
     */
    public static String makeTxHeadContent(BaseTx tx, String mode, String to) {
        // The order is TxCode, Mode, To; SGBusinessTest expects exactly
        // <TxCode>100102</TxCode><Mode>01</Mode><To>T</To> for a 100102 bean sent to T.
        return XMLFrameUtil.makeHeadXml(tx.getTxCode()) + makeNode("Mode", mode) + makeNode("To", to);
    }

    /**
     * 组装带源机构号的指令交易报文头内容
     * @param tx 交易类
     * @param from 源机构号
     * @param mode 传输模式
     * @param to 目标机构号
     * @return 报文头内容
     */
    public static String makeTxHeadContent(BaseTx tx, String from, String mode, String to) {
        // From sits between TxCode and Mode; the 100401 test expects From S, Mode 02 and To T in
        // that order.
        return XMLFrameUtil.makeHeadXml(tx.getTxCode()) + makeNode("From", from) + makeNode("Mode", mode) + makeNode("To", to);
    }

    /**
     * 在报文头内容后加上IsInitial标志
     * @param headContent 报文头内容
     * @return 加上标志后的报文头内容
     */
    public static String addIsInitialFlagToHead(String headContent) {
        // Appended after To, so IsInitial is the last head element; its value is always 1.
        return headContent + makeNode("IsInitial", "1");
    }

    /**
     * 组装连接指令的报文体内容，code 000001
     * @param tgOrganizationID 机构号
     * @return 报文体内容
     */
    public static String makeTx000001BodyContennt(String tgOrganizationID) {
        // A null organization gives an empty TGOrganizationID element rather than an error.
        return makeNode("TGOrganizationID", tgOrganizationID);
    }

    /**
     * 组装任务状态查询的报文体内容，code 000002
     * @param applicationID 应用编号
     * @return 报文体内容
     */
    public static String makeTx000002BodyContennt(String applicationID) {
        // FrontEndStub looks tasks up by this element's text, so it must equal the ApplicationID
        // sent with the instruction.
        return makeNode(APPLICATION_ID, applicationID);
    }

    /**
     * 组装指令交易的报文体内容：应用编号、报文内容，文件传输另带文件名和文件内容
     */
    private static String makeTxBodyContent(BaseTx tx) {
        // ApplicationID always comes before Message. A 100403 bean with only Message M4 set yields
        // <ApplicationID></ApplicationID><Message>M4</Message>.
        String bodyContent = makeNode(APPLICATION_ID, tx.getApplicationId()) + makeNode(Constants.MESSAGE, tx.getMessage());
        // File beans get two more elements after Message; the others stop here, so this one method
        // serves all fifteen per-code builders.
        if (tx instanceof BaseFileTx) {
            BaseFileTx fileTx = (BaseFileTx) tx;
            bodyContent += makeNode("FileName", fileTx.getFileName()) + makeNode("FileContent", fileTx.getFileContent());
        }
        return bodyContent;
    }

    /** 组装报文体内容，code 100102 */
    public static String makeTx100102BodyContent(Tx100102 tx100102) {
        // The body has no code of its own; the bean's code appears only in the head.
        return makeTxBodyContent(tx100102);
    }

    /** 组装报文体内容，code 100104 */
    public static String makeTx100104BodyContent(Tx100104 tx100104) {
        return makeTxBodyContent(tx100104);
    }

    /** 组装报文体内容，code 100106 */
    public static String makeTx100106BodyContent(Tx100106 tx100106) {
        return makeTxBodyContent(tx100106);
    }

    /** 组装报文体内容，code 100202 */
    public static String makeTx100202BodyContent(Tx100202 tx100202) {
        return makeTxBodyContent(tx100202);
    }

    /** 组装报文体内容，code 100204 */
    public static String makeTx100204BodyContent(Tx100204 tx100204) {
        return makeTxBodyContent(tx100204);
    }

    /** 组装报文体内容，code 100206 */
    public static String makeTx100206BodyContent(Tx100206 tx100206) {
        return makeTxBodyContent(tx100206);
    }

    /** 组装报文体内容，code 100302 */
    public static String makeTx100302BodyContent(Tx100302 tx100302) {
        return makeTxBodyContent(tx100302);
    }

    /** 组装报文体内容，code 100304 */
    public static String makeTx100304BodyContent(Tx100304 tx100304) {
        return makeTxBodyContent(tx100304);
    }

    /** 组装报文体内容，code 100306 */
    public static String makeTx100306BodyContent(Tx100306 tx100306) {
        return makeTxBodyContent(tx100306);
    }

    /** 组装报文体内容，code 100308 */
    public static String makeTx100308BodyContent(Tx100308 tx100308) {
        return makeTxBodyContent(tx100308);
    }

    /** 组装报文体内容，code 100310 */
    public static String makeTx100310BodyContent(Tx100310 tx100310) {
        return makeTxBodyContent(tx100310);
    }

    /** 组装报文体内容，code 100401 */
    public static String makeTx100401BodyContent(Tx100401 tx100401) {
        return makeTxBodyContent(tx100401);
    }

    /** 组装报文体内容，code 100403 */
    public static String makeTx100403BodyContent(Tx100403 tx100403) {
        return makeTxBodyContent(tx100403);
    }

    /** 组装报文体内容，code 100404 */
    public static String makeTx100404BodyContent(Tx100404 tx100404) {
        return makeTxBodyContent(tx100404);
    }

    /** 组装报文体内容，code 100405 */
    public static String makeTx100405BodyContent(Tx100405 tx100405) {
        return makeTxBodyContent(tx100405);
    }
}
