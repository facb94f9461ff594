package ZenvoDor;

public class CharFunction extends ScriptFunctionBase implements ScriptFunction
{
    @Override
    public String evaluate(final String[] args) throws ProviderException {
        if (args.length != 1) {
            throw new ProviderException("CHAR", SqlErrors.localize("You must set one parameter."));
        }
        if (args[0] == null) {
            return "\u0000";
        }
        int code = -1;
        try {
            code = Integer.parseInt(args[0]);
        }
        catch (Exception ex) {}
        if (code >= 0 && code <= 255) {
            return "" + (char)code;
        }
        return null;
    }
}
