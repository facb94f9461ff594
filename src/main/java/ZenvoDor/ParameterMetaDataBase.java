/*
 * Answers JDBC parameter-metadata queries from a ParameterInfo source. Public methods take 1-based
 * parameter numbers, validate them with checkIndex, and call the source with the 0-based index,
 * converting its exceptions into SQLException through SqlExceptions. The parameter count is read
 * once in the constructor, so the count and the cachedTypes array keep that size. A package-level
 * type cache lets callers record a JDBC type per parameter, with 0 meaning unset.
 */
package ZenvoDor;

import java.sql.ParameterMetaData;
import java.sql.SQLException;
import java.sql.Types;

public abstract class ParameterMetaDataBase
{
    ParameterInfo metaSource;
    /**
     * Snapshot of the source's count, taken once at construction.
     */
    private int parameterCount;
    /**
     * Zero-initialized by Java, and 0 is read as "not set".
     */
    private int[] cachedTypes;
    
    public ParameterMetaDataBase(final ParameterInfo metaSource) {
        this.metaSource = metaSource;
        this.parameterCount = this.metaSource.getCount();
        this.cachedTypes = new int[this.parameterCount];
    }
    
    public String getParameterClassName(final int actualParameterNumber) throws SQLException {
        this.checkIndex(actualParameterNumber);
        // getParameterType checks the index again and supplies the JDBC type code that SqlTypes
        // turns into a class name.
        return SqlTypes.getClassName(this.getParameterType(actualParameterNumber));
    }
    
    public int getParameterCount() throws SQLException {
        return this.parameterCount;
    }
    
    public int getParameterMode(final int actualParameterNumber) throws SQLException {
        this.checkIndex(actualParameterNumber);
        try {
            final int mode = this.metaSource.getMode(actualParameterNumber - 1);
            // OUT and INOUT pass through. Any other mode is reported as IN.
            if (mode == ParameterMetaData.parameterModeOut) {
                return ParameterMetaData.parameterModeOut;
            }
            if (mode == ParameterMetaData.parameterModeInOut) {
                return ParameterMetaData.parameterModeInOut;
            }
            return ParameterMetaData.parameterModeIn;
        }
        catch (ProviderException ex) {
            throw SqlExceptions.wrap(ex);
        }
    }
    
    public String getParameterName(final int actualParameterNumber) throws SQLException {
        this.checkIndex(actualParameterNumber);
        try {
            // Unlike the other accessors, this catches any Exception, not only ProviderException.
            return this.metaSource.getName(actualParameterNumber - 1);
        }
        catch (Exception ex) {
            throw SqlExceptions.wrapException(ex);
        }
    }
    
    public int getParameterType(final int actualParameterNumber) throws SQLException {
        this.checkIndex(actualParameterNumber);
        try {
            return this.metaSource.getType(actualParameterNumber - 1);
        }
        catch (ProviderException ex) {
            throw SqlExceptions.wrap(ex);
        }
    }
    
    public String getParameterTypeName(final int actualParameterNumber) throws SQLException {
        this.checkIndex(actualParameterNumber);
        // The JDBC type code is looked up by TypeNames to produce its name.
        final int parameterType = this.getParameterType(actualParameterNumber);
        try {
            return TypeNames.getName(parameterType);
        }
        catch (ProviderException ex) {
            throw SqlExceptions.wrap(ex);
        }
    }
    
    public int getPrecision(final int actualParameterNumber) throws SQLException {
        this.checkIndex(actualParameterNumber);
        try {
            return this.metaSource.getPrecision(actualParameterNumber - 1);
        }
        catch (ProviderException ex) {
            throw SqlExceptions.wrap(ex);
        }
    }
    
    public int getScale(final int actualParameterNumber) throws SQLException {
        this.checkIndex(actualParameterNumber);
        try {
            return this.metaSource.getScale(actualParameterNumber - 1);
        }
        catch (ProviderException ex) {
            throw SqlExceptions.wrap(ex);
        }
    }
    
    public int isNullable(final int actualParameterNumber) throws SQLException {
        this.checkIndex(actualParameterNumber);
        try {
            // Only parameterNullable or parameterNoNulls can come back; parameterNullableUnknown
            // is never returned.
            return this.metaSource.isNullable(actualParameterNumber - 1) ? ParameterMetaData.parameterNullable : ParameterMetaData.parameterNoNulls;
        }
        catch (ProviderException ex) {
            throw SqlExceptions.wrap(ex);
        }
    }
    
    /**
     * Returns false for every number, with no range check.
     */
    public boolean isSigned(final int actualParameterNumber) throws SQLException {
        return false;
    }
    
    public boolean isWrapperFor(final Class<?> clazz) throws SQLException {
        return false;
    }
    
    public <T> T unwrap(final Class<T> clazz) throws SQLException {
        return null;
    }
    
    public boolean isArray(final int actualParameterNumber) throws SQLException {
        this.checkIndex(actualParameterNumber);
        try {
            // The source's "IsArray" property is parsed as a boolean, with false as the fallback.
            return TextUtil.parseBoolean(this.metaSource.getProperty(actualParameterNumber - 1, "IsArray"), false);
        }
        catch (ProviderException ex) {
            throw SqlExceptions.wrap(ex);
        }
    }
    
    // unset types default to VARCHAR
    int getCachedType(final int actualParameterNumber) throws SQLException {
        this.checkIndex(actualParameterNumber);
        // After setCachedType(2, Types.INTEGER), getCachedType(2) returns INTEGER, while an
        // untouched parameter 1 returns VARCHAR; storing 0 also reads back as VARCHAR.
        if (this.cachedTypes[actualParameterNumber - 1] == 0) {
            return Types.VARCHAR;
        }
        return this.cachedTypes[actualParameterNumber - 1];
    }
    
    void setCachedType(final int actualParameterNumber, final int type) throws SQLException {
        this.checkIndex(actualParameterNumber);
        this.cachedTypes[actualParameterNumber - 1] = type;
    }
    
    void checkIndex(final int actualParameterNumber) throws SQLException {
        final int parameterCount = this.getParameterCount();
        // Valid numbers run from 1 to the count. With a count of 3, numbers 0 and 4 throw; with a
        // count of 0, every number throws.
        if (1 <= actualParameterNumber && actualParameterNumber <= parameterCount) {
            return;
        }
        throw SqlExceptions.create(MessageFormatter.format("Index [{0}] in the parameter metadata is out of range.", Integer.valueOf(actualParameterNumber)));
    }
}
