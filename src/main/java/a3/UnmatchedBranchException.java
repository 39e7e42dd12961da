package a3;

import kotlin.NoWhenBranchMatchedException;

/**
 * Stands for kotlin.NoWhenBranchMatchedException, thrown when a when over an enum meets a value it
 * has no branch for. The constructor's arguments are the shrunk class's kind and flag; neither
 * changes the exception.
 */
public final class UnmatchedBranchException extends NoWhenBranchMatchedException {
    public UnmatchedBranchException(int kind, boolean flag) {
        super();
    }
}
