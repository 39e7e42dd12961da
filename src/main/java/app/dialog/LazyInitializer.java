/*
 * Supplies a value for ChooseStorageDialog when invoked, chosen by the kind given at construction:
 * kind 0 returns the dialog's host activity, and any other kind fetches AppPreferences from the
 * dialog's injection scope with a null qualifier.
 */
package app.dialog;

import di.Injection;
import functions.Computation;
import prefs.AppPreferences;
import runtime.ClassReference;
import runtime.LambdaBase;

public final class LazyInitializer extends LambdaBase implements Computation {
    public final int kind;
    public final ChooseStorageDialog owner;

    public LazyInitializer(ChooseStorageDialog chooseStorageDialog, int i) {
        super(0);
        this.kind = i;
        this.owner = chooseStorageDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ChooseStorageDialog chooseStorageDialog = this.owner;
        switch (i) {
            case 0:
                // requireActivity throws if the dialog is not attached when this runs.
                return chooseStorageDialog.requireActivity();
            default:
                return Injection.scopeOf(chooseStorageDialog).get(ClassReference.of(AppPreferences.class), null);
        }
    }
}
