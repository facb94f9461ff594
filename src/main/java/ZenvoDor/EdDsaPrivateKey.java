/*
 * An EdDSA private key usable as a JCA PrivateKey. EdDsaPrivateKeySpec gives its encoding, and it
 * keeps the spec's bit size for getKeySize.
 */
package ZenvoDor;

import java.security.PrivateKey;

/** Its own PKCS#8 encoding, without publicKey and label. */
public class EdDsaPrivateKey extends EdDsaPrivateKeySpec implements PrivateKey
{
    private final int keySize;

    public EdDsaPrivateKey(byte[] key, byte[] publicKey, String label, EdDsaParameterSpec spec) {
        super(key, spec);
        this.keySize = spec.getKeySize();
    }

    public int getKeySize() {
        return keySize;
    }
}
