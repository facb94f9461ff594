package ZenvoDor;

/**
 * A parameter of a stored procedure.
 */
public class ProcedureParameter
{
}
