/*
 * Commons-pool factory that makes, checks and closes the pool's sockets. create asks
 * MultiServerSocketFoctory for a connection on the fixed port, and wrap gives that socket the
 * default pooled-object wrapper. validateObject keeps only sockets that are still connected and
 * not closed. destroyObject closes the socket.
 */
package cfca.safeguard.api.bank.pool;

import cfca.safeguard.api.bank.util.MultiServerSocketFoctory;

import java.net.Socket;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;

/**
 * socket连接池的工厂：连接前置机的port端口
 */
public class PooledSocketConnectionFactory extends BasePooledObjectFactory<Socket> {

    private final int port;

    public PooledSocketConnectionFactory(int port) {
        this.port = port;
    }

    @Override
    public Socket create() throws Exception {
        Socket socket = MultiServerSocketFoctory.createSocket(port);
        // A null here means every host refused; throwing turns that into a failed create instead
        // of putting null into the pool.
        if (socket == null) {
            throw new Exception("没有可用的服务器");
        }
        return socket;
    }

    @Override
    public PooledObject<Socket> wrap(Socket socket) {
        return new DefaultPooledObject<Socket>(socket);
    }

    @Override
    public boolean validateObject(PooledObject<Socket> pooledObject) {
        Socket socket = pooledObject.getObject();
        return socket.isConnected() && !socket.isClosed();
    }

    @Override
    public void destroyObject(PooledObject<Socket> pooledObject) throws Exception {
        pooledObject.getObject().close();
    }
}
