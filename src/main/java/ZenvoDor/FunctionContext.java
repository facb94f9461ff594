/*
 * Passes a CellConfig to function evaluation; it may be null, since the constructor stores
 * whatever it is given.
 */
package ZenvoDor;

/**
 * What a function is evaluated in: the configuration of the cell that takes its result, if any.
 */
public class FunctionContext
{
    private final CellConfig cellConfig;

    public FunctionContext(final CellConfig cellConfig) {
        this.cellConfig = cellConfig;
    }

    public CellConfig getCellConfig() {
        return this.cellConfig;
    }
}
