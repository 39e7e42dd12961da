/*
 * Compares two elements by one key that kind picks. Kind 0 uses FolderInfo names, 1 and 2 use the
 * Integer keys of map entries, 3 uses SortedRecord sortKey, and any other value uses SortedEntry
 * sortKey. c0_2.H does every comparison.
 */
package app.filebrowser;

import app.fileload.c0_2;

import app.records.SortedEntry;
import app.records.SortedRecord;

import app.filemanager.model.FolderInfo;

import java.util.Comparator;
import java.util.Map;

// kind selects which kind of element is compared and by which key
public final class FileKeyComparator
  implements Comparator
{
  public final int kind;

  public FileKeyComparator(int kind)
  {
    this.kind = kind;
  }

  /**
   * Both elements must be of the type that kind expects, or the cast throws ClassCastException.
   */
  public final int compare(Object first, Object second)
  {
    switch (kind)
    {
    case 0:
      return c0_2.H(((FolderInfo)first).name, ((FolderInfo)second).name);
    case 1:
      return c0_2.H(((Integer)((Map.Entry)first).getKey()), ((Integer)((Map.Entry)second).getKey()));
    case 2:
      return c0_2.H(((Integer)((Map.Entry)first).getKey()), ((Integer)((Map.Entry)second).getKey()));
    case 3:
      return c0_2.H(((SortedRecord)first).sortKey, ((SortedRecord)second).sortKey);
    default:
      return c0_2.H(((SortedEntry)first).sortKey, ((SortedEntry)second).sortKey);
    }
  }
}
