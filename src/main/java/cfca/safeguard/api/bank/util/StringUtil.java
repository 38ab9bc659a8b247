/*
 * Two string helpers: a first-match element-text lookup over raw XML and a SHA-256 lowercase hex
 * digest.
 */
package cfca.safeguard.api.bank.util;

import cfca.safeguard.api.bank.Constants;

import java.security.MessageDigest;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 取XML中第一个name节点的文本
     * @param xml XML字符串
     * @param name 节点名称
     * @return 节点文本，没有该节点时返回null
     */
    public static String getNodeText(String xml, String name) {
        String start = "<" + name + ">";
        int begin = xml.indexOf(start);
        if (begin < 0) {
            return null;
        }
        begin += start.length();
        // The closing tag is searched only after the opening one; for "<Code>100000</Code>" begin
        // moves to 6 and the result is "100000".
        int end = xml.indexOf("</" + name + ">", begin);
        return end < 0 ? null : xml.substring(begin, end);
    }

    /**
     * 对数据作SHA-256运算
     * @param data 数据，按UTF-8编码
     * @return 小写十六进制的hash值
     */
    public static String hashData(String data) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(data.getBytes(Constants.DEFAULT_CHARSET));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x keeps leading zeros, so each of the 32 bytes gives two characters and every
                // result is 64 characters long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Checked exceptions from the digest or encoding lookup are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
