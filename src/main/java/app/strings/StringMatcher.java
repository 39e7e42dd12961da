/*
 * Transforms a string and tests whether two strings match.
 */
package app.strings;

public interface StringMatcher
{
  String transform(String string);

  boolean matches(String string, String _string);
}
