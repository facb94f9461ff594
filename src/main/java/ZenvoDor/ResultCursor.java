package ZenvoDor;

public interface ResultCursor
{
    int getRowCount();

    boolean next();

    int getColumnIndex(String name);

    String getString(int index);
}
