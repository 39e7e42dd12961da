/*
 * A popup that can be shown, dismissed, checked for visibility and asked for its list view.
 */
package app.menu;

import q.q1_2;

public abstract interface MenuPopup
{
  public abstract boolean isShowing();

  public abstract void dismiss();

  public abstract void show();

  public abstract q1_2 getListView();
}
