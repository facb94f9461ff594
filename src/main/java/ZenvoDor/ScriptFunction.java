/*
 * Maps string arguments to a string result, failing with ProviderException.
 */
package ZenvoDor;

public interface ScriptFunction
{
    String evaluate(String[] args) throws ProviderException;
}
