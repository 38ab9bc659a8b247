/*
 * Integration tests that launch FrontEndStub as a separate java process, allowed one proxy-port
 * connection, and check the replies that SGBusiness and SGRollBusiness get from it. The roll
 * environment is initialised first, and the stub is started with the port values then held in
 * BaseEnvironment. The stub's task and roll-library state lasts across tests, so each test uses
 * its own IDs and data values.
 */
package cfca.safeguard.api.bank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cfca.safeguard.Result;
import cfca.safeguard.api.bank.bean.tx.upstream.Tx100104;
import cfca.safeguard.api.bank.util.StringUtil;
import cfca.safeguard.api.bank.util.XMLFrameUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The calls that talk to the front-end processor, against the stand-in in stubs/, started with at
 * most one connection on the proxy port.
 */
class FrontEndTest {

    private static Process stub;
    private final SGBusiness business = new SGBusiness();
    private final SGRollBusiness rollBusiness = new SGRollBusiness();

    @BeforeAll
    static void startStub() throws Exception {
        ClientEnvironment.initRollClientEnvironment(Constants.POOL_CINFIG_PATH);
        // The third argument is maxConnections, so a second open proxy-port connection is answered
        // with 600007.
        stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/FrontEndStub.java",
                String.valueOf(BaseEnvironment.proxyPort), String.valueOf(BaseEnvironment.dispatcherPort), "1")
                .redirectErrorStream(true).start();
        // Blocks until the stub prints its first line, which it does only after binding both
        // server sockets.
        String line = new BufferedReader(new InputStreamReader(stub.getInputStream())).readLine();
        assertTrue(line != null && line.startsWith("FrontEndStub listening"), "the stand-in did not start: " + line);
    }

    @AfterAll
    static void stopStub() throws Exception {
        stub.destroy();
        stub.waitFor();
    }

    @BeforeEach
    void readSettings() throws Exception {
        // Rereads the tx settings before each test, since several tests change BaseEnvironment
        // fields.
        BaseEnvironment.initTxClientEnvironment(Constants.POOL_CINFIG_PATH);
    }

    private static String text(String xml, String name) {
        return StringUtil.getNodeText(xml, name);
    }

    @Test
    void poolTakesItsSizeFromTheBundleAndConnectsToTheProxyPort() throws Exception {
        assertEquals(8, ClientEnvironment.socketPool.getMaxTotal());
        Socket socket = ClientEnvironment.socketPool.borrowObject();
        assertEquals(BaseEnvironment.proxyPort, socket.getPort());
        ClientEnvironment.socketPool.returnObject(socket);
    }

    @Test
    void statusQuery() throws Exception {
        String response = business.getMessage();
        assertEquals(Constants.SUCCESS_CODE_VALUE, text(response, Constants.CODE));
        assertEquals("1", text(response, Constants.STATUS));
    }

    @Test
    void connectInstructionSendsTheOrganization() throws Exception {
        assertEquals("100000000001", text(business.getMessage("100000000001"), Constants.MESSAGE1));
    }

    @Test
    void instructionSentPastADeadHostThenItsTaskStatus() throws Exception {
        // The stub holds no TASK-1 yet, so this first query gives 600002; after the instruction it
        // gives Status 1.
        assertEquals("600002", text(business.getFeedBackMessage("TASK-1"), Constants.CODE));

        BaseEnvironment.isMulti = 1;
        BaseEnvironment.initTxClientEnvironment("multi");
        Tx100104 tx100104 = new Tx100104();
        tx100104.setApplicationId("TASK-1");
        String response = business.sendPackagedRequestXML(business.tx100104(tx100104, "100000000002"));
        assertEquals(Constants.SUCCESS_CODE_VALUE, text(response, Constants.CODE));
        assertEquals("TASK-1", text(response, "ApplicationID"));

        assertEquals("1", text(business.getFeedBackMessage("TASK-1"), Constants.STATUS));
    }

    @Test
    void emptyTestGivesAResult() throws Exception {
        Result result = rollBusiness.emptyTest();
        assertEquals(Constants.SUCCESS_CODE_VALUE, result.getCode());
        assertTrue(result.getResponseXML().contains("<TxCode>100000</TxCode>"));
    }

    @Test
    void uniqueAddReportsAnEntryAlreadyThere() throws Exception {
        // The second add has the same DataType and Data, so the stub reports 0 although the other
        // fields differ.
        assertEquals("1", text(rollBusiness.tx100501("01", "01", "ORG", "D-1", "张三"), Constants.STATUS));
        assertEquals("0", text(rollBusiness.tx100501("02", "01", "ORG2", "D-1", null), Constants.STATUS));
    }

    @Test
    void matchQueryFindsWhatTheLibraryHolds() throws Exception {
        // The first call stores (01, D-2) and queries the absent (02, D-3), giving 0; the second
        // stores (02, D-3) and queries (01, D-2), now present, giving 1.
        assertEquals("0", text(rollBusiness.tx100503("01", "01", "ORG", "D-2", null, "01", "02", "ORG", "D-3", null), Constants.STATUS));
        assertEquals("1", text(rollBusiness.tx100503("01", "02", "ORG", "D-3", null, "01", "01", "ORG", "D-2", null), Constants.STATUS));
    }

    @Test
    void connectionPastTheLimitIsInvalidatedButItsReplyReturned() throws Exception {
        // Holding one socket uses the stub's single allowed connection, so the send must open a
        // second one, which gets 600007.
        Socket held = ClientEnvironment.socketPool.borrowObject();
        long destroyed = ClientEnvironment.socketPool.getDestroyedCount();
        String response = rollBusiness.sendAndGetResponse(
                XMLFrameUtil.makeXmlStartWithRequest(XMLFrameUtil.makeHeadXml("100000"), ""));
        ClientEnvironment.socketPool.returnObject(held);
        assertEquals("600007", text(response, Constants.CODE));
        // The over-limit socket is destroyed while its reply is still returned, leaving only the
        // held socket idle.
        assertEquals(destroyed + 1, ClientEnvironment.socketPool.getDestroyedCount());
        assertEquals(1, ClientEnvironment.socketPool.getNumIdle());
    }

    @Test
    void instructionCutOffBeforeItsReplyIsAnError() throws Exception {
        try (ServerSocket cutOff = new ServerSocket(0)) {
            BaseEnvironment.dispatcherPort = cutOff.getLocalPort();
            // The listener accepts and closes at once, so reading the reply meets a closed stream
            // and the test expects an IOException.
            new Thread(() -> { try { cutOff.accept().close(); } catch (IOException ignored) { } }).start();
            assertThrows(IOException.class, business::getMessage);
        }
    }

    @Test
    void stoppedFrontEndGivesTheBrokenConnectionReplyAndNoServer() throws Exception {
        // Leaves a pooled socket open, so once the stub stops the next roll call runs on a
        // connection with no peer and must give 500002.
        rollBusiness.emptyTest();
        stopStub();
        try {
            assertEquals("500002", rollBusiness.emptyTest().getCode());
            assertEquals("没有可用的服务器", assertThrows(Exception.class, business::getMessage).getMessage());
        } finally {
            // Restarting in finally keeps the stub up for the tests that run afterwards.
            startStub();
        }
    }
}
