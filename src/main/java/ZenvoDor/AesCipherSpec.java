/*
 * Configures a symmetric algorithm with a 64-bit block and feedback size, a default 128-bit key,
 * and allowed key sizes from 112 (or 32 when CryptoSettings.allowShortKeys is set) up to 448. It
 * passes key, IV, mode, padding and feedback size to new encrypt or decrypt transforms.
 */
package ZenvoDor;

public class AesCipherSpec extends SymmetricAlgorithm
{
    public AesCipherSpec() {
        this.keySizes = new KeySizes[] { new KeySizes(CryptoSettings.allowShortKeys ? 32 : 112, 448, 1) };
        this.blockSizes = new KeySizes[] { new KeySizes(64, 64, 0) };
        this.blockSize = 64;
        this.feedbackSize = 64;
        this.keySize = 128;
        this.mode = 1;
        this.padding = 1;
    }
    
    @Override
    public CryptoTransform createEncryptor(final byte[] key, final byte[] iv) throws CryptoException {
        return new EncryptTransform(key, iv, this.mode, this.padding, this.feedbackSize);
    }
    
    @Override
    public CryptoTransform createDecryptor(final byte[] key, final byte[] iv) throws CryptoException {
        return new DecryptTransform(key, iv, this.mode, this.padding, this.feedbackSize);
    }
    
    @Override
    public void generateKey() throws CryptoException {
        // keySize is in bits, so the default 128 asks RandomBytes for 16 bytes.
        this.setKeyBytes(RandomBytes.generate(this.keySize / 8));
    }
    
    @Override
    public void generateIv() throws CryptoException {
        // 64 / 8 = 8 random IV bytes.
        this.setIvBytes(RandomBytes.generate(this.blockSize / 8));
    }
    
    @Override
    public void setKeyBytes(final byte[] key) throws CryptoException {
        // Delegates unchanged to the base class, which owns any key-size checks.
        super.setKeyBytes(key);
    }
}
