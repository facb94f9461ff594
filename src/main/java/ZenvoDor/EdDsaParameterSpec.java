/*
 * Holds the curve number and builds the DER key encodings that the EdDSA key spec classes hand to
 * the JCA. getKeySize treats curve 3 as 256 bits and any other value as 448.
 */
package ZenvoDor;

import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

/** An EdDSA curve: 3 is Ed25519, 4 is Ed448. */
public class EdDsaParameterSpec implements AlgorithmParameterSpec
{
    private final int curveId;

    public EdDsaParameterSpec(int curveId) {
        this.curveId = curveId;
    }

    int getKeySize() {
        return curveId == 3 ? 256 : 448;
    }

    /** The X.509 or PKCS#8 encoding of a raw key of 32 (Ed25519) or 57 (Ed448) bytes (RFC 8410). */
    byte[] encode(byte[] key, boolean isPrivate) {
        int n = key.length;
        // A curve other than 3 or 4 compares against -1, which no length equals, so it always
        // throws here.
        if (n != (curveId == 3 ? 32 : curveId == 4 ? 57 : -1)) {
            throw new IllegalArgumentException("Bad EdDSA key length " + n);
        }
        byte oid = (byte) (curveId == 3 ? 0x70 : 0x71);
        // The header's length fields are computed from n, so the result is always the header
        // followed directly by the n key bytes.
        byte[] head = isPrivate
                ? new byte[] { 0x30, (byte) (n + 14), 2, 1, 0, 0x30, 5, 6, 3, 0x2B, 0x65, oid, 4, (byte) (n + 2), 4, (byte) n }
                : new byte[] { 0x30, (byte) (n + 10), 0x30, 5, 6, 3, 0x2B, 0x65, oid, 3, (byte) (n + 1), 0 };
        // copyOf extends the header with zeros, which the arraycopy then overwrites with the key.
        byte[] der = Arrays.copyOf(head, head.length + n);
        System.arraycopy(key, 0, der, head.length, n);
        return der;
    }
}
