/*
 * Builds the Body contents of roll-library requests by joining elements from
 * XMLFrameUtil.makeNode, where a null value gives an empty element.
 */
package cfca.safeguard.api.bank.util;

import static cfca.safeguard.api.bank.util.XMLFrameUtil.makeNode;

/**
 * 组装滚动库交易的报文体内容
 */
public class RollXmlUtil {

    /**
     * 组装滚动库唯一性添加的报文体内容，code 100501
     * @param listSource 名单来源
     * @param dataType 数据类型
     * @param organizationID 机构号
     * @param data 数据
     * @param accountName 账户名称
     * @return 报文体内容
     */
    public static String makeTx100501BodyContent(String listSource, String dataType, String organizationID, String data, String accountName) {
        // The element order is fixed; FrontEndStub identifies an entry only by its DataType and
        // Data.
        return makeNode("ListSource", listSource) + makeNode("DataType", dataType) + makeNode("OrganizationID", organizationID)
                + makeNode("Data", data) + makeNode("AccountName", accountName);
    }

    /**
     * 组装滚动查询匹配的报文体内容，code 100503：名单放在List节点中，被查询的放在Queried节点中
     * @return 报文体内容
     */
    public static String makeTx100503BodyContent(String listSource1, String dataType1, String organizationID1, String data1, String accountName1, String listSource2, String dataType2, String organizationID2, String data2, String accountName2) {
        // Both parts reuse the 100501 layout, so each element name appears twice. A reader must
        // first take the List or Queried text, as FrontEndStub does, because a first-match lookup
        // on the whole body sees only List's values.
        return makeNode("List", makeTx100501BodyContent(listSource1, dataType1, organizationID1, data1, accountName1))
                + makeNode("Queried", makeTx100501BodyContent(listSource2, dataType2, organizationID2, data2, accountName2));
    }
}
