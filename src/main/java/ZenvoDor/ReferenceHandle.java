/*
 * A handle whose only duty is returning the ReferenceNode behind it.
 */
package ZenvoDor;

public interface ReferenceHandle
{
    ReferenceNode getNode();
}
