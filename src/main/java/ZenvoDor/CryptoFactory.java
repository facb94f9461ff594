/*
 * Static entry points that build and configure BlockCipher and HashFunction objects, writing
 * straight to their package fields.
 */
package ZenvoDor;

import java.security.MessageDigest;

public class CryptoFactory
{
    /** "AES256": JCE "AES", the key sets its size. */
    public static BlockCipher createCipher(String name) {
        // Strips only trailing digits: AES256 becomes AES and Blowfish stays Blowfish.
        return new BlockCipher(name.replaceAll("\\d+$", ""));
    }

    public static void setMode(BlockCipher c, int mode) {
        c.mode = mode;
    }

    public static void setIv(BlockCipher c, byte[] iv) {
        c.iv = iv;
    }

    public static void setKey(BlockCipher c, byte[] key) {
        c.setKey(key);
    }

    public static void setPadding(BlockCipher c, int padding) {
        c.padding = padding;
    }

    public static HashFunction createHash(String name) throws CryptoException {
        // An unknown digest name fails as a CryptoException rather than a
        // NoSuchAlgorithmException.
        return new HashFunction(CipherEngine.jce(() -> MessageDigest.getInstance(name)));
    }

    public static byte[] digest(HashFunction h) {
        // MessageDigest.digest resets the digest, so a second call starts again from empty input.
        return h.digest.digest();
    }
}
