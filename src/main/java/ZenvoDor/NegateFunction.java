/*
 * SQL NEGATE: returns null for a null argument and otherwise subtracts the number from zero within
 * its type family. Short input comes back as Integer, because the subtraction widens it to int;
 * any other type throws.
 */
package ZenvoDor;

import java.math.BigDecimal;

public class NegateFunction extends SqlFunction
{
    public NegateFunction() {
        super("NEGATE", -99, 1, 1);
    }
    
    @Override
    public Object evaluate(final FunctionContext context, final Object[] args) throws Exception {
        this.checkArguments(args);
        if (this.isNull(args[0])) {
            return null;
        }
        if (args[0] instanceof Short) {
            return 0 - (short)args[0];
        }
        if (args[0] instanceof Integer) {
            // This uses int arithmetic, so Integer.MIN_VALUE negates to itself; Long.MIN_VALUE
            // below behaves the same way.
            return 0 - (int)args[0];
        }
        if (args[0] instanceof Long) {
            return 0L - (long)args[0];
        }
        if (args[0] instanceof Double) {
            return 0.0 - (double)args[0];
        }
        if (args[0] instanceof Float) {
            return 0.0f - (float)args[0];
        }
        if (args[0] instanceof BigDecimal) {
            return BigDecimal.ZERO.subtract((BigDecimal)args[0]);
        }
        throw SqlErrors.create("Function", SqlErrors.localize("Invalid dataTypes for Function NEGATE."), new Object[0]);
    }
}
