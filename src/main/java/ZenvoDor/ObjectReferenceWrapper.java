/*
 * Wraps a target object in a reference node, with null as the first base argument, whose handles
 * are LocalReferenceHandle instances built from false and this node.
 */
package ZenvoDor;

class ObjectReferenceWrapper extends ReferenceNode
{
    public ObjectReferenceWrapper(final Object target) {
        super(null, target);
    }
    
    @Override
    protected ReferenceHandle createHandle() {
        return new LocalReferenceHandle(false, this);
    }
}
