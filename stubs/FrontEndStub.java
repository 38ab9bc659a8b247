/*
 * Stand-in for the front-end processor (前置机), so that this library can be tried and tested here:
 * the real one relays to other institutions' machines and can't be had. It is not part of the
 * library, uses none of its classes and has its own framing code. Every answer is computed from
 * the request it got; see the README.
 *
 * Start from the project's root: java stubs/FrontEndStub.java [proxyPort dispatcherPort maxConnections]
 * The defaults come from src/main/resources/pool.properties; maxConnections defaults to maxActive + 1.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FrontEndStub {
    static final String HOST = "127.0.0.1", SUCCESS = "100000", FAILURE = "999999";
    static final Set<String> INSTRUCTIONS = Set.of("100102", "100104", "100106", "100202", "100204", "100206", "100302",
            "100304", "100306", "100308", "100310", "100401", "100403", "100404", "100405");
    /** ApplicationID of each instruction received, and its task status: 1, received. */
    static final Map<String, String> taskStatus = new ConcurrentHashMap<>();
    /** The roll library: (DataType, Data) pairs. */
    static final Set<List<String>> rollLibrary = ConcurrentHashMap.newKeySet();
    static final AtomicLong transSerialNumber = new AtomicLong();
    static final AtomicInteger proxyConnections = new AtomicInteger();
    static int maxConnections;

    public static void main(String[] args) throws IOException {
        Properties pool = new Properties();
        try (InputStream in = new FileInputStream("src/main/resources/pool.properties")) {
            pool.load(in);
        }
        int proxyPort = Integer.parseInt(args.length > 0 ? args[0] : pool.getProperty("proxyPort").trim());
        int dispatcherPort = Integer.parseInt(args.length > 1 ? args[1] : pool.getProperty("dispatcherPort").trim());
        maxConnections = args.length > 2 ? Integer.parseInt(args[2]) : Integer.parseInt(pool.getProperty("maxActive").trim()) + 1;
        ServerSocket proxy = new ServerSocket(proxyPort, 50, InetAddress.getByName(HOST));
        ServerSocket dispatcher = new ServerSocket(dispatcherPort, 50, InetAddress.getByName(HOST));
        new Thread(() -> accept(dispatcher, false)).start();
        System.out.println("FrontEndStub listening on " + HOST + ":" + proxyPort + " (proxyPort, at most " + maxConnections
                + " connections) and " + HOST + ":" + dispatcherPort + " (dispatcherPort)");
        accept(proxy, true);
    }

    static void accept(ServerSocket server, boolean proxy) {
        while (true) {
            try {
                Socket socket = server.accept();
                // A connection opened while maxConnections are open on the proxy port is refused with 600007.
                boolean over = proxy && proxyConnections.incrementAndGet() > maxConnections;
                new Thread(() -> serve(socket, proxy, over)).start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Answers each frame (4-byte big-endian length, then the bytes) until the peer closes. */
    static void serve(Socket socket, boolean proxy, boolean over) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            while (true) {
                byte[] request = new byte[in.readInt()];
                in.readFully(request);
                byte[] response = answer(new String(request, StandardCharsets.UTF_8), over).getBytes(StandardCharsets.UTF_8);
                out.writeInt(response.length);
                out.write(response);
                out.flush();
            }
        } catch (IOException closed) {
        } finally {
            if (proxy) {
                proxyConnections.decrementAndGet();
            }
        }
    }

    static String answer(String request, boolean over) {
        String txCode = text(request, "TxCode");
        if (over) {
            return response(txCode, "600007", "长连接总量已经达到上限", "");
        }
        switch (txCode) {
            case "000000":
                return response(txCode, SUCCESS, "成功", node("Status", "1"));
            case "000001":
                return response(txCode, SUCCESS, "成功", node("Message", HOST) + node("Message1", text(request, "TGOrganizationID")));
            case "000002":
                String status = taskStatus.get(text(request, "ApplicationID"));
                return status == null ? response(txCode, "600002", "没有该ApplicationID的任务", "")
                        : response(txCode, SUCCESS, "成功", node("Status", status));
            case "100000":
                return response(txCode, SUCCESS, "成功", "");
            case "100501":
                return response(txCode, SUCCESS, "成功", node("Status", rollLibrary.add(rollItem(request)) ? "1" : "0"));
            case "100503":
                rollLibrary.add(rollItem(text(request, "List")));
                return response(txCode, SUCCESS, "成功", node("Status", rollLibrary.contains(rollItem(text(request, "Queried"))) ? "1" : "0"));
            default:
                if (!INSTRUCTIONS.contains(txCode)) {
                    return response(txCode, FAILURE, "不支持的TxCode: " + txCode, "");
                }
                String applicationID = text(request, "ApplicationID");
                taskStatus.put(applicationID, "1");
                return response(txCode, SUCCESS, "成功", node("ApplicationID", applicationID));
        }
    }

    static List<String> rollItem(String xml) {
        return List.of(text(xml, "DataType"), text(xml, "Data"));
    }

    static String response(String txCode, String code, String description, String body) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Response><Head>" + node("TxCode", txCode) + node("Code", code)
                + node("Description", description) + node("TransSerialNumber", String.valueOf(transSerialNumber.incrementAndGet()))
                + "</Head>" + node("Body", body) + "</Response>";
    }

    static String node(String name, String text) {
        return "<" + name + ">" + text + "</" + name + ">";
    }

    /** The text of the first element of that name; empty when there is none. */
    static String text(String xml, String name) {
        int begin = xml.indexOf("<" + name + ">");
        int end = begin < 0 ? -1 : xml.indexOf("</" + name + ">", begin);
        return end < 0 ? "" : xml.substring(begin + name.length() + 2, end);
    }
}
