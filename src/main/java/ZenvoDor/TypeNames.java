/*
 * Maps a java.sql.Types code to its JDBC type name, such as 12 to VARCHAR, and turns an unknown
 * code into a ProviderException.
 */
package ZenvoDor;

import java.sql.JDBCType;

public class TypeNames
{
    public static String getName(final int type) throws ProviderException {
        try {
            // JDBCType.valueOf throws IllegalArgumentException for a code it does not list, for
            // example 12345.
            return JDBCType.valueOf(type).getName();
        }
        catch (IllegalArgumentException ex) {
            throw new ProviderException("TypeNames", MessageFormatter.format("Unknown data type {0}.", type));
        }
    }
}
