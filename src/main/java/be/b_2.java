package be;

/** Stands for timber.log.Timber.Forest under its shrunk name; the calls are in logging.Logger2. */
public final class b_2 extends logging.Logger2 {
    public b_2() {
    }
}
