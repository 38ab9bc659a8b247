package cfca.safeguard.api.bank.util;

import cfca.safeguard.api.bank.Constants;

/**
 * 组装请求报文的外层框架
 */
public class XMLFrameUtil {

    private static final String XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"" + Constants.DEFAULT_CHARSET + "\"?>";

    /**
     * 组装一个节点，值为null时为空节点
     */
    static String makeNode(String name, String value) {
        return "<" + name + ">" + (value == null ? "" : value) + "</" + name + ">";
    }

    /**
     * 组装只含交易码的报文头内容
     * @param txCode 交易码
     * @return 报文头内容
     */
    public static String makeHeadXml(String txCode) {
        return makeNode(Constants.TX_CODE, txCode);
    }

    /**
     * 组装只有报文头的请求报文
     * @param headContent 报文头内容
     * @return 请求报文XML
     */
    public static String makeXmlStartWithRequest(String headContent) {
        return XML_DECLARATION + makeNode("Request", makeNode("Head", headContent));
    }

    /**
     * 组装带报文体的请求报文
     * @param headContent 报文头内容
     * @param bodyContent 报文体内容
     * @return 请求报文XML
     */
    public static String makeXmlStartWithRequest(String headContent, String bodyContent) {
        return XML_DECLARATION + makeNode("Request", makeNode("Head", headContent) + makeNode("Body", bodyContent));
    }
}
