/*
 * An Item that carries no data and no behaviour of its own.
 */
package app.strings;

import app.items.Item;

public final class EmptyItem
  implements Item
{
}
