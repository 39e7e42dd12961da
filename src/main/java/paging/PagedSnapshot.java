package paging;

/** Stands for Paging's PlaceholderPaddedList: a list kept while a new one is being applied. */
public interface PagedSnapshot {
    int getSize();

    Object getItem(int index);
}
