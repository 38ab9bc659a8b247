/*
 * Holds the connection settings as mutable static fields shared by the whole process, with
 * built-in defaults until initTxClientEnvironment overwrites them from a classpath ResourceBundle.
 * SGBusiness reads dispatcherPort and isMulti on each send, so this call must come first for
 * configured values to take effect.
 */
package cfca.safeguard.api.bank;

import java.util.ResourceBundle;

public class BaseEnvironment {

    public static String[] hosts = "127.0.0.1".split(",");
    public static int proxyPort = 8000;
    public static int dispatcherPort = 8001;
    public static int connectTimeout = 5 * 1000;
    public static int readTimeout = 3 * 1000;
    public static int isMulti = 0;

    public static final String ROLL_TO = "111111000000";
    public static final String CFCA_ROLL_SALT = "ChinaFinancialCertificationAuthority_";


    /**
     * 功能：读取客户端配置<br>
     * 传入参数configPath，所传路径是classpath中ResourceBundle的基础名<br>
     * @param configPath: 字符串，ClientEnvironment配置文件路径,classpath中ResourceBundle的基础名
     */
    public static void initTxClientEnvironment(String configPath) throws Exception{

        System.out.println("连接客户端配置文件路径："+configPath);

        ResourceBundle resourceBundle = ResourceBundle.getBundle(configPath);
        hosts = resourceBundle.getString("hosts").trim().split(",");
        proxyPort = Integer.parseInt(resourceBundle.getString("proxyPort").trim());
        dispatcherPort = Integer.parseInt(resourceBundle.getString("dispatcherPort").trim());
        // Configured timeouts are in seconds, so connectTimeout=5 becomes 5000 ms.
        connectTimeout = Integer.parseInt(resourceBundle.getString("connectTimeout").trim()) * 1000;
        readTimeout = Integer.parseInt(resourceBundle.getString("readTimeout").trim()) * 1000;

        // isMulti is optional: a missing key or a non-numeric value is swallowed, and the previous
        // value stays.
        try {
            String tempIsMulti = resourceBundle.getString("isMulti").trim();
            if(tempIsMulti != null && !"".equals(tempIsMulti)) {
                isMulti = Integer.parseInt(tempIsMulti);
            }
        }
        catch(Exception e) {

        }
    }

}
