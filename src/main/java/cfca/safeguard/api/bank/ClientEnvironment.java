/*
 * Builds the process-wide socket pool that SGRollBusiness borrows from, and loads the same host,
 * port and timeout keys into the inherited static fields. Only the first call builds the pool;
 * later calls do nothing, even with another configPath. It must run before SGRollBusiness sends,
 * because that class borrows from socketPool directly.
 */
package cfca.safeguard.api.bank;

import cfca.safeguard.api.bank.pool.PooledSocketConnectionFactory;

import java.net.Socket;
import java.util.ResourceBundle;

import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

public class ClientEnvironment extends BaseEnvironment{
    //socket 连接池
    public static GenericObjectPool<Socket> socketPool = null;

    /**
     * 功能：构造客户端socket连接池<br>
     * 传入参数configPath，所传路径是classpath中ResourceBundle的基础名<br>
     * @param configPath: 字符串，ClientEnvironment配置文件路径,classpath中ResourceBundle的基础名
     */
    public static synchronized void initRollClientEnvironment(String configPath) throws Exception {
        if (socketPool == null) {

            System.out.println("连接客户端配置文件路径："+configPath);

            ResourceBundle resourceBundle = ResourceBundle.getBundle(configPath);
            hosts = resourceBundle.getString("hosts").trim().split(",");
            proxyPort = Integer.parseInt(resourceBundle.getString("proxyPort").trim());
            dispatcherPort = Integer.parseInt(resourceBundle.getString("dispatcherPort").trim());
            connectTimeout = Integer.parseInt(resourceBundle.getString("connectTimeout").trim()) * 1000;
            readTimeout = Integer.parseInt(resourceBundle.getString("readTimeout").trim()) * 1000;

            GenericObjectPoolConfig config = new GenericObjectPoolConfig();
            // maxActive and maxWait are parsed without trim or scaling, so maxWait is taken as
            // milliseconds.
            config.setMaxTotal(Integer.parseInt(resourceBundle.getString("maxActive")));
            config.setMaxWaitMillis(Integer.parseInt(resourceBundle.getString("maxWait")));
            config.setTestWhileIdle(true);
            // Every 30 s the evictor tests all idle sockets (-1 means all) and may drop those idle
            // 60 s or more.
            config.setMinEvictableIdleTimeMillis(60000L);
            config.setTimeBetweenEvictionRunsMillis(30000L);
            config.setNumTestsPerEvictionRun(-1);

            socketPool = new GenericObjectPool<Socket>(new PooledSocketConnectionFactory(proxyPort), config);
        }
    }


}
