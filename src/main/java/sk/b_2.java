/*
 * Declares reads of single values without an index; t returns another b_2 and v opens an a_2 for a
 * descriptor.
 */
package sk;

import rk.h_2;

public interface b_2 {
    double B();

    Object b(pk.a_2 deserializer);

    boolean c();

    char e();

    int k();

    String p();

    long r();

    boolean s();

    b_2 t(h_2 descriptor);

    a_2 v(h_2 descriptor);

    byte x();

    short y();

    float z();
}
