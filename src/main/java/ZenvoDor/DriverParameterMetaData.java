/*
 * Exposes a statement's ParameterInfo through JDBC's ParameterMetaData interface, leaving the work
 * to ParameterMetaDataBase.
 */
package ZenvoDor;

import java.sql.ParameterMetaData;

/**
 * The JDBC parameter metadata of a statement, read from its ParameterInfo.
 */
public class DriverParameterMetaData extends ParameterMetaDataBase implements ParameterMetaData
{
    public DriverParameterMetaData(final ParameterInfo metaSource) {
        super(metaSource);
    }
}
