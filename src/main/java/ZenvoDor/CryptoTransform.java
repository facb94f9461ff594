/*
 * Builds a Blowfish CipherEngine in either direction; CipherEngine's mode and padding checks still
 * apply, so only CBC is accepted.
 */
package ZenvoDor;

/** JCE Blowfish for AesCipherSpec; mode 1 (CBC) needs no feedback size. */
public class CryptoTransform extends CipherEngine
{
    CryptoTransform(boolean encrypt, byte[] key, byte[] iv, int mode, int padding) throws CryptoException {
        super("Blowfish", mode, padding, encrypt, key, iv);
    }
}
