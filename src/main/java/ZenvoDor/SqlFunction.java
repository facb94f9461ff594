/*
 * Subclasses implement evaluate and call checkArguments and isNull; the static converter serves
 * every function.
 */
package ZenvoDor;

/**
 * Base of the SQL functions: a name, a JDBC return type and the allowed argument count.
 */
public abstract class SqlFunction
{
    /**
     * Static and non-final, so one ValueConverter is shared by all functions.
     */
    protected static ValueConverter converter = new ValueConverter();

    private final String name;
    protected final int returnType;
    private final int minArgs;
    private final int maxArgs;

    public SqlFunction(final String name, final int returnType, final int minArgs, final int maxArgs) {
        this.name = name;
        this.returnType = returnType;
        this.minArgs = minArgs;
        this.maxArgs = maxArgs;
    }

    public abstract Object evaluate(FunctionContext context, Object[] args) throws Exception;

    public void checkArguments(final Object[] args) throws ProviderException {
        // Both bounds are inclusive: with minArgs 1 and maxArgs 2, one or two arguments pass, zero
        // or three throw.
        if (args.length < this.minArgs || args.length > this.maxArgs) {
            throw SqlErrors.create("Function", SqlErrors.localize("Wrong number of arguments for function {0}."), new Object[] { this.name });
        }
    }

    public boolean isNull(final Object value) {
        // An empty string counts as null only when a subclass overrides isEmptyAsNull to return
        // true.
        return value == null || (this.isEmptyAsNull() && "".equals(value));
    }

    public boolean isEmptyAsNull() {
        return false;
    }
}
