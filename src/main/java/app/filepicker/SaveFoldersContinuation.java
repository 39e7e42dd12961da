/*
 * Hands a given folder map to a FilePickerViewModel's foldersCache through g. All four variants
 * run the same body, and l keeps the variant, so the variant number changes nothing about the
 * result. g builds a copy through l and runs n on it with x_2.a.
 */
package app.filepicker;

import ej.x_2;

import fk.z_2;

import g8.s_2;

import jj.d_2;

import lj.i_2;

import tj.p_2;

import java.util.LinkedHashMap;

public final class SaveFoldersContinuation extends i_2 implements p_2 {
    public final int variant;
    /**
     * This is the map object given to the constructor. l passes the same reference to each copy,
     * so foldersCache receives whatever the map holds when n runs.
     */
    public final LinkedHashMap folders;
    public final FilePickerViewModel viewModel;

    public SaveFoldersContinuation(FilePickerViewModel filePickerViewModel, LinkedHashMap linkedHashMap, d_2 continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.viewModel = filePickerViewModel;
        this.folders = linkedHashMap;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ((SaveFoldersContinuation) l((z_2) obj, (d_2) obj2)).n(x_2.a);
            case 1:
                return ((SaveFoldersContinuation) l((z_2) obj, (d_2) obj2)).n(x_2.a);
            case 2:
                return ((SaveFoldersContinuation) l((z_2) obj, (d_2) obj2)).n(x_2.a);
            default:
                return ((SaveFoldersContinuation) l((z_2) obj, (d_2) obj2)).n(x_2.a);
        }
    }

    @Override
    public final d_2 l(Object obj, d_2 continuation) {
        switch (this.variant) {
            case 0:
                return new SaveFoldersContinuation(this.viewModel, this.folders, continuation, 0);
            case 1:
                return new SaveFoldersContinuation(this.viewModel, this.folders, continuation, 1);
            case 2:
                return new SaveFoldersContinuation(this.viewModel, this.folders, continuation, 2);
            default:
                // Any variant other than 0, 1 and 2 becomes 3 in the copy, and variant 3 behaves
                // the same as the others.
                return new SaveFoldersContinuation(this.viewModel, this.folders, continuation, 3);
        }
    }

    @Override
    public final Object n(Object obj) {
        x_2 unit = x_2.a;
        switch (this.variant) {
            case 0:
                s_2.B(obj);
                // foldersCache is also queuedFiles and transferFiles, so the transfer screen reads
                // this map under those names.
                this.viewModel.foldersCache.g(this.folders);
                return unit;
            case 1:
                s_2.B(obj);
                this.viewModel.foldersCache.g(this.folders);
                return unit;
            case 2:
                s_2.B(obj);
                this.viewModel.foldersCache.g(this.folders);
                return unit;
            default:
                s_2.B(obj);
                this.viewModel.foldersCache.g(this.folders);
                return unit;
        }
    }
}
