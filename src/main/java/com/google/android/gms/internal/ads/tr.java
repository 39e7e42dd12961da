// The exception ShareInApp throws when Koin is started twice (kind 9): Koin's
// KoinAppAlreadyStartedException shrunk into this class; the real one is final, so this stands beside it.
package com.google.android.gms.internal.ads;

public final class tr extends Exception {
    public final int kind;

    public tr(int kind) {
        super(kind == 9 ? "A Koin Application has already been started" : null);
        this.kind = kind;
    }
}
