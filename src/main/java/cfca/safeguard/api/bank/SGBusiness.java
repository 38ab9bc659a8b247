package cfca.safeguard.api.bank;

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
import cfca.safeguard.api.bank.util.IOUtil;
import cfca.safeguard.api.bank.util.MultiServerSocketFoctory;
import cfca.safeguard.api.bank.util.StringUtil;
import cfca.safeguard.api.bank.util.XMLFrameUtil;
import cfca.safeguard.api.bank.util.XmlUtil;

import java.net.Socket;

/**
 * SGBusiness 用于良安盾交易类
 *
 */
public class SGBusiness {

    /**
     * 获取消息通信指令，报文包头code为"000000"
     * @return 返回通信指令对应的响应报文，解析Body元素下的Status可获取前置机的状态
     * @throws Exception
     */
    public String getMessage() throws Exception {
        // Head-only request with no body, sent at once over a new connection.
        String headContent = XMLFrameUtil.makeHeadXml("000000");
        String requestXml = XMLFrameUtil.makeXmlStartWithRequest(headContent);
        return sendAndGetResponse(requestXml);
    }

    /**
     * 发送连接指令，报文包头code为"000001"
     * @param tgOrganizationID
     *        在不同公网环境，拨打FSC前置机连接不上时，传入机构对应前置机WAN口地址
     *        如不填，则前置机使用LAN口地址
     * @return 返回通信指令对应的响应报文，解析Body元素下的Message元素可获取前置机的LAN口地址信息，解析Message1元素可获取前置机的WAN口地址信息（或者不同WAN口的状态信息）
     * @throws Exception
     */
    public String getMessage(String tgOrganizationID) throws Exception {
        String headContent = XMLFrameUtil.makeHeadXml("000001");
        // Unlike the tx1xxxxx builders below, the three query methods send immediately and return
        // the response XML.
        String bodyContent = XmlUtil.makeTx000001BodyContennt(tgOrganizationID);
        String requestXml = XMLFrameUtil.makeXmlStartWithRequest(headContent, bodyContent);
        return sendAndGetResponse(requestXml);
    }

    /**
     * 发送任务状态查询，报文包头code为"000002"
     * @param applicationID 需要查询的任务的应用编号(ApplicationID 节点)
     * @return 返回的响应报文，解析Body元素下的Status元素可获取任务状态
     * @throws Exception
     */
    public String getFeedBackMessage(String applicationID) throws Exception {
        String headContent = XMLFrameUtil.makeHeadXml("000002");
        String bodyContent = XmlUtil.makeTx000002BodyContennt(applicationID);
        String requestXml = XMLFrameUtil.makeXmlStartWithRequest(headContent, bodyContent);
        return sendAndGetResponse(requestXml);
    }

    /**
     * 组装单向客户端断开通知，code 100102
     *
     * @param tx100102
     * @param to            目标机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100102(Tx100102 tx100102, String to) throws Exception {
        // The builders from here to tx100405 only assemble XML and never send it; pass the result
        // to sendPackagedRequestXML.
        String headContent = XmlUtil.makeTxHeadContent(tx100102, Constants.MODE_ONLY_SIGNATURE, to);
        String bodyContent = XmlUtil.makeTx100102BodyContent(tx100102);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }

    /**
     * 组装双向客户端断开通知，code 100104
     *
     * @param tx100104
     * @param to            目标机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100104(Tx100104 tx100104, String to) throws Exception {
        String headContent = XmlUtil.makeTxHeadContent(tx100104, Constants.MODE_ONLY_SIGNATURE, to);
        String bodyContent = XmlUtil.makeTx100104BodyContent(tx100104);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }

    /**
     * 组装签名验证，code 100106
     *
     * @param tx100106
     * @param to           目标机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100106(Tx100106 tx100106, String to) throws Exception {
        String headContent = XmlUtil.makeTxHeadContent(tx100106, Constants.MODE_ONLY_SIGNATURE, to);
        String bodyContent = XmlUtil.makeTx100106BodyContent(tx100106);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }

    /**
     * 组装单向通知明文，code 100202
     *
     * @param tx100202
     * @param to           目标机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100202(Tx100202 tx100202, String to) throws Exception {
        String headContent = XmlUtil.makeTxHeadContent(tx100202, Constants.MODE_ONLY_SIGNATURE, to);
        String bodyContent = XmlUtil.makeTx100202BodyContent(tx100202);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }

    /**
     * 组装单向通知签名，code 100204
     *
     * @param tx100204
     * @param to           目标机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100204(Tx100204 tx100204, String to) throws Exception {
        String headContent = XmlUtil.makeTxHeadContent(tx100204, Constants.MODE_ONLY_SIGNATURE, to);
        String bodyContent = XmlUtil.makeTx100204BodyContent(tx100204);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }

    /**
     * 组装双向通知签名，code 100206
     *
     * @param tx100206
     * @param to           目标机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100206(Tx100206 tx100206, String to) throws Exception {
        String headContent = XmlUtil.makeTxHeadContent(tx100206, Constants.MODE_ONLY_SIGNATURE, to);
        String bodyContent = XmlUtil.makeTx100206BodyContent(tx100206);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }

    /**
     * 组装单向文件加密传输，code 100302
     *
     * @param tx100302
     * @param to           目标机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100302(Tx100302 tx100302, String to) throws Exception {
        String headContent = XmlUtil.makeTxHeadContent(tx100302, Constants.MODE_ONLY_SIGNATURE, to);
        String bodyContent = XmlUtil.makeTx100302BodyContent(tx100302);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }

    /**
     * 组装单向文件签名传输，code 100304
     *
     * @param tx100304
     * @param to           目标机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100304(Tx100304 tx100304, String to) throws Exception {
        String headContent = XmlUtil.makeTxHeadContent(tx100304, Constants.MODE_ONLY_SIGNATURE, to);
        String bodyContent = XmlUtil.makeTx100304BodyContent(tx100304);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }

    /**
     * 组装文件加密传输，双向通知（明文+签名），code 100306
     *
     * @param tx100306
     * @param to           目标机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100306(Tx100306 tx100306, String to) throws Exception {
        String headContent = XmlUtil.makeTxHeadContent(tx100306, Constants.MODE_ONLY_SIGNATURE, to);
        String bodyContent = XmlUtil.makeTx100306BodyContent(tx100306);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }

    /**
     * 组装文件加密传输，双向通知（签名+加密），code 100308
     *
     * @param tx100308
     * @param to           目标机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100308(Tx100308 tx100308, String to) throws Exception {
        String headContent = XmlUtil.makeTxHeadContent(tx100308, Constants.MODE_ONLY_SIGNATURE, to);
        String bodyContent = XmlUtil.makeTx100308BodyContent(tx100308);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }

    /**
     * 组装文件加密传输，双向通知（签名+加密+认证），code 100310
     *
     * @param tx100310
     * @param to           目标机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100310(Tx100310 tx100310, String to) throws Exception {
        String headContent = XmlUtil.makeTxHeadContent(tx100310, Constants.MODE_ONLY_SIGNATURE, to);
        String bodyContent = XmlUtil.makeTx100310BodyContent(tx100310);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }

    /**
     * 组装单向加密传输认证，code 100401
     *
     * @param tx100401         传输类
     * @param fromTGOrganizationId   源机构号
     * @param mode                   传输模式
     * @param to                     目标机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100401(Tx100401 tx100401, String fromTGOrganizationId, String mode,
                           String to) throws Exception {
        // The IsInitial flag is added to the finished head before the body is attached, so it must
        // come after makeTxHeadContent and before wrapping.
        String headContent = XmlUtil.makeTxHeadContent(tx100401,
                fromTGOrganizationId, mode, to);
        headContent = XmlUtil.addIsInitialFlagToHead(headContent);
        String bodyContent = XmlUtil.makeTx100401BodyContent(tx100401);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }

    /**
     * 组装单向加密传输认证，code 100403
     *
     * @param tx100403       传输类
     * @param fromTGOrganizationId 源机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100403(Tx100403 tx100403, String fromTGOrganizationId)
            throws Exception {
        // The target and the mode are fixed; only the source organization varies. tx100404 and
        // tx100405 do the same.
        String headContent = XmlUtil.makeTxHeadContent(tx100403,
                fromTGOrganizationId, Constants.MODE_ONLY_SIGNATURE, BaseEnvironment.ROLL_TO);
        String bodyContent = XmlUtil.makeTx100403BodyContent(tx100403);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }

    /**
     * 组装双向加密传输认证，code 100404
     *
     * @param tx100404         传输类
     * @param fromTGOrganizationId   源机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100404(Tx100404 tx100404, String fromTGOrganizationId)
            throws Exception {
        String headContent = XmlUtil.makeTxHeadContent(tx100404,
                fromTGOrganizationId, Constants.MODE_ONLY_SIGNATURE, BaseEnvironment.ROLL_TO);
        String bodyContent = XmlUtil.makeTx100404BodyContent(tx100404);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }

    /**
     * 组装双向加密传输认证，code 100405
     *
     * @param tx100405         传输类
     * @param fromTGOrganizationId   源机构号
     * @return 请求报文XML
     * @throws Exception
     */
    public String tx100405(Tx100405 tx100405, String fromTGOrganizationId)
            throws Exception {
        String headContent = XmlUtil.makeTxHeadContent(tx100405,
                fromTGOrganizationId, Constants.MODE_ONLY_SIGNATURE, BaseEnvironment.ROLL_TO);
        String bodyContent = XmlUtil.makeTx100405BodyContent(tx100405);
        String requestXml = XMLFrameUtil
                .makeXmlStartWithRequest(headContent, bodyContent);
        return requestXml;
    }



    /**
     * 对加盐后的原始数据作hash运算，返回hash运算后的值
     * @param rollData 将被作hash运算的原始数据
     * @return 加盐原始数据作hash运算后的值
     */
    public static String hashRollData(String rollData) {
        // The salt is prefixed, not appended: "abc" is hashed as
        // "ChinaFinancialCertificationAuthority_abc". Hashes compared against this must use the
        // same prefix. The method is static and makes no network call.
        return StringUtil.hashData(BaseEnvironment.CFCA_ROLL_SALT + rollData);
    }

    /**
     * 发送指令交易的报文，类似"10XXXX"这些指令交易，除了查询接口。报文需要符合"基础报文"的格式
     * @param requestXML 指令报文
     * @return 返回通信指令对应的响应报文
     * @throws Exception 网络通信错误时抛异常
     */
    public String sendPackagedRequestXML(String requestXML) throws Exception {
        // Sends a prebuilt request as-is. The XML is not checked here, so it must already be a
        // complete request document.
        return sendAndGetResponse(requestXML);
    }

    /**
     * 建立socket连接，并发送报文报文
     * @return 发送报文网络传输后，返回的报文信息
     * @throws Exception 没有可用的服务器或网络通信错误时抛异常
     */
    private String sendAndGetResponse(String requestXML) throws Exception {

        byte[] response;
        Socket socket = null;
        // Only isMulti == 1 selects createOrderedSocket; any other value uses createSocket. Both
        // connect on dispatcherPort, not the pool's proxyPort.
        if(BaseEnvironment.isMulti == 1) {
            socket = MultiServerSocketFoctory.createOrderedSocket(BaseEnvironment.dispatcherPort);
        }
        else {
            socket = MultiServerSocketFoctory.createSocket(BaseEnvironment.dispatcherPort);
        }
        // A null socket means no server could be reached, and is reported as an exception, as is
        // a failed exchange.
        if (socket != null) {
            try {
                // The request is UTF-8 encoded and framed by IOUtil's length-value helpers. The
                // reply is read with the matching reader on the same socket.
                IOUtil.sendLengthValue(socket.getOutputStream(),
                        requestXML.getBytes(Constants.DEFAULT_CHARSET));
                response = IOUtil.readLengthValue(socket.getInputStream());
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                // Each call opens and closes its own socket, and nothing is reused between
                // requests. An exception from close propagates out of the method.
                socket.close();
            }

            return new String(response, Constants.DEFAULT_CHARSET);
        }
        else {
            throw new Exception("没有可用的服务器");
        }
    }
}
