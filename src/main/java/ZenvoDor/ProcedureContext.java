/*
 * Holds three stores: inputs set by the caller, outputs written by the procedure, and a list of
 * output snapshots taken by addRow.
 */
package ZenvoDor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What a procedure is given (inputs and objects, set by the caller) and what it gives back
 * (outputs, and the rows added from them).
 */
public class ProcedureContext
{
    private final HashMap<String, Object> inputs = new HashMap<String, Object>();
    private final HashMap<String, String> outputs = new HashMap<String, String>();
    private final List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();

    public void set(final String name, final Object value) {
        this.inputs.put(name, value);
    }

    public String getInput(final String name) {
        // The cast throws ClassCastException for a non-String input, so other types go through
        // getObject; a missing name gives null.
        return (String) this.inputs.get(name);
    }

    public Object getObject(final String name) {
        return this.inputs.get(name);
    }

    public void setOutput(final String name, final String value) {
        this.outputs.put(name, value);
    }

    public String getOutput(final String name) {
        return this.outputs.get(name);
    }

    /**
     * Adds a row of the outputs set so far.
     */
    public void addRow() {
        // Copies the outputs map, so later setOutput calls do not alter this row, but outputs are
        // not cleared: setOutput a=1, addRow, setOutput b=2, addRow gives rows {a=1} and {a=1,
        // b=2}.
        this.rows.add(new HashMap<String, String>(this.outputs));
    }

    public List<HashMap<String, String>> getRows() {
        return this.rows;
    }
}
