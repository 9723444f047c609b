/*
 * Supplies a fixed 50-byte NetBIOS name-service status request to UdpSender, which sends it to
 * whatever host and port were set beforehand. HostScanner sets the port to 137 and changes the
 * host for each address while reusing one instance.
 */
package lan.scan;

import java.net.SocketException;

/**
 * NetBIOS Name Service 请求，即UDP端口137所使用的协议。
 */
public class NetbiosQuery extends UdpSender {

    public int port;
    public String host;

    public NetbiosQuery() throws SocketException {
        super();
    }

    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public byte[] buildPacket() {
        // The packet is rebuilt on every send, and its content never depends on host or port.
        byte[] d = new byte[50];

        // Transaction ID
        d[0] = 0x00;
        d[1] = 0x00;

        // Flags
        d[2] = 0x00;
        d[3] = 0x10;

        // QDCOUNT
        d[4] = 0x00;
        d[5] = 0x01;

        // ANCOUNT, NSCOUNT, ARCOUNT
        d[6] = 0x00;
        d[7] = 0x00;

        d[8] = 0x00;
        d[9] = 0x00;

        d[10] = 0x00;
        d[11] = 0x00;

        // Name length
        d[12] = 0x20;

        // Encoded wildcard name "*"
        d[13] = 0x43;
        d[14] = 0x4b;

        // Bytes 15 to 44 complete the name field that starts at byte 13, giving 32 bytes in all,
        // which matches the length byte 0x20.
        for (int i = 15; i < 45; i++) {
            d[i] = 0x41;
        }

        // End of name
        d[45] = 0x00;
        d[46] = 0x00;

        // QUESTION_TYPE (0x21 = NBSTAT)
        d[47] = 0x21;

        // QUESTION_CLASS (0x01 = INTERNET)
        d[48] = 0x00;
        d[49] = 0x01;

        return d;
    }

    /**
     * The port stays 0 until this is called.
     */
    public void setPort(int port) {
        this.port = port;
    }
}
