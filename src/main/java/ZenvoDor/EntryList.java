/*
 * Typed view of ObjectList: getEntry casts the i'th stored item to ListEntry.
 */
package ZenvoDor;

/**
 *  A list of ListEntry objects.
 */
class EntryList
    extends ObjectList
{

    /**
     *  Returns the i'th entry in the list.
     */
    public ListEntry getEntry(int i)
    {
        return (ListEntry)items.get(i);
    }

}
