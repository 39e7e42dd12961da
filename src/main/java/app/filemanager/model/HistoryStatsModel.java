/*
 * Pairs an int count with a size string. Both are compared field by field, and the hash is
 * Integer.hashCode(count) * 31 + size.hashCode().
 */
package app.filemanager.model;

import uj.j_2;

public final class HistoryStatsModel {


    public final int count;

    public final String size;

    public HistoryStatsModel(int count, String size) {
        super();
        this.count = count;
        this.size = size;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HistoryStatsModel)) {
            return false;
        } else {
            HistoryStatsModel statsModel = (HistoryStatsModel) other;
            if (this.count != statsModel.count) {
                return false;
            } else if (!j_2.a(this.size, statsModel.size)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.count);
        // size is dereferenced directly, so a null size throws NullPointerException here. Example:
        // count 2 and size "a" give 2 * 31 + 97 = 159.
        return result * 31 + this.size.hashCode();
    }

    @Override
    public final String toString() {
        return "HistoryStatsModel(count=" + this.count + ", size=" + this.size + ")";
    }
}
