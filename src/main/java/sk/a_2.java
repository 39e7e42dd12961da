/*
 * Pairs with b_2: method a here returns a b_2 for a single element, and b_2.v returns an a_2, so
 * the two interfaces nest to walk structures. Element reads take a descriptor plus an index, some
 * as h_2 and others as r0_2.
 */
package sk;

import measurement.z_2;

import rk.h_2;

import tk.r0_2;

/**
 * Reads the indexed elements of a described structure.
 */
public interface a_2 {
    int A(h_2 descriptor);

    b_2 a(r0_2 descriptor, int index);

    int d(h_2 descriptor, int index);

    boolean f(r0_2 descriptor, int index);

    double g(r0_2 descriptor, int index);

    short h(r0_2 descriptor, int index);

    char i(r0_2 descriptor, int index);

    long j(h_2 descriptor, int index);

    Object l(h_2 descriptor, int index, pk.a_2 deserializer, Object previousValue);

    z_2 m();

    byte n(r0_2 descriptor, int index);

    float o(r0_2 descriptor, int index);

    Object q(h_2 descriptor, int index, pk.a_2 deserializer, Object previousValue);

    String u(h_2 descriptor, int index);

    void w(h_2 descriptor);
}
