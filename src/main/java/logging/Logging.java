package logging;

/** Stands for Timber for callers that name it Logging: tree is the Forest; tree.e() logs an error. */
public final class Logging {
    public static final Tree tree = new Tree();

    private Logging() {
    }

    /** The Forest as these callers use it. */
    public static final class Tree {
        Tree() {
        }

        public void e(Object... args) {
            Logger2.error(args);
        }
    }
}
