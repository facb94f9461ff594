package ZenvoDor;

/**
 * implements the SQL HOUR function
 *
 */
public class HourFunction extends SqlFunction {

  /**
   * Creates a new instance of HOUR
   *
   */
  public HourFunction() {
    super("HOUR", 4, 1, 1);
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
    if (isNull(_oArgs[0])) {
      return null;
    }  
    return converter.toDateTime(_oArgs[0], new DateContext()).getHour();
  }
}
