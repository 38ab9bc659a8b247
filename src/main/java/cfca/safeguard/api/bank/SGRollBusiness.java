package cfca.safeguard.api.bank;

import cfca.safeguard.Result;
import cfca.safeguard.api.bank.util.IOUtil;
import cfca.safeguard.api.bank.util.ResultUtil;
import cfca.safeguard.api.bank.util.RollXmlUtil;
import cfca.safeguard.api.bank.util.StringUtil;
import cfca.safeguard.api.bank.util.XMLFrameUtil;

import java.io.IOException;
import java.net.Socket;

public class SGRollBusiness {

    /**
     * 空交易
     * @return 返回通信指令对应的响应处理结果对象
     * @throws Exception 网络通信错误时抛异常
     */
    public Result emptyTest() throws Exception {
        // Sends txCode 100000 with an empty body and converts the response through ResultUtil.
        String responseXML = sendPackagedRequestXML("100000", "");
        return ResultUtil.chageXMLToResult(responseXML);
    }

    /**
     * 往滚动库作唯一性添加，添加客户姓名
     * @param listSource 名单来源
     * @param dataType 数据类型
     * @param organizationID 机构号
     * @param data 被查询数据，
     * @param accountName 类型为账号时填充此字段
     * @return 返回通信指令对应的响应报文
     * @throws Exception 网络通信错误时抛异常
     */
    public String tx100501(String listSource, String dataType, String organizationID, String data, String accountName) throws Exception {
        String bodyContent = RollXmlUtil.makeTx100501BodyContent(listSource, dataType, organizationID, data, accountName);
        return sendPackagedRequestXML("100501", bodyContent);
    }

    /**
     * 使用名单作滚动查询匹配
     * @param listSource1 名单来源
     * @param dataType1 数据类型
     * @param organizationID1 机构号
     * @param data1 被查询数据
     * @param accountName1 类型为账号时填充此字段
     * @param listSource2 被查询来源
     * @param dataType2 被查询数据类型
     * @param organizationID2 被查询机构号
     * @param data2 被查询具体内容
     * @param accountName2 被查询账户名称信息
     * @return 返回通信指令对应的响应报文
     * @throws Exception 网络通信错误时抛异常
     */
    public String tx100503(String listSource1, String dataType1, String organizationID1, String data1, String accountName1, String listSource2, String dataType2, String organizationID2, String data2, String accountName2) throws Exception {
        String bodyContent = RollXmlUtil.makeTx100503BodyContent(listSource1, dataType1, organizationID1, data1, accountName1, listSource2, dataType2, organizationID2, data2, accountName2);
        return sendPackagedRequestXML("100503", bodyContent);
    }

    /**
     * 发送系统级别交易的报文，类似"1005XX"这些操作滚动库的交易
     * @param txCode 交易指令
     * @param bodyContent 交易指令对应的内容
     * @return 返回通信指令对应的响应报文
     * @throws Exception 网络通信错误时抛异常
     */
    private String sendPackagedRequestXML(String txCode, String bodyContent) throws Exception {
        // Roll transactions carry only the code in the head, and the body is added unchanged.
        String headContent = XMLFrameUtil.makeHeadXml(txCode);
        String requestXml = XMLFrameUtil.makeXmlStartWithRequest(headContent, bodyContent);
        return sendAndGetResponse(requestXml);
    }

    /**
     * 从连接池获取socket连接，并发送报文报文
     * @return 发送报文网络传输后，返回的报文信息
     * @throws Exception 网络通信错误时抛异常
     */
    public String sendAndGetResponse(String requestXML) throws Exception {

        // Fallback reply with code 500002, returned when an IOException occurs before a full
        // response is read.
        String responseXML = "<Response><Head><Code>500002</Code><Description>连接前置机socket通讯发生异常</Description></Head></Response>";
        Socket socket = null;
        try
        {
            // Requires initRollClientEnvironment to have run; otherwise socketPool is null and
            // this throws NullPointerException. Non-IO exceptions propagate after the socket goes
            // back to the pool.
            socket = ClientEnvironment.socketPool.borrowObject();

            IOUtil.sendLengthValue(socket.getOutputStream(), requestXML.getBytes(Constants.DEFAULT_CHARSET));
            byte[] response = IOUtil.readLengthValue(socket.getInputStream());
            responseXML = new String(response, Constants.DEFAULT_CHARSET);

            String code = StringUtil.getNodeText(responseXML, Constants.CODE);
            // 600007 is rethrown as IOException so the connection is invalidated rather than
            // reused. The server's reply, already in responseXML, is still returned.
            if("600007".equals(code)) {
                throw new IOException("黑灰名单查验服务接受的长连接总量已经达到上限");
            }

        } catch (IOException ioe) {
            ioe.printStackTrace();
            ClientEnvironment.socketPool.invalidateObject(socket);
            // Cleared so the finally block does not return an invalidated socket to the pool.
            socket = null;
            return responseXML;
        } finally {
            // Closed sockets are never handed back to the pool.
            if (socket != null && !socket.isClosed()) {
                ClientEnvironment.socketPool.returnObject(socket);
            }
        }

        return responseXML;
    }
}
