/*
 * An ArrayList subtype that adds no members of its own.
 */
package ZenvoDor;

import java.util.ArrayList;

public class SyntaxList<T> extends ArrayList<T>
{
}
