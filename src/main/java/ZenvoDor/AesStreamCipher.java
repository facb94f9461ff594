/*
 * Encrypts or decrypts a stream with the cipher named AES256 in 16-byte chunks. The key is either
 * set directly or derived from the inherited password through iterated SHA-256. The constructor
 * fills the first ivLength bytes of a 16-byte IV with random data, and parseHeader can later
 * replace the cost factor, salt and IV from a header. process reads from input stream 0, sends
 * full blocks through update and the final partial block through doFinal, and writes the results
 * to output stream 0. Call setKey or deriveKey before process, because process uses the key field
 * as it stands.
 */
package ZenvoDor;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

class AesStreamCipher
        extends StreamCipherBase
{
    private boolean encrypting;
    private int blockSize = 16;
    private byte[] key;

    /**
     * Base-2 logarithm of the number of hash rounds in deriveKey: 19 gives 1 << 19 = 524288
     * rounds.
     */
    private int costFactor = 19;
    private byte[] iv;
    private int ivLength = 8;
    private int saltLength = 0;
    private byte[] salt = ByteArrays.EMPTY;

    public AesStreamCipher(boolean encrypting)
    {
        super(116459265L);
        // The IV is always one full block; ivLength only sets how many leading bytes generateIv
        // randomises, and the remaining bytes stay zero.
        this.iv = new byte[blockSize];
        this.encrypting = encrypting;

        try
        {
            // The checked CryptoException is wrapped in CryptoRuntimeException, so the constructor
            // declares no checked exception.
            generateIv();
        }
        catch (CryptoException e)
        {
            throw new CryptoRuntimeException(e);
        }
    }

    @Override
    public void process()
            throws CryptoRuntimeException
    {
        SourceStream in = getInputStream(0);
        TargetStream out = getOutputStream(0);

        try
        {
            BlockCipher c = CryptoFactory
                    .createCipher("AES256");
            CryptoFactory.setMode(c, 1);
            CryptoFactory.setIv(c, iv);
            CryptoFactory.setKey(c, key);
            CryptoFactory.setPadding(c, 3);

            CipherEngine engine;

            if (encrypting)
            {
                engine = c.createEncryptor();
            }
            else
            {
                engine = c.createDecryptor();
            }

            byte[] inputBytes = new byte[blockSize];
            byte[] outputBytes = new byte[blockSize];

            // Only reads that return exactly blockSize bytes go through update; the first shorter
            // read ends the loop and is treated as the end of input.
            int len = in.read(inputBytes, 0, blockSize);
            while (len == blockSize)
            {
                int cryptLength;
                try
                {
                    cryptLength = engine.update(inputBytes, 0, len, outputBytes, 0);
                }
                catch (Exception e)
                {
                    throw new CryptoRuntimeException(e);
                }
                out.write(outputBytes, 0, cryptLength);
                len = in.read(inputBytes, 0, blockSize);
            }
            // A trailing partial block goes to doFinal. When the input is an exact multiple of 16
            // bytes, len is not positive here and doFinal is not reached.
            if (len > 0)
            {
                try
                {
                    outputBytes = engine.doFinal(inputBytes, 0, len);
                }
                catch (Exception e)
                {
                    throw new CryptoRuntimeException(e);
                }
                out.write(outputBytes, 0, outputBytes.length);
            }
        }
        catch (CryptoException e)
        {
            throw new CryptoRuntimeException(e);
        }
    }

    @Override
    public boolean supportsStreaming()
    {
        return true;
    }

    @Override
    public void parseHeader(byte[] headerBytes)
    {
        // Resets the lengths and zeroes the existing salt and IV arrays first. A header with
        // neither flag bit set therefore leaves an all-zero salt and IV, with only the cost factor
        // read.
        saltLength = 0;
        costFactor = 0;
        int currentByte = 0;

        for (int i = 0; i < salt.length; i++)
            salt[i] = 0;
        for (int i = 0; i < iv.length; i++)
            iv[i] = 0;

        byte conversionByte = headerBytes[currentByte];
        // The low six bits of the first byte give a cost factor from 0 to 63. The top two bits
        // flag whether a salt and an IV follow.
        costFactor = (conversionByte & 0x3f);

        if ((conversionByte & 0xc0) == 0)
        {
            return;
        }
        // Each flag bit adds one to its length, and the high and low nibbles of the second byte
        // add more. For example, a first byte of 0xC5 and a second byte of 0x27 give cost 5, salt
        // length 1 + 2 = 3 and IV length 1 + 7 = 8.
        saltLength = (conversionByte >> 7) & 1;
        ivLength = (conversionByte >> 6) & 1;
        currentByte++;
        conversionByte = headerBytes[currentByte];
        saltLength += (conversionByte >> 4);
        ivLength += (conversionByte & 0x0f);
        currentByte++;
        // The salt bytes follow the two header bytes, and the IV bytes follow the salt. The salt
        // gets a fresh array, while the IV is written into the existing 16-byte array.
        salt = new byte[saltLength];
        for (int i = 0; i < saltLength; i++)
        {
            salt[i] = headerBytes[currentByte];
            currentByte++;
        }
        for (int i = 0; i < ivLength; i++)
        {
            iv[i] = headerBytes[currentByte];
            currentByte++;
        }
    }

    private void generateIv()
            throws CryptoException
    {
        byte[] randomBytes = new byte[ivLength];
        new SecureRandom().nextBytes(randomBytes);

        for (int i = 0; i < ivLength; i++)
        {
            iv[i] = randomBytes[i];
        }
    }

    /*
     * Sets the key used by process.
     */
    public void setKey(byte[] key)
    {
        this.key = key;
    }

    public byte[] getKey()
    {
        return key;
    }

    /*
     * Derives the key from the password by iterated SHA-256 hashing.
     */
    public void deriveKey()
            throws CryptoException
    {
        HashFunction hasher =
                CryptoFactory.createHash("sha256");
        byte[] passBytes = null;
        try
        {
            // UTF-16LE gives two bytes per character in the Basic Multilingual Plane, so "abc" is
            // hashed as six bytes.
            passBytes = password.getBytes("UTF-16LE");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new CryptoRuntimeException(e);
        }

        byte[] seed = new byte[8];
        if (passBytes.length > 8)
        {
            seed = new byte[passBytes.length];
        }
        // The password bytes, then an 8-byte counter, are fed into one running digest 1 <<
        // costFactor times. The counter increments from its lowest byte and carries into the next
        // byte only when a byte wraps to zero.
        long rounds = 1L << costFactor;
        byte[] counter = new byte[8];
        for (int i = 0; i < 8; i++)
        {
            counter[i] = 0;
        }
        for (long r = 0; r < rounds; r++)
        {
            hasher.update(passBytes, 0, passBytes.length, seed, 0);
            hasher.update(counter, 0, 8, seed, 0);
            for (int j = 0; j < 8; j++)
            {
                ++counter[j];
                if ((counter[j] & 0xff) != 0)
                    break;
            }
        }
        // The digest is finished once, after all rounds, and its value becomes the key.
        hasher.finish(ByteArrays.EMPTY, 0, 0);
        key = CryptoFactory.digest(hasher);
    }
}
