/*
 * Writes straight to an OutputStream, turning IOException into the unchecked
 * CryptoRuntimeException, as SourceStream does for reads.
 */
package ZenvoDor;

import java.io.IOException;
import java.io.OutputStream;

public class TargetStream
{
    private final OutputStream out;

    TargetStream(OutputStream out) {
        this.out = out;
    }

    public void write(byte[] buffer, int off, int len) {
        try {
            out.write(buffer, off, len);
        }
        catch (IOException e) {
            throw new CryptoRuntimeException(e);
        }
    }
}
