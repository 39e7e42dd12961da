/*
 * Fills a FileBrowserViewModel with the entries of one directory and with the chain of folders
 * leading to it. The constructor overload sets mode, and mode picks the job. g makes a fresh copy
 * through l for the given continuation and runs that copy's n. Mode 0 sets currentDir, starts a
 * mode-1 copy for the same path on the view model's scope, then lists, sorts and publishes the
 * entries to mutableFiles. Mode 1 walks up through the parents and publishes the reversed chain to
 * mutablePath.
 */
package app.filebrowser;

import androidx.lifecycle.e1;

import app.filemanager.model.FileType;
import app.filemanager.model.FolderIndicator;
import app.filemanager.model.FolderInfo;

import ej.x_2;

import fj.o_2;

import fk.k;
import fk.z_2;

import g8.s_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import jj.d_2;

import lj.i_2;

import tj.p_2;

import uj.j_2;

// mode 0 lists the folders of a directory, mode 1 builds the path from the root down to it
public final class DirectoryScanner
  extends i_2
  implements p_2
{
  public final FileBrowserViewModel viewModel;
  public final String path;
  public final int mode;

  public DirectoryScanner(String path, FileBrowserViewModel viewModel, d_2 continuation)
  {
    super(2, continuation);
    this.mode = 1;
    this.path = path;
    this.viewModel = viewModel;
  }

  /**
   * Argument order selects the mode: viewModel first gives 0 and path first gives 1. l relies on
   * this to rebuild a copy with the same mode, so swapping the arguments there would run the other
   * branch.
   */
  public DirectoryScanner(FileBrowserViewModel viewModel, String path, d_2 continuation)
  {
    super(2, continuation);
    this.mode = 0;
    this.viewModel = viewModel;
    this.path = path;
  }

  public final Object g(Object scope, Object continuation)
  {
    switch (mode) {
    case 0:
      return ((DirectoryScanner)l((z_2)scope, (d_2)continuation)).n(x_2.a);
    default:
      return ((DirectoryScanner)l((z_2)scope, (d_2)continuation)).n(x_2.a);
    }
  }

  public final d_2 l(Object value, d_2 continuation)
  {
    switch (mode) {
    case 0:
      return new DirectoryScanner(this.viewModel, this.path, continuation);
    default:
      return new DirectoryScanner(this.path, this.viewModel, continuation);
    }
  }

  public final Object n(Object result)
  {
    switch (mode) {
    case 0:
      s_2.B(result);
      FileBrowserViewModel model = viewModel;
      String dirPath = this.path;
      model.currentDir = new File(dirPath);
      // listFiles returns null when the path is not a readable directory. Loading is then never
      // shown, and an empty list is still published below.
      File[] files = model.currentDir.listFiles();
      v1.a_2 scope = e1.e(model);
      // Starts a mode-1 scanner for the same path, so the folder chain is rebuilt on each
      // navigation. It uses mk.d_2.F on its own, without the errorHandler that navigateTo passes.
      k.n(scope, mk.d_2.F, null, new DirectoryScanner(dirPath, model, null), 2);
      ArrayList list = new ArrayList();
      if (files != null) {
        model.showLoading();
        int count = files.length;
        for (int i = 0; i < count; ++i) {
          File file = files[i];
          if (!file.isHidden()) {
            try {
              // Directories get size 0 and files their byte length, yet every entry is tagged
              // FileType.FOLDER.
              long size = file.isDirectory() ? 0L : file.length();
              String name = file.getName();
              j_2.d("getName(...)", name);
              String absolutePath = file.getAbsolutePath();
              j_2.d("getAbsolutePath(...)", absolutePath);
              FileType type = FileType.FOLDER;
              long lastModified = file.lastModified();
              FolderInfo info = new FolderInfo(name, absolutePath, type, file, size, lastModified, 0, null, false, 960);
              list.add(info);
              continue;
            }
            catch (Exception e)
            {
              // An entry that throws is reported through tc.b_2 and left out of the list, and the
              // remaining entries still load.
              tc.b_2.a().b(e);
            }
          }
        }
        try {
          // Sorts by name with FileKeyComparator kind 0. If sorting throws, the error is reported
          // and the list is published as it stands.
          o_2.U(list, new FileKeyComparator(0));
        } catch (Exception e) {
          tc.b_2.a().b(e);
        }
        model.hideLoading();
      }
      model.mutableFiles.g(list);
      return x_2.a;
    default:
      s_2.B(result);
      ArrayList crumbs = new ArrayList();
      File current = new File(this.path);
      String folderName = current.getName();
      j_2.d("getName(...)", folderName);
      String folderPath = current.getPath();
      j_2.d("getPath(...)", folderPath);
      crumbs.add(new FolderIndicator(folderName, folderPath));
      while (current.getParentFile() != null) {
        current = current.getParentFile();
        folderName = current.getName();
        j_2.d("getName(...)", folderName);
        folderPath = current.getPath();
        j_2.d("getPath(...)", folderPath);
        crumbs.add(new FolderIndicator(folderName, folderPath));
      }
      // Example: /sdcard/Download yields Download, then sdcard, then the root with an empty name
      // and path /. Reversing puts the root first.
      Collections.reverse(crumbs);
      viewModel.mutablePath.g(crumbs);
      return x_2.a;
    }
  }
}
