import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A network message of the game server, both directions: a kind byte and a payload.
 */
public final class Packet {
    public byte kind;
    // outgoing: the payload is written here
    private ByteArrayOutputStream buffer;
    private DataOutputStream output;
    // incoming: the payload as received
    private byte[] data;
    private DataInputStream input;

    // An outgoing packet: write its payload through getOutputStream().
    public Packet(byte kind) {
        this.kind = kind;
        this.buffer = new ByteArrayOutputStream();
        this.output = new DataOutputStream(this.buffer);
    }

    // An incoming packet: read its payload through getInput().
    public Packet(byte kind, byte[] data) {
        this.kind = kind;
        this.data = data;
        this.input = new DataInputStream(new ByteArrayInputStream(data));
    }

    public DataOutputStream getOutputStream() {
        return this.output;
    }

    // One stream over the payload, so successive reads go on where the last one stopped.
    public DataInputStream getInput() {
        return this.input;
    }

    // The payload: what was written so far, or the received bytes.
    public byte[] getBytes() {
        if (this.buffer != null) {
            return this.buffer.toByteArray();
        }
        return this.data;
    }

    // Closes the streams; the written bytes stay available to getBytes().
    public void close() {
        try {
            if (this.output != null) {
                this.output.close();
            }
            if (this.input != null) {
                this.input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
