/*
 * Base for ciphers: setKey stores the key here and initAlgorithm stores the algorithm OID.
 * createEncryptor and createDecryptor pass both to the subclass's encryptWith or decryptWith.
 * setKey must come before either create call, since the key is only read then.
 */
package ZenvoDor;

public abstract class CipherBase
{
    protected byte[] keyBytes;
    protected byte[] algOIDBytes;

    public void setKey(byte[] key) {
        // Stores the caller's array itself, so later changes to it are seen by engines made
        // afterwards.
        this.keyBytes = key;
    }

    public CipherEngine createEncryptor() throws CryptoException {
        return encryptWith(algOIDBytes, keyBytes);
    }

    public CipherEngine createDecryptor() throws CryptoException {
        return decryptWith(algOIDBytes, keyBytes);
    }

    public abstract CipherEngine encryptWith(byte[] algOIDBytes, byte[] key) throws CryptoException;

    public abstract CipherEngine decryptWith(byte[] algOIDBytes, byte[] key) throws CryptoException;

    /** Sets algOIDBytes (DER) where the cipher has an OID. */
    protected void initAlgorithm() {
    }
}
