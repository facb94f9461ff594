package ZenvoDor;

/**
 * A string transform converts one string into another.
 */
interface StringTransform {

  /**
   * Called to apply the transformation to a string.
   */
  String convert(String text);
}
