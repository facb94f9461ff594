/*
 * Declares no members; it serves only as a common supertype.
 */
package ZenvoDor;

public abstract class ScriptFunctionBase
{
}
