/*
 * Base of ASN.1 elements that write their DER encoding into a shared DerWriter.
 */
package ZenvoDor;

public abstract class Asn1Element
{
    public abstract void encode(DerWriter out) throws EncodingException;
}
