/*
 * An EdDSA public key usable as a JCA PublicKey, built by EdDsaPublicKeySpec and keeping the
 * curve's bit size for getKeySize.
 */
package ZenvoDor;

import java.security.PublicKey;

/** Its own X.509 encoding. */
public class EdDsaPublicKey extends EdDsaPublicKeySpec implements PublicKey
{
    private final int keySize;

    public EdDsaPublicKey(byte[] key, EdDsaParameterSpec spec) {
        super(key, spec);
        this.keySize = spec.getKeySize();
    }

    public int getKeySize() {
        return keySize;
    }
}
