package cfca.safeguard.api.bank.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 报文帧的读写：4字节大端序的长度，后跟该长度的字节
 */
public class IOUtil {

    /**
     * 发送一帧报文
     * @param out 输出流
     * @param value 报文字节
     * @throws IOException 网络通信错误时抛异常
     */
    public static void sendLengthValue(OutputStream out, byte[] value) throws IOException {
        DataOutputStream dataOut = new DataOutputStream(out);
        dataOut.writeInt(value.length);
        dataOut.write(value);
        dataOut.flush();
    }

    /**
     * 读取一帧报文
     * @param in 输入流
     * @return 报文字节
     * @throws IOException 网络通信错误时抛异常，流结束时抛EOFException
     */
    public static byte[] readLengthValue(InputStream in) throws IOException {
        DataInputStream dataIn = new DataInputStream(in);
        byte[] value = new byte[dataIn.readInt()];
        dataIn.readFully(value);
        return value;
    }
}
