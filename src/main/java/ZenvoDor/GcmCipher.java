/*
 * Builds AES-GCM engines: a JCE cipher is initialized with a GCM tag length and nonce, fed the
 * associated data, then wrapped in an AeadEngine. The encrypting path uses the associatedData held
 * by the object. The other path takes the AAD as an argument and builds a decrypting cipher.
 */
package ZenvoDor;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/** AES-GCM; tag lengths in bits (0: 128). */
public class GcmCipher extends AeadCipher
{
    public GcmCipher() {
        this.tagLengthRanges = new TagLengthRange[] { new TagLengthRange(96, 128, 8) };
    }

    @Override
    public AeadEngine createEngine(byte[] algOIDBytes, byte[] key, byte[] nonce) throws CryptoException {
        return engine(true, key, nonce, associatedData);
    }

    @Override
    public AeadEngine createEngineWithAad(byte[] algOIDBytes, byte[] key, byte[] nonce, byte[] aad) throws CryptoException {
        return engine(false, key, nonce, aad);
    }

    private AeadEngine engine(boolean encrypt, byte[] key, byte[] nonce, byte[] aad) throws CryptoException {
        GCMParameterSpec params = new GCMParameterSpec(getTagLength() == 0 ? 128 : getTagLength(), nonce);
        Cipher c = CipherEngine.init("AES/GCM/NoPadding", encrypt, key, params);
        // JCE requires AAD before any update call, which is why it is fed here while the engine is
        // built.
        c.updateAAD(aad);
        return new AeadEngine(c);
    }

    /** 2.16.840.1.101.3.4.1.6, .26 or .46: AES-GCM with a 16, 24 or 32-byte key. */
    @Override
    protected void initAlgorithm() {
        // Key sizes 16, 24 and 32 give 6, 26 and 46; e.g. (24 - 16) * 5 / 2 is 20, plus 6.
        // keyBytes must be set first, or this throws.
        int last = 6 + (keyBytes.length - 16) * 5 / 2;
        algOIDBytes = new byte[] { 6, 9, 0x60, (byte) 0x86, 0x48, 1, 0x65, 3, 4, 1, (byte) last };
    }
}
