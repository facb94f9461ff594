/*
 * Each write replaces the previous text, so only the last survives; before any write it is null.
 */
package ZenvoDor;

/**
 * Keeps what a listing writes after its rows: the next-page token.
 */
public class ResultWriter
{
    private String written;

    public void write(final String text) {
        this.written = text;
    }

    public String getWritten() {
        return this.written;
    }
}
