/*
 * Handles one entry by setting D to true on both refs, then passing the entry, the overwrite flag
 * and the callback to target.l, and returning the unit value x_2.a.
 */
package app.actions;

import app.actions.m_2;

import ej.x_2;

import tj.l_2;

import uj.j_2;

/**
 * Sets both flags and hands the entry over to the target.
 */
public final class EntryFlagSetter implements l_2 {
    public final uj.o_2 firstRef;
    public final uj.o_2 secondRef;
    public final m_2 target;
    public final boolean overwrite;
    public final fj.h_2 callback;

    public EntryFlagSetter(uj.o_2 firstRef, uj.o_2 secondRef, m_2 target, boolean overwrite, fj.h_2 callback) {
        this.firstRef = firstRef;
        this.secondRef = secondRef;
        this.target = target;
        this.overwrite = overwrite;
        this.callback = callback;
    }

    @Override
    public final Object b(Object value) {
        x1.h_2 entry = (x1.h_2) value;
        j_2.e("entry", entry);
        // Both flags are set before target.l runs, so they stay true even if that call throws.
        firstRef.D = true;
        secondRef.D = true;
        target.l(entry, overwrite, callback);
        return x_2.a;
    }
}
