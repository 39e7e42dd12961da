/*
 * Supplies one value to the settings screen on each invoke, chosen by kind: a system service, the
 * AppPreferences instance, or the fragment itself.
 */
package app.filechooser;

import com.telrilio.filetransfer.ui.fragment.SettingsFragment;

import di.Injection;
import functions.Computation;
import prefs.AppPreferences;
import runtime.ClassReference;
import runtime.LambdaBase;

public final class ServiceProvider extends LambdaBase implements Computation {
    public final int kind;
    public final SettingsFragment fragment;

    public ServiceProvider(SettingsFragment settingsFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = settingsFragment;
    }

    /**
     * Same as the other constructor, with its arguments swapped.
     */
    public ServiceProvider(int i, SettingsFragment settingsFragment) {
        this(settingsFragment, i);
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        SettingsFragment settingsFragment = this.fragment;
        switch (i) {
            case 6:
                // The PowerManager, for the battery-optimisation row.
                return settingsFragment.S().getSystemService("power");
            case 0:
                // Kind 0 resolves AppPreferences from the fragment's injection scope with no
                // qualifier; any kind besides 0 and 6 returns the fragment.
                return Injection.getScope(settingsFragment).get(ClassReference.of(AppPreferences.class), null);
            default:
                return settingsFragment;
        }
    }
}
