/*
 * A standalone MenuItem that keeps all its state in its own fields: text, shortcuts, intent, an
 * icon with optional tint, and a flags bit set for checkable, checked, hidden and enabled. Setters
 * return this so calls can chain. Both icon setters and both tint setters go through
 * updateIconTint, so the stored icon carries whatever tint has been set. Identity is fixed: the id
 * is android.R.id.home, group and order are 0, and there is no submenu or action view. The action
 * provider, action view and expand listener calls throw UnsupportedOperationException.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import app.menu.o_2;

public final class MenuItemImpl
  implements o0.a_2
{
  public CharSequence title;
  public CharSequence titleCondensed;
  public Intent intent;
  public char numericShortcut;
  public int numericModifiers;
  public char alphabeticShortcut;
  public int alphabeticModifiers;
  public Drawable icon;
  public Context context;
  public CharSequence contentDescription;
  public CharSequence tooltipText;
  public ColorStateList iconTintList;
  public PorterDuff.Mode iconTintMode;
  public boolean hasIconTint;
  public boolean hasIconTintMode;
  // bit 1 checkable, 2 checked, 8 hidden, 0x10 enabled
  public int flags;

  public final o0.a_2 a(o_2 provider)
  {
    // Throws for any provider, and b reports no o_2.
    throw new UnsupportedOperationException();
  }

  public final o_2 b()
  {
    return null;
  }

  /**
   * Does nothing until a tint list or mode has been set. mutate gives the icon its own state, so
   * the tint does not carry over to other drawables sharing that state. The has flags are never
   * cleared, so each later setIcon tints the new drawable too.
   */
  public final void updateIconTint()
  {
    Drawable current = this.icon;
    if (current != null && (this.hasIconTint || this.hasIconTintMode))
    {
      this.icon = current.mutate();
      Drawable mutated;
      if (this.hasIconTint)
      {
        mutated = this.icon;
        mutated.setTintList(this.iconTintList);
      }
      if (this.hasIconTintMode)
      {
        mutated = this.icon;
        mutated.setTintMode(this.iconTintMode);
      }
    }
  }

  public final boolean collapseActionView()
  {
    return false;
  }

  public final boolean expandActionView()
  {
    return false;
  }

  public final ActionProvider getActionProvider()
  {
    throw new UnsupportedOperationException();
  }

  public final View getActionView()
  {
    return null;
  }

  public final int getAlphabeticModifiers()
  {
    return this.alphabeticModifiers;
  }

  public final char getAlphabeticShortcut()
  {
    return this.alphabeticShortcut;
  }

  public final CharSequence getContentDescription()
  {
    return this.contentDescription;
  }

  public final int getGroupId()
  {
    return 0;
  }

  public final Drawable getIcon()
  {
    return this.icon;
  }

  public final ColorStateList getIconTintList()
  {
    return this.iconTintList;
  }

  public final PorterDuff.Mode getIconTintMode()
  {
    return this.iconTintMode;
  }

  public final Intent getIntent()
  {
    return this.intent;
  }

  public final int getItemId()
  {
    return android.R.id.home;
  }

  public final ContextMenu.ContextMenuInfo getMenuInfo()
  {
    return null;
  }

  public final int getNumericModifiers()
  {
    return this.numericModifiers;
  }

  public final char getNumericShortcut()
  {
    return this.numericShortcut;
  }

  public final int getOrder()
  {
    return 0;
  }

  public final SubMenu getSubMenu()
  {
    return null;
  }

  public final CharSequence getTitle()
  {
    return this.title;
  }

  public final CharSequence getTitleCondensed()
  {
    CharSequence condensed = this.titleCondensed;
    // Falls back to title when no condensed title was set.
    if (condensed == null)
      return this.title;
    return condensed;
  }

  public final CharSequence getTooltipText()
  {
    return this.tooltipText;
  }

  public final boolean hasSubMenu()
  {
    return false;
  }

  public final boolean isActionViewExpanded()
  {
    return false;
  }

  public final boolean isCheckable()
  {
    return (0x1 & this.flags) != 0;
  }

  public final boolean isChecked()
  {
    return (0x2 & this.flags) != 0;
  }

  public final boolean isEnabled()
  {
    // Enabled is bit 0x10, so a new item with flags 0 reports false until setEnabled(true) is
    // called.
    return (0x10 & this.flags) != 0;
  }

  public final boolean isVisible()
  {
    // Visibility is inverted: a set bit 8 means hidden, so flags 0 reads as visible.
    return (0x8 & this.flags) == 0;
  }

  public final MenuItem setActionProvider(ActionProvider provider)
  {
    throw new UnsupportedOperationException();
  }

  public final MenuItem setActionView(View view)
  {
    throw new UnsupportedOperationException();
  }

  public final MenuItem setAlphabeticShortcut(char shortcut)
  {
    // Alphabetic shortcuts are stored in lower case, so 'A' is kept as 'a'. Numeric shortcuts are
    // stored as given.
    this.alphabeticShortcut = Character.toLowerCase(shortcut);
    return this;
  }

  public final MenuItem setCheckable(boolean checkable)
  {
    // Clears bit 1, then sets it from the argument and leaves the other bits alone. For example,
    // flags 0x12 with true becomes 0x13, and with false stays 0x12.
    this.flags = ((checkable ? 1 : 0) | this.flags & 0xFFFFFFFE);
    return this;
  }

  public final MenuItem setChecked(boolean checked)
  {
    // Same pattern on bit 2: flags 0x13 with false becomes 0x11.
    this.flags = ((checked ? 2 : 0) | this.flags & 0xFFFFFFFD);
    return this;
  }

  public final MenuItem setContentDescription(CharSequence description)
  {
    this.contentDescription = description;
    return this;
  }

  public final MenuItem setEnabled(boolean enabled)
  {
    // Same pattern on bit 0x10: flags 0x03 with true becomes 0x13.
    this.flags = ((enabled ? 16 : 0) | this.flags & 0xFFFFFFEF);
    return this;
  }

  public final MenuItem setIcon(Drawable drawable)
  {
    this.icon = drawable;
    updateIconTint();
    return this;
  }

  public final MenuItem setIconTintList(ColorStateList tintList)
  {
    this.iconTintList = tintList;
    // hasIconTint stays true from here on, so passing null later clears the tint on each icon
    // rather than leaving it untouched.
    this.hasIconTint = true;
    updateIconTint();
    return this;
  }

  public final MenuItem setIconTintMode(PorterDuff.Mode tintMode)
  {
    this.iconTintMode = tintMode;
    this.hasIconTintMode = true;
    updateIconTint();
    return this;
  }

  public final MenuItem setIntent(Intent intent)
  {
    this.intent = intent;
    return this;
  }

  public final MenuItem setNumericShortcut(char shortcut)
  {
    this.numericShortcut = shortcut;
    return this;
  }

  public final MenuItem setOnActionExpandListener(MenuItem.OnActionExpandListener listener)
  {
    throw new UnsupportedOperationException();
  }

  public final MenuItem setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener)
  {
    return this;
  }

  public final MenuItem setShortcut(char numeric, char alphabetic)
  {
    this.numericShortcut = numeric;
    this.alphabeticShortcut = Character.toLowerCase(alphabetic);
    return this;
  }

  public final void setShowAsAction(int actionEnum)
  {
  }

  public final MenuItem setShowAsActionFlags(int actionEnum)
  {
    return this;
  }

  public final MenuItem setTitle(CharSequence title)
  {
    this.title = title;
    return this;
  }

  public final MenuItem setTitleCondensed(CharSequence title)
  {
    this.titleCondensed = title;
    return this;
  }

  public final MenuItem setTooltipText(CharSequence tooltip)
  {
    this.tooltipText = tooltip;
    return this;
  }

  public final MenuItem setVisible(boolean visible)
  {
    // Sets bit 8 when hiding and clears it when showing: flags 0x10 with false becomes 0x18.
    this.flags = (this.flags & 0xFFFFFFF7 | (visible ? 0 : 8));
    return this;
  }

  public final MenuItem setActionView(int resId)
  {
    throw new UnsupportedOperationException();
  }

  public final MenuItem setAlphabeticShortcut(char shortcut, int modifiers)
  {
    this.alphabeticShortcut = Character.toLowerCase(shortcut);
    // KeyEvent.normalizeMetaState makes left or right modifier bits also set the general bit for
    // that modifier, so stored modifiers compare consistently.
    this.alphabeticModifiers = KeyEvent.normalizeMetaState(modifiers);
    return this;
  }

  /**
   * Same effect as setContentDescription, but typed as o0.a_2.
   */
  public final o0.a_2 setContentDescription_2(CharSequence description)
  {
    this.contentDescription = description;
    return this;
  }

  public final MenuItem setNumericShortcut(char shortcut, int modifiers)
  {
    this.numericShortcut = shortcut;
    this.numericModifiers = KeyEvent.normalizeMetaState(modifiers);
    return this;
  }

  public final MenuItem setTitle(int titleRes)
  {
    // Needs context to be set; with a null context this throws NullPointerException. The same
    // holds for setIcon(int).
    this.title = this.context.getResources().getString(titleRes);
    return this;
  }

  public final o0.a_2 setTooltipText_2(CharSequence tooltip)
  {
    this.tooltipText = tooltip;
    return this;
  }

  public final MenuItem setIcon(int iconRes)
  {
    this.icon = this.context.getDrawable(iconRes);
    updateIconTint();
    return this;
  }

  public final MenuItem setShortcut(char numeric, char alphabetic, int numericModifiers, int alphabeticModifiers)
  {
    this.numericShortcut = numeric;
    this.numericModifiers = KeyEvent.normalizeMetaState(numericModifiers);
    this.alphabeticShortcut = Character.toLowerCase(alphabetic);
    this.alphabeticModifiers = KeyEvent.normalizeMetaState(alphabeticModifiers);
    return this;
  }
}
