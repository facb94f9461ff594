/*
 * Encodes one X.509 extension into a DerWriter. set stores the parts and must come before encode.
 * encode builds each field with tlv and wraps the fields as a sequence before writing them out.
 * encodeOid produces the content octets of the object identifier.
 */
package ZenvoDor;

import java.io.ByteArrayOutputStream;

/**
 * An X.509 extension: SEQUENCE { OBJECT IDENTIFIER, BOOLEAN TRUE when critical, OCTET STRING }.
 */
public class ExtensionEntry extends Asn1Element
{
    private String oid;
    private boolean critical;
    private byte[] value;

    public void set(final String oid, final boolean critical, final byte[] value) {
        this.oid = oid;
        this.critical = critical;
        this.value = value;
    }

    @Override
    public void encode(final DerWriter out) {
        final DerWriter content = new DerWriter();
        content.writeBytes(tlv(6, encodeOid(this.oid)));
        // When the extension is not critical, the BOOLEAN is left out entirely, so a false flag
        // adds no bytes.
        if (this.critical) {
            content.writeBytes(tlv(1, new byte[] { (byte)0xFF }));
        }
        content.writeBytes(tlv(4, this.value));
        // Wrapping after all fields are written lets DerWriter compute the sequence length from
        // the finished content.
        content.wrap(48);
        out.writeBytes(content.toByteArray());
    }

    private static byte[] tlv(final int tag, final byte[] content) {
        final DerWriter out = new DerWriter();
        out.writeBytes(content);
        out.wrap(tag);
        return out.toByteArray();
    }

    /**
     * The first two arcs make one number, 40 * a + b; each number is written in base 128, the high
     * bit set on all bytes but its last.
     */
    private static byte[] encodeOid(final String oid) {
        // The loop starts at the second arc because the first is folded into it. For example,
        // 1.2.840 gives 42, then 840 as 86 48, so the bytes are 2A 86 48.
        final String[] arcs = oid.split("\\.");
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 1; i < arcs.length; ++i) {
            final long arc = Long.parseLong(arcs[i]) + (i == 1 ? 40L * Long.parseLong(arcs[0]) : 0L);
            int count = 1;
            // count is the number of 7-bit groups; it stays 1 for values under 128.
            while (arc >>> (7 * count) != 0) {
                ++count;
            }
            for (int j = count - 1; j >= 0; --j) {
                out.write((int)(arc >>> (7 * j)) & 0x7F | (j > 0 ? 0x80 : 0));
            }
        }
        return out.toByteArray();
    }
}
