/*
 * Creates CBC CipherEngines for one JCE algorithm name, taking mode, padding and IV from package
 * fields that CryptoFactory sets. Both directions use the same key and IV.
 */
package ZenvoDor;

public class BlockCipher extends CipherBase
{
    private final String algorithm;
    int mode;
    int padding;
    byte[] iv;

    BlockCipher(String algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public CipherEngine encryptWith(byte[] algOIDBytes, byte[] key) throws CryptoException {
        // The engine checks mode and padding itself, so an unsupported pair fails here with a
        // CryptoException rather than when the fields are set.
        return new CipherEngine(algorithm, mode, padding, true, key, iv);
    }

    @Override
    public CipherEngine decryptWith(byte[] algOIDBytes, byte[] key) throws CryptoException {
        return new CipherEngine(algorithm, mode, padding, false, key, iv);
    }
}
