/*
 * Wraps a raw response XML in a Result, copying the text of its first Code, Description,
 * TransSerialNumber and ApplicationID elements through StringUtil.getNodeText. An element that is
 * absent or never closed leaves that field null.
 */
package cfca.safeguard.api.bank.util;

import cfca.safeguard.Result;
import cfca.safeguard.api.bank.Constants;

/**
 * 把响应报文转换为Result
 */
public class ResultUtil {

    /**
     * 把响应报文转换为Result
     * @param xml 响应报文
     * @return 带响应报文、Code、Description、TransSerialNumber和ApplicationID的Result
     */
    public static Result chageXMLToResult(String xml) {
        Result result = new Result();
        result.setResponseXML(xml);
        result.setCode(StringUtil.getNodeText(xml, Constants.CODE));
        result.setDescription(StringUtil.getNodeText(xml, Constants.DESCRIPTION));
        result.setTransSerialNumber(StringUtil.getNodeText(xml, Constants.TRANS_SERIAL_NUMBER));
        result.setApplicationId(StringUtil.getNodeText(xml, XmlUtil.APPLICATION_ID));
        return result;
    }
}
