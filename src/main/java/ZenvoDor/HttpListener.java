package ZenvoDor;

/**
 * Something that listens to an HttpOperation.
 */
public interface HttpListener
{
}
