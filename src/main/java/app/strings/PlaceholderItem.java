/*
 * An Item holding two mutable strings, commitMessage and tooltip, and no behaviour.
 */
package app.strings;

import app.items.Item;

public final class PlaceholderItem
  implements Item
{
  public String commitMessage;
  public String tooltip;
}
