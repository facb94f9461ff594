package ZenvoDor;

public class SchemaContext
{
}
