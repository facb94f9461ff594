/*
 * Wraps a raw EdDSA public key as X.509 bytes under the EdDSA algorithm.
 */
package ZenvoDor;

import java.security.spec.X509EncodedKeySpec;

public class EdDsaPublicKeySpec extends X509EncodedKeySpec
{
    public EdDsaPublicKeySpec(byte[] key, EdDsaParameterSpec spec) {
        super(spec.encode(key, false), "EdDSA");
    }
}
