/*
 * Every per-index method takes an index below getCount; mode and type come back as plain ints, and
 * getName may throw any exception, unlike the others.
 */
package ZenvoDor;

/**
 * What a statement knows of its parameters; indexes are 0-based.
 */
public interface ParameterInfo
{
    int getCount();

    int getMode(int index) throws ProviderException;

    int getType(int index) throws ProviderException;

    int getPrecision(int index) throws ProviderException;

    int getScale(int index) throws ProviderException;

    boolean isNullable(int index) throws ProviderException;

    String getProperty(int index, String name) throws ProviderException;

    String getName(int index) throws Exception;
}
