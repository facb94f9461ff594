/*
 * Wraps an already initialized JCE Cipher for AEAD use, reusing CipherEngine's update and doFinal.
 */
package ZenvoDor;

import javax.crypto.Cipher;

public class AeadEngine extends CipherEngine
{
    AeadEngine(Cipher cipher) {
        super(cipher);
    }
}
