/*
 * Holds the key, nonce, associated data and tag length for an authenticated cipher, and hands them
 * to engines that subclasses build. createEncryptor and createDecryptor first call initAlgorithm
 * when no algorithm OID bytes are set yet. They then pass the stored key and nonce to
 * buildEncryptor or buildDecryptor. Encryption goes through createEngine without associated data,
 * and decryption through createEngineWithAad with it. Set the nonce, key and associated data
 * before asking for an engine, because each engine receives whatever values are stored at that
 * moment.
 */
package ZenvoDor;

public abstract class AeadCipher
    extends CipherBase
{

    protected byte[] associatedData = new byte[0];

    private byte[] nonce = new byte[0];
    private int tagLength;

    protected TagLengthRange[] tagLengthRanges = null;

    public void setNonce(byte[] nonce)
    {
        // The nonce is cloned, so later changes to the caller's array do not reach engines built
        // afterwards.
        this.nonce = nonce.clone();
    }

    public void setAssociatedData(byte[] associatedData)
            throws CryptoException
    {
        this.associatedData = associatedData;
    }

    public int getTagLength()
    {
        return tagLength;
    }

    public void setTagLength(int tagLength)
            throws CryptoException
    {
        // Zero skips the range check and is always accepted; any other value must appear in one of
        // tagLengthRanges.
        if (tagLength != 0 && !isValidTagLength(tagLength))
        {
            throw new CryptoException("Tag length is not valid.");
        }
        this.tagLength = tagLength;
    }

    @Override
    public void setKey(byte[] key)
    {
        // The key is cloned, so the stored keyBytes do not follow later edits to the caller's
        // array.
        keyBytes = key.clone();
    }

    public abstract AeadEngine createEngine(byte[] algOIDBytes, byte[] key, byte[] nonce)
            throws CryptoException;

    public abstract AeadEngine createEngineWithAad(byte[] algOIDBytes, byte[] key, byte[] nonce, byte[] associatedData)
            throws CryptoException;

    @Override
    public CipherEngine createEncryptor()
            throws CryptoException
    {
        if (algOIDBytes == null)
        {
            initAlgorithm();
        }

        return buildEncryptor(algOIDBytes, keyBytes, nonce);
    }

    @Override
    public CipherEngine createDecryptor()
            throws CryptoException
    {
        if (algOIDBytes == null)
        {
            initAlgorithm();
        }

        return buildDecryptor(algOIDBytes, keyBytes, nonce);
    }

    @Override
    public CipherEngine encryptWith(byte[] algOIDBytes, byte[] key)
            throws CryptoException
    {
        return createEngine(algOIDBytes, key, nonce);
    }

    @Override
    public CipherEngine decryptWith(byte[] algOIDBytes, byte[] key)
            throws CryptoException
    {
        return createEngineWithAad(algOIDBytes, key, nonce, associatedData);
    }

    public AeadEngine buildEncryptor(byte[] algOIDBytes, byte[] key, byte[] nonce)
            throws CryptoException
    {
        return createEngine(algOIDBytes, key, nonce);
    }

    public AeadEngine buildDecryptor(byte[] algOIDBytes, byte[] key, byte[] nonce)
            throws CryptoException
    {
        return createEngineWithAad(algOIDBytes, key, nonce, associatedData);
    }

    private boolean isValidTagLength(int tagLength)
    {
        // Steps through each range from getMin to getMax by getStep; for example, a range of 12 to
        // 16 with step 2 accepts 12, 14 and 16 but rejects 13.
        for (int j = 0; j < tagLengthRanges.length; j++)
        {
            TagLengthRange tlr = tagLengthRanges[j];

            int min = tlr.getMin();
            int max = tlr.getMax();
            int inc = tlr.getStep();
            for (int i = min; i <= max; i += inc)
            {
                if (i == tagLength)
                {
                    return true;
                }
            }
        }
        return false;
    }
}
