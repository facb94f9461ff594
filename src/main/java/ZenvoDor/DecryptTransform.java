/*
 * A Blowfish CipherEngine fixed to decryption; key, IV, mode and padding go to CryptoTransform
 * unchanged.
 */
package ZenvoDor;

public class DecryptTransform extends CryptoTransform
{
    public DecryptTransform(byte[] key, byte[] iv, int mode, int padding, int feedbackSize) throws CryptoException {
        super(false, key, iv, mode, padding);
    }
}
