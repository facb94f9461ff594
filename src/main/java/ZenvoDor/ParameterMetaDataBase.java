package ZenvoDor;

import java.sql.SQLException;

/**
 * Parameter numbers are 1-based. They are checked against the count and shifted to 0-based before
 * reaching metaSource.
 */
public abstract class ParameterMetaDataBase
{
    ParameterInfo metaSource;
    private int parameterCount;
    private int[] cachedTypes;
    
    public ParameterMetaDataBase(final ParameterInfo metaSource) {
        this.metaSource = null;
        this.metaSource = metaSource;
        // The count is read once, so later changes in the source are not seen.
        this.parameterCount = this.metaSource.getCount();
        this.cachedTypes = new int[this.parameterCount];
    }
    
    public String getParameterClassName(final int actualParameterNumber) throws SQLException {
        this.checkIndex(actualParameterNumber);
        return SqlTypes.getClassName(this.getParameterType(actualParameterNumber));
    }
    
    public int getParameterCount() throws SQLException {
        return this.parameterCount;
    }
    
    public int getParameterMode(final int actualParameterNumber) throws SQLException {
        this.checkIndex(actualParameterNumber);
        try {
            final int mode = this.metaSource.getMode(actualParameterNumber - 1);
            // Modes 4 (OUT) and 2 (INOUT) pass through as the JDBC constants. Any other mode is
            // reported as 1 (IN).
            if (mode == 4) {
                return 4;
            }
            if (mode == 2) {
                return 2;
            }
            return 1;
        }
        catch (ProviderException ex) {
            throw SqlExceptions.wrap(ex);
        }
    }
    
    public String getParameterName(final int actualParameterNumber) throws SQLException {
        this.checkIndex(actualParameterNumber);
        try {
            return this.metaSource.getName(actualParameterNumber - 1);
        }
        catch (Exception ex) {
            // Unlike the other getters, this wraps any exception, not only ProviderException.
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
            // 1 and 0 are the JDBC parameterNullable and parameterNoNulls values.
            return this.metaSource.isNullable(actualParameterNumber - 1) ? 1 : 0;
        }
        catch (ProviderException ex) {
            throw SqlExceptions.wrap(ex);
        }
    }
    
    /**
     * Returns false for every index, without checking the index.
     */
    public boolean isSigned(final int n) throws SQLException {
        return false;
    }
    
    public boolean isWrapperFor(final Class<?> clazz) throws SQLException {
        return false;
    }
    
    public <T> T unwrap(final Class<T> clazz) throws SQLException {
        return null;
    }
    
    public boolean isArray(final int i) throws SQLException {
        this.checkIndex(i);
        try {
            // A missing IsArray property counts as false.
            return TextUtil.parseBoolean(this.metaSource.getProperty(i - 1, "IsArray"), false);
        }
        catch (ProviderException ex) {
            throw SqlExceptions.wrap(ex);
        }
    }
    
    // unset types default to 12 (VARCHAR)
    int getCachedType(final int n) throws SQLException {
        this.checkIndex(n);
        // A stored 0 cannot be told apart from a type that was never set.
        if (this.cachedTypes[n - 1] == 0) {
            return 12;
        }
        return this.cachedTypes[n - 1];
    }
    
    void setCachedType(final int actualParameterNumber, final int n) throws SQLException {
        this.checkIndex(actualParameterNumber);
        this.cachedTypes[actualParameterNumber - 1] = n;
    }
    
    void checkIndex(final int actualParameterNumber) throws SQLException {
        final int parameterCount = this.getParameterCount();
        // The valid range is 1 to the count. With no parameters, every index throws.
        if (1 <= actualParameterNumber && actualParameterNumber <= parameterCount) {
            return;
        }
        throw SqlExceptions.create(MessageFormatter.format("Index [{0}] in the parameter metadata is out of range.", Integer.valueOf(actualParameterNumber)));
    }
}
