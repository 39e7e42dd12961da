package common;

/**
 * The companion object R8 shared between several enums (FileType's among them); kind tells which
 * enum it belongs to. It carries no members the app uses.
 */
public final class SharedCompanion {

    public final int kind;

    public SharedCompanion(int kind) {
        this.kind = kind;
    }
}
