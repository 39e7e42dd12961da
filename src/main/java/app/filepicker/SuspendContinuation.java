/*
 * Holds the suspended state of a FileScanner.collectFiles call: its locals, the resume point in
 * label and the last result. Resuming re-enters collectFiles with this object.
 */
package app.filepicker;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public FileScanner scanner;
    public String name;
    public ArrayList files;
    public Iterator iterator;
    public Object result;
    public int label;
    public final FileScanner owner;

    public SuspendContinuation(FileScanner fileScanner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = fileScanner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit tells collectFiles this is a resume, so it reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectFiles(null, null, null, this);
    }
}
