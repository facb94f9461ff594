/*
 * Holds an ordered list of child elements made by the subclass's createExtensionNode. The actual
 * encoding is left to the subclass's writeExtensions, which encode simply calls. Callers fill a
 * sequence by calling addElement and then setting up the returned node.
 */
package ZenvoDor;

import java.util.ArrayList;
import java.util.List;

/**
 * An ASN.1 SEQUENCE of elements, which it encodes through writeExtensions.
 */
public abstract class Asn1Sequence extends Asn1Element
{
    protected int tag;
    protected final List<Asn1Element> elements = new ArrayList<Asn1Element>();

    public abstract void writeExtensions(DerWriter out) throws EncodingException;

    protected abstract Asn1Element createExtensionNode();

    /**
     * Adds a new element of the sequence's kind and returns it to be filled.
     */
    public Asn1Element addElement() {
        // The element is added before it is filled, so changes the caller makes to it afterwards
        // show up when the sequence is encoded.
        final Asn1Element element = this.createExtensionNode();
        this.elements.add(element);
        return element;
    }

    @Override
    public void encode(final DerWriter out) throws EncodingException {
        this.writeExtensions(out);
    }
}
