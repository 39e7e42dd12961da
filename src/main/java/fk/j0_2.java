package fk;

/** Stands for kotlinx.coroutines.Dispatchers under its shrunk name; a is Dispatchers.Default. */
public final class j0_2 {
    public static final mk.e_2 a = mk.e_2.INSTANCE;

    private j0_2() {
    }
}
