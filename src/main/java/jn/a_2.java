package jn;

/** Stands for timber.log.Timber under its shrunk name: a is the Forest, e(message) logs. */
public final class a_2 {
    public static final be.b_2 a = new be.b_2();

    private a_2() {
    }

    public static void e(String message) {
        logging.Logger2.log(message);
    }
}
