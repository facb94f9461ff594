/*
 * A Blowfish CipherEngine fixed to encryption; key, IV, mode and padding pass through unchanged.
 */
package ZenvoDor;

public class EncryptTransform extends CryptoTransform
{
    public EncryptTransform(byte[] key, byte[] iv, int mode, int padding, int feedbackSize) throws CryptoException {
        super(true, key, iv, mode, padding);
    }
}
