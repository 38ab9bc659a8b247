/*
 * Opens a socket on a given port to the first reachable host in BaseEnvironment.hosts. It tries
 * each host once, in rotation from either a random index or index 0. Each socket gets the
 * configured connect and read timeouts, and the result is null when no host connects.
 */
package cfca.safeguard.api.bank.util;

import cfca.safeguard.api.bank.BaseEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Random;

/**
 * 在BaseEnvironment.hosts的多台前置机中建立socket连接
 */
public class MultiServerSocketFoctory {

    private static final Random RANDOM = new Random();

    /**
     * 从随机一台前置机开始，依次尝试每台前置机一次
     * @param port 端口
     * @return 第一个连上的socket，都连不上时返回null
     */
    public static Socket createSocket(int port) {
        // Random.nextInt throws on a bound of 0, so hosts must hold at least one entry.
        return createSocket(port, RANDOM.nextInt(BaseEnvironment.hosts.length));
    }

    /**
     * 按配置的顺序依次尝试每台前置机一次
     * @param port 端口
     * @return 第一个连上的socket，都连不上时返回null
     */
    public static Socket createOrderedSocket(int port) {
        return createSocket(port, 0);
    }

    private static Socket createSocket(int port, int first) {
        String[] hosts = BaseEnvironment.hosts;
        for (int i = 0; i < hosts.length; i++) {
            Socket socket = new Socket();
            try {
                // The modulo wraps the index: with three hosts and first 2, the tries go to hosts
                // 2, 0, then 1.
                socket.connect(new InetSocketAddress(hosts[(first + i) % hosts.length], port), BaseEnvironment.connectTimeout);
                socket.setSoTimeout(BaseEnvironment.readTimeout);
                return socket;
            } catch (IOException e) {
                // The failed socket is closed before the next host is tried, so no unconnected
                // socket is left open.
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }
}
