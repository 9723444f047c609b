/*
 * Sends a datagram built by a subclass to the host and port the subclass reports, over one socket
 * opened at construction with a 500 ms receive timeout. send may be called repeatedly on one
 * instance, and close must follow to release the socket.
 */
package lan.scan;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public abstract class UdpSender {

    public byte[] payload;
    public DatagramSocket socket;

    public UdpSender() throws SocketException {
        socket = new DatagramSocket();
        socket.setSoTimeout(500);
    }

    public void close() {
        if (socket != null) {
            socket.close();
        }
    }

    public abstract byte[] buildPacket();

    public void send() throws IOException {
        payload = buildPacket();
        // The host name is resolved on every send, so an unresolvable host throws here before
        // anything is sent.
        DatagramPacket dp = new DatagramPacket(payload, payload.length, InetAddress.getByName(getHost()), getPort());
        socket.send(dp);
    }

    public abstract String getHost();

    public abstract int getPort();
}
