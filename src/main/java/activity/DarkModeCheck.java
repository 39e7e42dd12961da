package activity;

/**
 * Maps a Resources to whether its current configuration is in night mode; null resources are
 * rejected.
 */
public final class DarkModeCheck extends runtime.LambdaBase implements functions.Consumer1 {
    public static final DarkModeCheck INSTANCE;

    static {
        // One shared instance with arity 1.
        INSTANCE = new DarkModeCheck(1);
    }

    /** The check SystemBarStyle.auto uses by default. */
    public static final DarkModeCheck DEFAULT = INSTANCE;

    @Override
    public final Object invoke(Object resourceValue) {
        android.content.res.Resources resources = (android.content.res.Resources) resourceValue;
        runtime.Intrinsics.checkNotNullParam("resources", resources);
        // Night-mode bits of uiMode (mask 0x30) equal UI_MODE_NIGHT_YES
        return Boolean.valueOf(
                (resources.getConfiguration().uiMode & 48) == 32
        );
    }

    /** Whether these resources are in night mode, as a Boolean. */
    public final Object detect(Object resources) {
        return invoke(resources);
    }

    public DarkModeCheck(int arity) {
        super(arity);
    }
}
