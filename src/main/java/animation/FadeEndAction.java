package animation;

/**
 * End action of the splash title's fade-in: the title is fully shown by then, so nothing is left
 * to do.
 */
public final class FadeEndAction implements Runnable {
    @Override
    public final void run() {
    }
}
