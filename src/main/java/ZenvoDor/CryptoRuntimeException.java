/*
 * An unchecked crypto error that may carry a numeric code; code stays 0 when a constructor without
 * it is used.
 */
package ZenvoDor;

public class CryptoRuntimeException extends RuntimeException
{
    private int code;

    public CryptoRuntimeException(String message) {
        super(message);
    }

    public CryptoRuntimeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CryptoRuntimeException(Exception cause) {
        super(cause);
    }

    public int getCode() {
        return code;
    }
}
