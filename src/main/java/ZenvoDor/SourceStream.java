/*
 * Wraps an InputStream for cipher code, turning IOException into CryptoRuntimeException.
 */
package ZenvoDor;

import java.io.IOException;
import java.io.InputStream;

public class SourceStream
{
    private final InputStream in;

    SourceStream(InputStream in) {
        this.in = in;
    }

    /** Reads len bytes unless the stream ends first. */
    public int read(byte[] buffer, int off, int len) {
        try {
            // readNBytes blocks until len bytes or end of stream and returns 0, not -1, at the
            // end.
            return in.readNBytes(buffer, off, len);
        }
        catch (IOException e) {
            throw new CryptoRuntimeException(e);
        }
    }
}
