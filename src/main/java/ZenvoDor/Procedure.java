/*
 * execute and cleanup each receive a ProcedureContext, which carries inputs in and outputs and
 * rows out; bindParams takes the parameter list.
 */
package ZenvoDor;

import java.util.ArrayList;

/**
 * A stored procedure: bound to its parameters, executed with a context, then cleaned up.
 */
public interface Procedure
{
    String getName();

    void execute(ProcedureContext proc) throws DriverException;

    void cleanup(ProcedureContext proc) throws DriverException;

    void bindParams(ArrayList<ProcedureParameter> paramList) throws DriverException;
}
