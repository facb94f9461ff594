/*
 * Adapts a JCE Cipher to an offset-based update/doFinal interface and turns every JCE failure into
 * a CryptoException through jce. Engines come either from an already initialized Cipher or from
 * the six-argument constructor. That constructor accepts only CBC and builds an
 * algorithm/CBC/NoPadding cipher, optionally zero-padding the final input so it fills whole
 * blocks.
 */
package ZenvoDor;

import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.concurrent.Callable;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** A JCE Cipher in NoPadding, so update returns every whole block, decrypting too. */
public class CipherEngine
{
    private final Cipher cipher;
    private boolean zeroPadding;

    CipherEngine(Cipher cipher) {
        this.cipher = cipher;
    }

    /** Mode 1 is CBC; padding 1 is none, 3 is zeros (added by doFinal). */
    CipherEngine(String algorithm, int mode, int padding, boolean encrypt, byte[] key, byte[] iv) throws CryptoException {
        // The && binds first, so this rejects any mode but 1 and, in mode 1, any padding but 1 or
        // 3; e.g. mode 1 with padding 2 throws.
        if (mode != 1 || padding != 1 && padding != 3) {
            throw new CryptoException("Mode/padding not supported: " + mode + "/" + padding);
        }
        this.cipher = init(algorithm + "/CBC/NoPadding", encrypt, key, new IvParameterSpec(iv));
        this.zeroPadding = padding == 3;
    }

    static Cipher init(String transformation, boolean encrypt, byte[] key, AlgorithmParameterSpec params)
            throws CryptoException {
        return jce(() -> {
            Cipher c = Cipher.getInstance(transformation);
            // The key's algorithm is the part of the transformation before the first slash, e.g.
            // AES from AES/CBC/NoPadding.
            c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, transformation.split("/")[0]), params);
            return c;
        });
    }

    public int update(byte[] in, int off, int len, byte[] out, int outOff) throws CryptoException {
        return jce(() -> cipher.update(in, off, len, out, outOff));
    }

    public byte[] doFinal(byte[] in, int off, int len) throws CryptoException {
        int block = cipher.getBlockSize();
        // Rounds len up to a multiple of the block size only when zero padding is on: 20 bytes
        // with 16-byte blocks gives 32, while 32 stays 32 and 0 stays 0. Without zero padding,
        // input that is not whole blocks makes NoPadding fail, which surfaces as a
        // CryptoException.
        int padded = zeroPadding ? (len + block - 1) / block * block : len;
        // Copying to the padded length fills the extra bytes with zeros, and working on a copy
        // leaves the caller's array untouched.
        byte[] data = Arrays.copyOf(Arrays.copyOfRange(in, off, off + len), padded);
        return jce(() -> cipher.doFinal(data));
    }

    /** Runs a JCE call; any failure becomes a CryptoException. */
    static <T> T jce(Callable<T> call) throws CryptoException {
        try {
            return call.call();
        }
        catch (Exception e) {
            // Only the exception's text is kept; its stack trace and cause are not carried over.
            throw new CryptoException(e.toString());
        }
    }
}
