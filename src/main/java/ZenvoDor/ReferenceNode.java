/*
 * Pairs a target object with a handle that getHandle builds through createHandle on first use and
 * then caches.
 */
package ZenvoDor;

/**
 * An object reached through a handle, which the node creates when first asked for it.
 */
public abstract class ReferenceNode
{
    private final Object target;
    private ReferenceHandle handle;

    /**
     * The owner is not used.
     */
    public ReferenceNode(final Object owner, final Object target) {
        this.target = target;
    }

    protected abstract ReferenceHandle createHandle();

    public Object getTarget() {
        return this.target;
    }

    public ReferenceHandle getHandle() {
        // If createHandle returns null, the next call asks for it again.
        if (this.handle == null) {
            this.handle = this.createHandle();
        }
        return this.handle;
    }
}
