/*
 * Runs one of two jobs against a FilePickerViewModel, chosen by variant. Variant 0 hands the view
 * model's folderMap to foldersCache through g. Variant 1 formats the cacheVersion counter as a
 * decimal size string, logs, and hands that string to selectedFiles through f. g builds a fresh
 * instance through l and runs n on it with x_2.a, so each run starts from a copy bound to the
 * continuation it was given.
 */
package app.filepicker;

import logging.AppLogger;
import logging.Logger2;
import app.util.AppUtils;

import ej.x_2;

import fk.z_2;

import g8.s_2;

import jj.d_2;

import lj.i_2;

import tj.p_2;

public final class ClearCacheContinuation extends i_2 implements p_2 {
    /**
     * Selects the body that n runs; l maps 0 to 0 and anything else to 1, so a copy does the same
     * job as its source.
     */
    public final int variant;
    public final FilePickerViewModel viewModel;

    public ClearCacheContinuation(FilePickerViewModel filePickerViewModel, d_2 continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.viewModel = filePickerViewModel;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ((ClearCacheContinuation) l((z_2) obj, (d_2) obj2)).n(x_2.a);
            default:
                return ((ClearCacheContinuation) l((z_2) obj, (d_2) obj2)).n(x_2.a);
        }
    }

    @Override
    public final d_2 l(Object obj, d_2 continuation) {
        switch (this.variant) {
            case 0:
                return new ClearCacheContinuation(this.viewModel, continuation, 0);
            default:
                return new ClearCacheContinuation(this.viewModel, continuation, 1);
        }
    }

    @Override
    public final Object n(Object obj) {
        switch (this.variant) {
            case 0:
                s_2.B(obj);
                FilePickerViewModel filePickerViewModel = this.viewModel;
                // folderMap is the same map the transfer screen reads as fileMap, so whatever it
                // holds when this runs is what foldersCache receives.
                filePickerViewModel.foldersCache.g(filePickerViewModel.folderMap);
                return x_2.a;
            default:
                s_2.B(obj);
                // cacheVersion is the same AtomicLong the transfer screen reads as totalBytes, so
                // the text shows that counter's value at this moment.
                String formatFileSizeDecimal = AppUtils.formatFileSizeDecimal(this.viewModel.cacheVersion.get());
                Logger2 logger = AppLogger.logger;
                Object[] args = new Object[0];
                Logger2.log(args);
                this.viewModel.selectedFiles.f(formatFileSizeDecimal);
                return x_2.a;
        }
    }
}
