/*
 * Implements two-argument ISNULL: the first argument is returned unless it is null or converts to
 * empty text, in which case the second argument is returned. When the context supplies a cell
 * configuration, the result is converted to that cell's data type and format.
 */
package ZenvoDor;

/**
 * implementation of ISNULL function
 *
 */
class IsNullFunction extends SqlFunction {
  private boolean emptyAsNull;

  public IsNullFunction() {
    this(false);
  }

  public IsNullFunction(boolean emptyAsNull) {
    super("ISNULL", -99, 2, 2);
    this.emptyAsNull= emptyAsNull;
  }

  /**
   * Evaluates the function 
   *
   */
  @Override
  public Object evaluate(FunctionContext context, Object[] args)
      throws Exception
  {

    checkArguments(args);
    Object value= null;
    if ((args[0] != null) && (converter.toText(args[0], null).length() > 0)) {
      value= args[0];
    } else {
      value= args[1];
    }
    
    // convert the result to the return cell data type
    CellConfig cellConfig= context.getCellConfig();
    if (cellConfig != null) {
      value = converter.convert(value, cellConfig.dataType, cellConfig.format, null);
    }
    
    return value;
  }
  
  @Override
  public boolean isEmptyAsNull() {
    return emptyAsNull;
  }
}
