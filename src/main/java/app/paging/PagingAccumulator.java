/*
 * Folds a stream of paging events into one compact state of page deque, placeholder counts, source
 * load states and mediator states, then replays it as at most one event. add marks the state dirty
 * and applies refresh, prepend, append or load-state updates. buildEvents returns an empty list
 * until something has been added; after that it returns a single REFRESH event holding every
 * buffered page, or a load-states-only event when no pages are buffered.
 */
package app.paging;

import collections.CollectionUtils;
import collect.EmptyItems;
import collect.IntCursor;
import collect.RingDeque;
import iterators.ProgressionIterator;
import loadstate.LoadStateTracker;
import ranges.Progressions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PagingAccumulator {
    /**
     * Placeholder count before the first page; only refresh and prepend events change it.
     */
    public int placeholdersBefore;
    /**
     * Placeholder count after the last page; only refresh and append events change it.
     */
    public int placeholdersAfter;
    public LoadState lastLoadKey;
    public boolean dirty;
    /**
     * Pages in display order: prepends go to the front and appends to the back.
     */
    public final RingDeque pendingItems = new RingDeque();
    public final LoadStateTracker pageKeys = new LoadStateTracker(3);

    /**
     * Any event, including one that changes nothing, marks the accumulator dirty.
     */
    public final void add(PagingEvent event) {
        this.dirty = true;
        LoadStateTracker tracker = this.pageKeys;
        if (event instanceof PagingRefreshEvent) {
            PagingRefreshEvent refreshEvent = (PagingRefreshEvent) event;
            LoadState sourceStates = refreshEvent.sourceStates;
            int before = refreshEvent.placeholdersBefore;
            int after = refreshEvent.placeholdersAfter;
            List pages = refreshEvent.pages;
            tracker.setAll(sourceStates);
            this.lastLoadKey = refreshEvent.mediatorStates;
            // Ordinal 0 refresh replaces all pages and both counts; 1 prepends and sets only the
            // before count; 2 appends and sets only the after count.
            int ordinal = refreshEvent.loadType.ordinal();
            RingDeque items = this.pendingItems;
            if (ordinal == 0) {
                items.clear();
                this.placeholdersAfter = after;
                this.placeholdersBefore = before;
                items.addAll(pages);
                return;
            }
            if (ordinal != 1) {
                if (ordinal == 2) {
                    this.placeholdersAfter = after;
                    items.addAll(pages);
                    return;
                }
            } else {
                this.placeholdersBefore = before;
                // Prepend pages from last to first so they keep their order at the front.
                Iterator it = Progressions.stepped(pages.size() - 1, 0, -1).iterator();
                while (((ProgressionIterator) it).hasNext) {
                    // For example, prepending [a, b] to [c] adds b first and then a, giving [a, b,
                    // c].
                    items.addFirst(pages.get(((IntCursor) it).nextInt()));
                }
            }
        } else {
            if (event instanceof PagingDropEvent) {
                PagingDropEvent dropEvent = (PagingDropEvent) event;
                tracker.setState(null, IdleLoadState.INCOMPLETE);
                throw null;
            }
            if (event instanceof PagingLoadStatesEvent) {
                PagingLoadStatesEvent loadStatesEvent = (PagingLoadStatesEvent) event;
                // A load-states event updates only the source and mediator states; pages and
                // counts stay as they were.
                tracker.setAll(loadStatesEvent.source);
                this.lastLoadKey = loadStatesEvent.mediator;
            }
        }
    }

    /**
     * Pages and counts are left in place, so a second call without new events builds the same
     * output again.
     */
    public final List buildEvents() {
        if (!this.dirty) {
            return EmptyItems.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        LoadState sourceStates = this.pageKeys.snapshot();
        RingDeque items = this.pendingItems;
        if (!items.isEmpty()) {
            PagingRefreshEvent defaultEvent = PagingRefreshEvent.DEFAULT;
            List pages = CollectionUtils.toList(items);
            // The merged pages are emitted as one REFRESH event with the current counts; for
            // example, a refresh of [p1] followed by an append of [p2] yields REFRESH [p1, p2].
            arrayList.add(new PagingRefreshEvent(LoadType.REFRESH, pages, this.placeholdersBefore, this.placeholdersAfter, sourceStates, this.lastLoadKey));
        } else {
            arrayList.add(new PagingLoadStatesEvent(sourceStates, this.lastLoadKey));
        }
        return arrayList;
    }
}
