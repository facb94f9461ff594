/*
 * Computes the absolute value of one text argument for the script-function layer and returns it as
 * the text of a double.
 */
package ZenvoDor;

public class AbsFunction extends ScriptFunctionBase implements ScriptFunction
{
    @Override
    public String evaluate(final String[] args) throws ProviderException {
        if (args.length != 1) {
            throw SqlErrors.create("ABS", "You must set one parameter.", new Object[0]);
        }
        // The one-slot array receives the parsed number; parsed[0] stays at its default 0.0 unless
        // tryParse writes it.
        final double[] parsed = new double[1];
        if (!NumberParser.tryParse(args[0], parsed)) {
            NumberParser.reportInvalid("ABS", args[0]);
        }
        return "" + Math.abs(parsed[0]);
    }
}
