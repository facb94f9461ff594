/*
 * Base of block ciphers holding key and IV bytes; subclasses fill keySizes, which setKeyBytes
 * checks a key against.
 */
package ZenvoDor;

public abstract class SymmetricAlgorithm
{
    protected KeySizes[] keySizes;
    protected KeySizes[] blockSizes;
    protected int blockSize;
    protected int feedbackSize;
    protected int keySize;
    protected int mode;
    protected int padding;
    private byte[] keyBytes;
    private byte[] ivBytes;

    public byte[] getKeyBytes() {
        return keyBytes;
    }

    public void setKeyBytes(byte[] key) throws CryptoException {
        // Accepted if any KeySizes allows the length in bits: with 128 to 256 step 64, a 24-byte
        // key (192 bits) passes and a 20-byte key throws "Key size not valid: 160".
        for (KeySizes sizes : keySizes) {
            if (sizes.allows(key.length * 8)) {
                // The array is kept as given, not copied.
                this.keyBytes = key;
                return;
            }
        }
        throw new CryptoException("Key size not valid: " + key.length * 8);
    }

    public byte[] getIvBytes() {
        return ivBytes;
    }

    public void setIvBytes(byte[] iv) {
        this.ivBytes = iv;
    }

    public abstract CryptoTransform createEncryptor(byte[] key, byte[] iv) throws CryptoException;

    public abstract CryptoTransform createDecryptor(byte[] key, byte[] iv) throws CryptoException;

    public abstract void generateKey() throws CryptoException;

    public abstract void generateIv() throws CryptoException;
}
