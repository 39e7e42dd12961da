package install;

import com.google.android.play.core.install.InstallException;

/**
 * Play Core's InstallException as MainActivity's inlined update check builds it.
 */
public final class UpdateException extends InstallException {

    public UpdateException(int errorCode) {
        super(errorCode);
    }
}
