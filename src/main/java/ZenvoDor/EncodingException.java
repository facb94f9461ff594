/*
 * A checked encoding error with a numeric code, thrown from ASN.1 element encoding.
 */
package ZenvoDor;

public class EncodingException extends Exception
{
    private final int code;

    public EncodingException(final int code, final String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
