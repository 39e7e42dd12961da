/*
 * Acts as a predicate over destinations: it returns true when destination.E.E is not a key of
 * owner.k_2. kind picks a switch branch, but both branches run the same lookup, so kind does not
 * change the result.
 */
package app.actions;

import app.actions.m_2;

import tj.l_2;

import uj.j_2;

import x1.s_2;

/**
 * Returns true while the destination's id has no entry in the owner's map.
 */
public final class DestinationNotInMapPredicate implements l_2 {
    public final int kind;
    /**
     * Its map is read on every call, so keys added to owner.k_2 later change later answers.
     */
    public final m_2 owner;

    public DestinationNotInMapPredicate(m_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object b(Object value) {
        int caseId = kind;
        s_2 destination = (s_2) value;
        boolean present;
        switch (caseId) {
            case 0:
                j_2.e("destination", destination);
                present = owner.k_2.containsKey(destination.E.E);
                break;
            default:
                j_2.e("destination", destination);
                present = owner.k_2.containsKey(destination.E.E);
                break;
        }
        return !present;
    }
}
