/*
 * Stores the node once and returns that same node from every getNode call; nothing else is kept.
 */
package ZenvoDor;

/**
 * A handle to a node in this process; the flag is not used.
 */
public class LocalReferenceHandle implements ReferenceHandle
{
    private final ReferenceNode node;

    public LocalReferenceHandle(final boolean remote, final ReferenceNode node) {
        this.node = node;
    }

    @Override
    public ReferenceNode getNode() {
        return this.node;
    }
}
