package ZenvoDor;

/**
 * An entry of an EntryList.
 */
public class ListEntry
{
}
