package ZenvoDor;

public class AbsFunction extends ScriptFunctionBase implements ScriptFunction
{
    @Override
    public String evaluate(final String[] array) throws ProviderException {
        // Exactly one argument is accepted.
        if (array.length != 1) {
            throw SqlErrors.create("ABS", "You must set one parameter.", new Object[0]);
        }
        final double[] parsed = new double[1];
        if (!NumberParser.tryParse(array[0], parsed)) {
            NumberParser.reportInvalid("ABS", array[0]);
        }
        // The result is formatted as a double, so "-3" gives "3.0".
        return "" + Math.abs(parsed[0]);
    }
}
