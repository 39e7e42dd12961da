/*
 * Holds the file browser state: currentDir, which starts at /sdcard/, plus observable holders for
 * the directory entries and for the folder chain. navigateTo launches a mode-0 DirectoryScanner,
 * which replaces currentDir and writes both holders.
 */
package app.filebrowser;

import android.content.Context;

import androidx.lifecycle.e1;
import androidx.lifecycle.k0_2;

import app.data.Repository;
import app.filepicker.BaseViewModel;

import fk.k;

import g8.s_2;

import java.io.File;

import uj.j_2;

public final class FileBrowserViewModel
  extends BaseViewModel
{
  public final Repository repository;
  public final k0_2 mutableFiles;
  public final k0_2 files;
  public final k0_2 mutablePath;
  public final k0_2 path;
  public File currentDir;

  public FileBrowserViewModel(Context context, Repository repository)
  {
    this.repository = repository;
    this.currentDir = new File("/sdcard/");
    this.mutableFiles = new k0_2();
    // files and path are the same objects as mutableFiles and mutablePath, not copies.
    this.files = this.mutableFiles;
    this.mutablePath = new k0_2();
    this.path = this.mutablePath;
  }

  public final void navigateTo(String path)
  {
    j_2.e("path", path);
    v1.a_2 scope = e1.e(this);
    mk.d_2 dispatcher = mk.d_2.F;
    k.n(scope, s_2.v(dispatcher, this.errorHandler), null, new DirectoryScanner(this, path, null), 2);
  }
}
