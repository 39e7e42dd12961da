/*
 * Implements android.view.Menu by forwarding each call to a wrapped l_2 menu, which must not be
 * null. Calls that return a MenuItem pass the wrapped menu's result through the inherited g first,
 * while submenus come back from the wrapped menu unchanged. clear, removeGroup and removeItem
 * first update the inherited E, when it exists, and then forward the call, so E and the wrapped
 * menu change together. All the other methods forward directly.
 */
package app.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import a8.x_2;

import app.menu.l_2;

public class WrappedMenu extends x_2 implements Menu {
	public final l_2 wrappedMenu;

	public WrappedMenu(Context context, l_2 wrappedMenu) {
		super(context);
		// Rejecting null here lets every later call use wrappedMenu without a check.
		if (wrappedMenu == null) {
			throw new IllegalArgumentException("Wrapped Object can not be null.");
		} else {
			this.wrappedMenu = wrappedMenu;
		}
	}

	public MenuItem add(CharSequence title) {
		// Goes through wrappedMenu.a with group, id and order 0, as the three-int add overload
		// does with its arguments.
		return this.g(this.wrappedMenu.a(0, 0, 0, title));
	}

	public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
		MenuItem[] wrappedItems = null;
		if (outSpecificItems != null) {
			// The wrapped menu gets its own array of the same length only when the caller asked
			// for items. The caller's array is filled afterwards.
			wrappedItems = new MenuItem[outSpecificItems.length];
		}

		int result = this.wrappedMenu.addIntentOptions(groupId, itemId, order, caller, specifics, intent, flags, wrappedItems);
		if (wrappedItems != null) {
			int index = 0;
			for (int length = wrappedItems.length; index < length; ++index) {
				MenuItem item = wrappedItems[index];
				// Each slot goes through g into the caller's array at the same index, so the two
				// arrays line up one to one.
				outSpecificItems[index] = this.g(item);
			}
		}
		return result;
	}

	public SubMenu addSubMenu(CharSequence title) {
		// The submenu comes straight from the wrapped menu, without g.
		return this.wrappedMenu.addSubMenu(0, 0, 0, title);
	}

	public void clear() {
		// E may be null. When it is present, it is cleared before the wrapped menu.
		w.l_2 items = (w.l_2)E;
		if (items != null) {
			items.clear();
		}

		this.wrappedMenu.clear();
	}

	public void close() {
		this.wrappedMenu.close();
	}

	public MenuItem findItem(int id) {
		return this.g(this.wrappedMenu.findItem(id));
	}

	public MenuItem getItem(int index) {
		return this.g(this.wrappedMenu.getItem(index));
	}

	public boolean hasVisibleItems() {
		return this.wrappedMenu.hasVisibleItems();
	}

	public boolean isShortcutKey(int keyCode, KeyEvent event) {
		return this.wrappedMenu.isShortcutKey(keyCode, event);
	}

	public boolean performIdentifierAction(int id, int flags) {
		return this.wrappedMenu.performIdentifierAction(id, flags);
	}

	public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
		return this.wrappedMenu.performShortcut(keyCode, event, flags);
	}

	public void removeGroup(int groupId) {

		if ((w.l_2) E != null) {
			for (int index = 0; index < ((w.l_2) E).F; ++index) {
				if (((o0.a_2) ((w.l_2) E).f(index)).getGroupId() == groupId) {
					((w.l_2) E).h(index);
					// After h(index), the index steps back so the same position is tested again. F
					// is read anew on each pass, so the bound follows E.
					--index;
				}
			}
		}
		this.wrappedMenu.removeGroup(groupId);
	}

	public void removeItem(int id) {
		int index;
		if ((w.l_2) E != null) {
			index = 0;

			while (true) {
				if (index >= ((w.l_2) E).F) {
					break;
				}

				if (((o0.a_2) ((w.l_2) E).f(index)).getItemId() == id) {
					((w.l_2) E).h(index);
					// Only the first matching item in E is handled, unlike removeGroup, which
					// handles every match.
					break;
				}
				++index;
			}
		}
		this.wrappedMenu.removeItem(id);
	}

	public void setGroupCheckable(int groupId, boolean checkable, boolean exclusive) {
		this.wrappedMenu.setGroupCheckable(groupId, checkable, exclusive);
	}

	public void setGroupEnabled(int groupId, boolean enabled) {
		this.wrappedMenu.setGroupEnabled(groupId, enabled);
	}

	public void setGroupVisible(int groupId, boolean visible) {
		this.wrappedMenu.setGroupVisible(groupId, visible);
	}

	public void setQwertyMode(boolean qwerty) {
		this.wrappedMenu.setQwertyMode(qwerty);
	}

	public int size() {
		return this.wrappedMenu.size();
	}

	public SubMenu addSubMenu(int titleRes) {
		return this.wrappedMenu.addSubMenu(titleRes);
	}


	public MenuItem add(int titleRes) {
		return this.g(this.wrappedMenu.add(titleRes));
	}

	public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
		return this.wrappedMenu.addSubMenu(groupId, itemId, order, title);
	}

	public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
		return this.g(this.wrappedMenu.a(groupId, itemId, order, title));
	}

	public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
		return this.wrappedMenu.addSubMenu(groupId, itemId, order, titleRes);
	}

	public MenuItem add(int groupId, int itemId, int order, int titleRes) {
		return this.g(this.wrappedMenu.add(groupId, itemId, order, titleRes));
	}
}
