/*
 * Feeds data to a MessageDigest: update also copies its input unchanged to the output buffer, and
 * finish only digests. CryptoFactory.digest reads the result.
 */
package ZenvoDor;

import java.security.MessageDigest;

public class HashFunction
{
    final MessageDigest digest;

    HashFunction(MessageDigest digest) {
        this.digest = digest;
    }

    public void update(byte[] in, int off, int len, byte[] out, int outOff) {
        digest.update(in, off, len);
        // The output array must have room for len bytes at outOff, or arraycopy throws.
        System.arraycopy(in, off, out, outOff, len);
    }

    public void finish(byte[] in, int off, int len) {
        digest.update(in, off, len);
    }
}
