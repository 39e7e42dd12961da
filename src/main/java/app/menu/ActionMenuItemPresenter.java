/*
 * Adapts a menu view to the t1_2 base, with behaviour picked by mode, which only the constructor
 * sets. Mode 0 wraps an ActionMenuItemView. Mode 1 keeps a q.i_2 owner while the base receives a
 * separate anchor view. In mode 0, c invokes the item through its N and returns true only when b
 * then finds a popup showing. In mode 1, c, d and b all work through the owner's G.
 */
package app.menu;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

import app.menu.c_2;
import app.menu.k;
import app.menu.v_2;

import q.t1_2;

// mode 0 forwards touches for an action item view, mode 1 for the overflow button
public final class ActionMenuItemPresenter
  extends t1_2
{
  public final int mode;
  public final View view;

  public ActionMenuItemPresenter(ActionMenuItemView view)
  {
    super(view);
    this.mode = 0;
    this.view = view;
  }

  public ActionMenuItemPresenter(q.i_2 owner, q.i_2 anchor)
  {
    super(anchor);
    this.mode = 1;
    // view holds the owner, not the anchor, and every mode-1 cast to q.i_2 relies on that.
    this.view = owner;
  }

  public final boolean c()
  {
    switch (mode) {
    case 0:
      ActionMenuItemView itemView = (ActionMenuItemView) view;
      k invoker = itemView.N;
      // A null N, or a false result from a, skips the popup check and returns false.
      if (invoker != null && invoker.a(itemView.K)) {
        MenuPopup popup = b();
        if (popup != null && popup.isShowing()) {
          return true;
        }
      }
      return false;
    default:
      ((q.i_2) view).G.l();
      return true;
    }
  }

  public boolean d()
  {
    switch (mode) {
    case 1:
      q.j_2 presenter = ((q.i_2) view).G;
      boolean handled;
      // Returns true only when X is null and f was called; otherwise it does nothing and returns
      // false.
      if (presenter.X != null) {
        handled = false;
      } else {
        presenter.f();
        handled = true;
      }
      return handled;
    default:
      return super.d();
    }
  }

  public final MenuPopup b()
  {
    switch (mode) {
    case 0:
      c_2 callback = ((ActionMenuItemView) view).P;
      if (callback != null) {
        v_2 popupHolder = ((q.g_2) callback).a.W;
        if (popupHolder != null) {
          return popupHolder.a();
        }
      }
      return null;
    default:
      v_2 overflowPopup = ((q.i_2) view).G.V;
      return overflowPopup == null ? null : overflowPopup.a();
    }
  }
}
