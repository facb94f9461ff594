/*
 * Accumulates bytes and can wrap everything written so far as the value of one tag-length-value. A
 * nested structure is therefore built inside out: write the content, then wrap it.
 */
package ZenvoDor;

import java.io.ByteArrayOutputStream;

/**
 * Collects DER bytes.
 */
public class DerWriter
{
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public void writeBytes(final byte[] bytes) {
        this.buffer.writeBytes(bytes);
    }

    /**
     * Replaces what the writer holds by one tag-length-value with it as the value.
     */
    public void wrap(final int tag) {
        final byte[] content = this.buffer.toByteArray();
        this.buffer = new ByteArrayOutputStream();
        // The tag must fit one byte; write keeps only its low eight bits.
        this.buffer.write(tag);
        // Lengths under 128 take one byte. Longer ones take 0x80 plus the count of length bytes,
        // then the length big-endian; e.g. 300 bytes gives 82 01 2C.
        if (content.length < 128) {
            this.buffer.write(content.length);
        }
        else {
            int size = 0;
            while (content.length >>> (8 * size) != 0) {
                ++size;
            }
            this.buffer.write(0x80 | size);
            for (int i = size - 1; i >= 0; --i) {
                this.buffer.write(content.length >>> (8 * i));
            }
        }
        this.buffer.writeBytes(content);
    }

    public byte[] toByteArray() {
        return this.buffer.toByteArray();
    }
}
