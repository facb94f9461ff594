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
  public Object evaluate(FunctionContext _jco, Object[] _oArgs)
      throws Exception
  {

    checkArguments(_oArgs);
    Object oValue= null;
    if ((_oArgs[0] != null) && (converter.toText(_oArgs[0], (String)null).length() > 0)) {
      oValue= _oArgs[0];
    } else {
      oValue= _oArgs[1];
    }
    
    // convert the result to the return cell data type
    CellConfig cellConfig= _jco.getCellConfig();
    if (cellConfig != null) {
      oValue = converter.convert(oValue, cellConfig.dataType, cellConfig.format, null);
    }
    
    return oValue;
  }
  
  @Override
  public boolean isEmptyAsNull() {
    return emptyAsNull;
  }
}
