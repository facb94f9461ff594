package ZenvoDor;

/**
 * The context of a date conversion; it holds nothing yet.
 */
public class DateContext
{
}
