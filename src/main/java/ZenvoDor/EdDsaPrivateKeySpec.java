/*
 * Turns a raw EdDSA private key into PKCS#8 bytes through the spec and labels them with the EdDSA
 * algorithm.
 */
package ZenvoDor;

import java.security.spec.PKCS8EncodedKeySpec;

public class EdDsaPrivateKeySpec extends PKCS8EncodedKeySpec
{
    public EdDsaPrivateKeySpec(byte[] key, EdDsaParameterSpec spec) {
        super(spec.encode(key, true), "EdDSA");
    }
}
