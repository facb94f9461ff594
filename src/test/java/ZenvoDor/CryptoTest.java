/*
 * Exercises the crypto helpers end to end. Each test first round-trips data, then shows a case
 * that must fail. The tests cover GCM sealing bound to associated data, a cipher spec whose output
 * must match the JCE's Blowfish CBC without padding, a password-based stream cipher, and EdDsaKey
 * rebuilt from raw Ed25519 key bytes.
 */
package ZenvoDor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.security.*;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.*;
import org.junit.jupiter.api.Test;

class CryptoTest
{
    private static final byte[] DATA = { 1, 2, 3 };

    @Test
    void aesGcm() throws Exception {
        GcmCipher gcm = new GcmCipher();
        gcm.setKey(new byte[16]);
        gcm.setNonce(new byte[12]);
        gcm.setAssociatedData(DATA);
        byte[] text = "hello world".getBytes(), sealed = gcm.createEncryptor().doFinal(text, 0, 11);
        // 11 plaintext bytes plus 16 more give 27, so the tag is appended to the ciphertext and is
        // 128 bits long by default.
        assertEquals(27, sealed.length);
        assertArrayEquals(text, gcm.createDecryptor().doFinal(sealed, 0, 27));
        // Only the associated data changes, yet decryption must fail because the tag covers it.
        gcm.setAssociatedData(new byte[3]);
        assertThrows(CryptoException.class, () -> gcm.createDecryptor().doFinal(sealed, 0, 27));
        // The right associated data is restored, so the next failure can come only from the
        // flipped bit in the ciphertext part (index 3 of the 11 ciphertext bytes).
        gcm.setAssociatedData(DATA);
        sealed[3] ^= 1;
        assertThrows(CryptoException.class, () -> gcm.createDecryptor().doFinal(sealed, 0, 27));
        // 100 is not one of the tag lengths GCM allows, so setTagLength refuses it.
        assertThrows(CryptoException.class, () -> gcm.setTagLength(100));
    }

    @Test
    void blowfishSpec() throws Exception {
        AesCipherSpec spec = new AesCipherSpec();
        // A 3-byte key is refused at once.
        assertThrows(CryptoException.class, () -> spec.setKeyBytes(new byte[3]));
        spec.generateKey();
        spec.generateIv();
        byte[] key = spec.getKeyBytes(), iv = spec.getIvBytes();
        // A 16-byte key and an 8-byte IV, the 64-bit block size that Blowfish uses.
        assertEquals("16 8", key.length + " " + iv.length);
        // The key itself serves as data: 16 bytes are exactly two 8-byte blocks, as NoPadding
        // needs.
        byte[] sealed = spec.createEncryptor(key, iv).doFinal(key, 0, 16);
        Cipher jce = Cipher.getInstance("Blowfish/CBC/NoPadding");
        jce.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "Blowfish"), new IvParameterSpec(iv));
        // The JCE output for the same key and IV must be identical, which fixes the mode as CBC
        // without padding.
        assertArrayEquals(jce.doFinal(key), sealed);
        assertArrayEquals(key, spec.createDecryptor(key, iv).doFinal(sealed, 0, 16));
    }

    @Test
    void passwordStreamCipher() throws Exception {
        // 40 bytes of text, not a multiple of 16.
        byte[] text = "0123456789".repeat(4).getBytes();
        byte[] sealed = stream(true, "secret", text);
        // 40 bytes come out as 48, the next multiple of 16.
        assertEquals(48, sealed.length);
        // Decryption gives back the text followed by 8 zero bytes, which is what Arrays.copyOf
        // fills in up to 48.
        assertArrayEquals(Arrays.copyOf(text, 48), stream(false, "secret", sealed));
        // The same header and text with another password must give other bytes, so the key depends
        // on the password.
        assertFalse(Arrays.equals(sealed, stream(true, "other", text)));
    }

    private static byte[] stream(boolean encrypting, String password, byte[] in) throws Exception {
        AesStreamCipher cipher = new AesStreamCipher(encrypting);
        // Both directions parse the same header before the password is set, so they derive the key
        // from identical parameters.
        cipher.parseHeader(new byte[] { (byte) 0xC4, 0x07, 9, 1, 2, 3, 4, 5, 6, 7, 8 });
        cipher.setPassword(password);
        // Called only after the header and password are set; process then runs over the streams
        // given next.
        cipher.deriveKey();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        cipher.setStreams(new ByteArrayInputStream(in), out);
        cipher.process();
        return out.toByteArray();
    }

    @Test
    void edDsaKey() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
        // The JDK's X.509 and PKCS#8 encodings of Ed25519 keys end with the 32 raw key bytes,
        // which last32 cuts out.
        byte[] pub = last32(pair.getPublic()), priv = last32(pair.getPrivate());
        // 32-byte keys report a size of 256 bits, even with a null provider.
        assertEquals(256, new EdDsaKey(3, pub, priv, "k", null).getKeySize());
        EdDsaKey key = new EdDsaKey(3, pub, priv, "k", "SunEC");
        Signature s = Signature.getInstance("Ed25519");
        s.initSign(pair.getPrivate());
        s.update(DATA);
        byte[] signature = s.sign();
        // A signature made with the JDK's private key verifies under key.pubKey, so the public key
        // was rebuilt from its raw bytes.
        s.initVerify(key.pubKey);
        s.update(DATA);
        assertTrue(s.verify(signature));
        // Missing key bytes are refused with a CryptoRuntimeException.
        assertThrows(CryptoRuntimeException.class, () -> new EdDsaKey(3, null, null, "k", null));
        // A 5-byte public key with an empty name fails with code 280.
        assertEquals(280, assertThrows(CryptoRuntimeException.class, () -> new EdDsaKey(3, new byte[5], null, "", null)).getCode());
        assertEquals("1.3.101.113", EdDsaKey.oidFor(4));
    }

    private static byte[] last32(Key key) {
        byte[] der = key.getEncoded();
        return Arrays.copyOfRange(der, der.length - 32, der.length);
    }
}
