package ej;

/**
 * Stands for kotlin.LazyThreadSafetyMode under its shrunk name, in the same order, so ordinal()
 * picks the same real mode (see l_2).
 */
public enum f_2 {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
