/*
 * Toggles the selection of one file chooser entry when its row is clicked, with kind choosing the
 * app, music or video path. On selecting, a ShareFile is built from the entry and stored under its
 * path, then the owning fragment or callback gets onItemClick with the row's root layout. On
 * deselecting, the entry is removed under the same path. Each path ends by refreshing the row at
 * position. The target, adapter and holder are cast per kind, so they must match it or a
 * ClassCastException follows.
 */
package app.ui.adapter;

import app.util.AppUtils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.k0_2;

import adapter.AppsAdapter;
import app.filechooser.AppsFragment;
import app.filechooser.SearchStateConsumer;
import app.filemanager.model.AppInfo;
import app.filemanager.model.MusicInfo;
import app.filemanager.model.VideoInfo;

import com.telrilio.filetransfer.model.SerialBitmap;
import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;

import ih.BaseFragment;
import ih.FragmentContract;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.LinkedHashMap;

import recycler.BaseViewHolder;
import recycler.BaseAdapter;

public final class ShareClickListener implements View.OnClickListener {
   /**
    * The model object for the row, cast to AppInfo, MusicInfo or VideoInfo according to kind.
    */
   public final Object target;
   /**
    * Despite its name this is the list adapter, cast to AppsAdapter for apps and MediaListAdapter
    * otherwise.
    */
   public final BaseAdapter fragment;
   public final BaseViewHolder viewHolder;
   /**
    * Adapter position of the row, passed to updateItem after every toggle.
    */
   public final int position;
   // 0: app entry, 1: music entry, any other value: video entry
   public final int kind;

   public ShareClickListener(Object target, BaseAdapter fragment, BaseViewHolder viewHolder, int position, int kind) {
      this.kind = kind;
      this.target = target;
      this.fragment = fragment;
      this.viewHolder = viewHolder;
      this.position = position;
   }

   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            AppInfo appInfo = (AppInfo)this.target;
            String packName = appInfo.packageName;
            AppsAdapter mShareListAdapter = (AppsAdapter)this.fragment;
            // The flag is flipped first, so isSelected below already holds the new state.
            appInfo.isSelected = !appInfo.isSelected;
            ApplicationInfo applicationInfo = appInfo.applicationInfo;
            String sourceDir = applicationInfo.publicSourceDir;
            if (appInfo.isSelected) {
               k0_2 selectedFiles = FileChooserFragment.selectedFiles;
               Context context = mShareListAdapter.context;
               String sourceDirs = applicationInfo.publicSourceDir;
               // The shared file is the app's public source APK, named after its label with .apk
               // appended, and its path also serves as the selection key.
               String fileName = appInfo.appName.concat(".apk");
               long fileSize = appInfo.fileSize;
               Drawable drawable = applicationInfo.loadIcon(context.getPackageManager());
               SerialBitmap serialBitmap = new SerialBitmap(g8.s_2.D(drawable));
               AppUtils.storeSelectedFile(sourceDir, new ShareFile(sourceDirs, fileName, fileSize, 0L, false, false, false, packName, serialBitmap, (String)null, (String)null, "APK", (String)null, (String)null, (String)null, 30328, null));
               BaseFragment baseFragment = (AppsFragment)mShareListAdapter.owner;
               ConstraintLayout constraintLayout = (ConstraintLayout)((AppItemHolder)this.viewHolder).binding.rootLayout;
               // Selection is reported to the owning AppsFragment with the clicked row's root
               // layout.
               baseFragment.onItemClick(constraintLayout, 200);
            } else {
               k0_2 selectedFiles = FileChooserFragment.selectedFiles;
               k0_2 selection = FileChooserFragment.selectedFiles;
               LinkedHashMap selectionMap = (LinkedHashMap)selection.d();
               // Removal is keyed by publicSourceDir, the same path passed to storeSelectedFile
               // when selecting.
               if (selectionMap != null) {
                  ShareFile file = (ShareFile)selectionMap.remove(sourceDir);
               }

               selection.f(selectionMap);
               if (!ck.l_2.k0(packName)) {
                  AppUtils.runInBackground(packName);
               }
            }

            ((SearchStateConsumer)mShareListAdapter.extra).b(appInfo);
            // Both outcomes redraw the row so it shows the flipped flag.
            mShareListAdapter.updateItem(this.position);
            break;
         }
         case 1: {
            MediaListAdapter listAdapter = (MediaListAdapter)this.fragment;
            ItemViewHolder holder = (ItemViewHolder)this.viewHolder;
            MusicInfo musicInfo = (MusicInfo)this.target;
            String filePath = musicInfo.path;
            File musicFile = musicInfo.file;
            boolean wasSelected = musicInfo.isSelected;
            musicInfo.isSelected = !wasSelected;
            // wasSelected holds the old state: false means this click selects the track.
            if (!wasSelected) {
               k0_2 selectedFiles = FileChooserFragment.selectedFiles;
               String fileName = musicFile.getName();
               // Size comes from the file on disk at click time; File.length gives 0 for a missing
               // file.
               long fileSize = musicFile.length();
               // Cover art is optional: any failure while reading or decoding is swallowed and
               // leaves bitmap null, which is still wrapped in a SerialBitmap and passed on.
               MediaMetadataRetriever retriever = new MediaMetadataRetriever();
               Bitmap bitmap = null;

               try {
                  retriever.setDataSource(filePath);
                  ByteArrayInputStream stream;
                  if (retriever.getEmbeddedPicture() != null) {
                     byte[] data = retriever.getEmbeddedPicture();
                     stream = new ByteArrayInputStream(data);
                  } else {
                     stream = null;
                  }

                  BitmapFactory.Options options = new BitmapFactory.Options();
                  // Decodes at one eighth of each side, e.g. a 1200x1200 cover becomes 150x150,
                  // keeping the stored thumbnail small.
                  options.inSampleSize = 8;
                  bitmap = BitmapFactory.decodeStream(stream, null, options);
               } catch (Exception e) {
               } finally {
                  // release() declares IOException on newer platforms; rethrow it unchanged
                  try {
                     retriever.release();
                  } catch (Exception e) {
                     throw sneakyThrow(e);
                  }
               }

               SerialBitmap serialBitmap = new SerialBitmap(bitmap);
               AppUtils.storeSelectedFile(filePath, new ShareFile(filePath, fileName, fileSize, 0L, false, false, false, (String)null, serialBitmap, (String)null, (String)null, "MUSIC", (String)null, (String)null, (String)null, 30456, null));
               FragmentContract handler = (FragmentContract) listAdapter.callback;
               ConstraintLayout rootLayout = holder.binding.rootLayout;
               handler.onItemClick(rootLayout, 200);
            } else {
               k0_2 selectedFiles = FileChooserFragment.selectedFiles;
               // Deselecting drops the entry stored under the same path key.
               AppUtils.removeSelectedFile(filePath);
            }

            listAdapter.updateItem(this.position);
            break;
         }
         default: {
            // Videos take their size from VideoInfo.size rather than the file, and are stored
            // without a thumbnail.
            VideoInfo store = (VideoInfo)this.target;
            String filePath = store.path;
            MediaListAdapter mDownListAdapter = (MediaListAdapter)this.fragment;
            VideoViewHolder mVideoViewHolder = (VideoViewHolder)this.viewHolder;
            boolean isSelected = store.isSelected;
            store.isSelected = !isSelected;
            if (!isSelected) {
               k0_2 selectedFiles = FileChooserFragment.selectedFiles;
               String fileName = store.file.getName();
               long fileSize = store.size;
               AppUtils.storeSelectedFile(filePath, new ShareFile(filePath, fileName, fileSize, 0L, false, false, false, (String)null, (SerialBitmap)null, (String)null, (String)null, "VIDEO", (String)null, (String)null, (String)null, 30712, null));
               FragmentContract callback = (FragmentContract) mDownListAdapter.callback;
               ConstraintLayout constraintLayout = mVideoViewHolder.binding.rootLayout;
               callback.onItemClick(constraintLayout, 200);
            } else {
               k0_2 selectedFiles = FileChooserFragment.selectedFiles;
               AppUtils.removeSelectedFile(filePath);
            }

            // No break follows, as this is the last branch of the switch.
            mDownListAdapter.updateItem(this.position);
         }
      }

   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is unchecked and erased, so the original throwable leaves unchanged; the
      // RuntimeException return type is never produced and only lets callers write throw
      // sneakyThrow(e).
      throw (T)thrown;
   }
}
