/*
 * Checks ExtensionListWriter's DER output byte for byte. Entries added through addElement each
 * become a SEQUENCE of OID, the critical flag when it is true, and an OCTET STRING value, all
 * inside one outer SEQUENCE. An element of the wrong type makes encoding fail before any byte is
 * written.
 */
package ZenvoDor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HexFormat;
import org.junit.jupiter.api.Test;

class ExtensionListWriterTest
{
    private static final HexFormat HEX = HexFormat.ofDelimiter(" ").withUpperCase();

    @Test
    void writesTheExtensionsAsOneDerSequence() throws Exception {
        final ExtensionListWriter writer = new ExtensionListWriter();
        ((ExtensionEntry)writer.addElement()).set("2.5.29.19", true, HEX.parseHex("30 03 01 01 FF"));
        ((ExtensionEntry)writer.addElement()).set("2.5.29.15", false, HEX.parseHex("03 02 05 A0"));
        final DerWriter out = new DerWriter();
        writer.encode(out);
        // The lengths add up: 0F is 15 (OID 5 + flag 3 + value 7 bytes), 0B is 11 because a false
        // flag is left out, and 1E is 30 (17 + 13).
        assertEquals("30 1E 30 0F 06 03 55 1D 13 01 01 FF 04 05 30 03 01 01 FF 30 0B 06 03 55 1D 0F 04 04 03 02 05 A0",
            HEX.formatHex(out.toByteArray()));

        final ExtensionEntry large = new ExtensionEntry();
        large.set("1.2.840.113549", false, new byte[200]);
        final DerWriter longForm = new DerWriter();
        large.encode(longForm);
        // 200 value bytes need the long length form: 04 81 C8 gives 200, and D3 is 211, which is 8
        // OID bytes plus 203 for the octet string.
        assertEquals("30 81 D3 06 06 2A 86 48 86 F7 0D 04 81 C8", HEX.formatHex(longForm.toByteArray(), 0, 14));
    }

    @Test
    void refusesAnElementThatIsNoExtension() {
        final ExtensionListWriter writer = new ExtensionListWriter();
        ((ExtensionEntry)writer.addElement()).set("2.5.29.19", true, new byte[0]);
        // Adding straight to elements bypasses addElement, so the list now holds something that is
        // no ExtensionEntry.
        writer.elements.add(new ExtensionListWriter());
        final DerWriter out = new DerWriter();
        final EncodingException ex = assertThrows(EncodingException.class, () -> writer.writeExtensions(out));
        assertEquals(222, ex.getCode());
        assertEquals("Type validation error in Extensions.", ex.getMessage());
        // Validation happens before writing, so nothing reaches the output.
        assertEquals(0, out.toByteArray().length);
    }
}
