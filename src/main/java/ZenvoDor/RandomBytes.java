/*
 * Returns length bytes from a new SecureRandom; length 0 gives an empty array.
 */
package ZenvoDor;

import java.security.SecureRandom;

public class RandomBytes
{
    public static byte[] generate(int length) {
        byte[] bytes = new byte[length];
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}
