/*
 * Base for asymmetric key pairs: subclasses hold the public and private JCA keys and report the
 * key size.
 */
package ZenvoDor;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;

public abstract class AsymmetricKey
{
    protected PublicKey pubKey;
    protected PrivateKey privKey;
    protected int keyType;

    public abstract int getKeySize();

    /**
     * Asks the named JCA provider for the algorithm's KeyFactory; an unknown algorithm or provider
     * surfaces as a GeneralSecurityException.
     */
    protected KeyFactory getKeyFactory(String algorithm, String provider) throws GeneralSecurityException {
        return KeyFactory.getInstance(algorithm, provider);
    }
}
