/*
 * Holds a password and one input/output stream pair for a cipher; subclasses parse the header and
 * process data through the stream getters.
 */
package ZenvoDor;

import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamCipherBase
{
    protected String password;
    private SourceStream input;
    private TargetStream output;

    protected StreamCipherBase(long methodId) {
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** Streams of index 0, the only ones. */
    public void setStreams(InputStream in, OutputStream out) {
        this.input = new SourceStream(in);
        this.output = new TargetStream(out);
    }

    /**
     * The index is ignored; both getters return the pair from setStreams, or null before it is
     * called.
     */
    public SourceStream getInputStream(int index) {
        return input;
    }

    public TargetStream getOutputStream(int index) {
        return output;
    }

    public abstract void process();

    public abstract boolean supportsStreaming();

    public abstract void parseHeader(byte[] headerBytes);
}
