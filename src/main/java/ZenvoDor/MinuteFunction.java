/*
 * Implements the one-argument SQL MINUTE function with an integer result. evaluate returns null
 * for a null argument; otherwise it converts the argument to a date-time with a fresh DateContext
 * and returns its minute.
 */
package ZenvoDor;

import java.sql.Types;

/**
 * implements the SQL MINUTE function
 *
 */
public class MinuteFunction extends SqlFunction {

  /**
   * Creates a new instance of MINUTE
   *
   */
  public MinuteFunction() {
    super("MINUTE", Types.INTEGER, 1, 1);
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
    if (isNull(args[0])) {
      return null;
    }    
    return converter.toDateTime(args[0], new DateContext()).getMinute();
  }
}
