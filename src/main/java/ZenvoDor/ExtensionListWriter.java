/*
 * Encodes a list of ExtensionEntry elements as one DER SEQUENCE (tag 48, 0x30). Each entry is
 * encoded into a scratch writer, the result is wrapped in the tag, and the bytes are copied to the
 * output.
 */
package ZenvoDor;

class ExtensionListWriter extends Asn1Sequence
{
    public ExtensionListWriter() {
        this.tag = 48;
    }
    
    @Override
    public void writeExtensions(final DerWriter out) throws EncodingException {
        final DerWriter content = new DerWriter();
        for (int i = 0; i < this.elements.size(); ++i) {
            // An element of any other type throws error 222 before anything is written to out.
            if (!(this.elements.get(i) instanceof ExtensionEntry)) {
                throw new EncodingException(222, "Type validation error in Extensions.");
            }
            ((ExtensionEntry)this.elements.get(i)).encode(content);
        }
        content.wrap(this.tag);
        out.writeBytes(content.toByteArray());
    }
    
    @Override
    protected Asn1Element createExtensionNode() {
        return new ExtensionEntry();
    }
}
