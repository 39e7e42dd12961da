/*
 * Fills one app row from an AppInfo: the icon goes through Glide from the adapter's package
 * manager with a placeholder, then the name and size texts are set.
 */
package app.ui.adapter;

import app.filemanager.model.AppInfo;
import app.util.AppUtils;

import android.content.pm.PackageItemInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrilio.filetransfer.R;

import adapter.AppsAdapter;
import binding.DataRowBinding;

import recycler.BaseViewHolder;


public final class AppItemHolder extends BaseViewHolder {
   public final DataRowBinding binding;
   public final AppsAdapter adapter;

   public AppItemHolder(AppsAdapter adapter, DataRowBinding binding) {
      super(binding.root);
      this.adapter = adapter;
      this.binding = binding;
   }

   public final void bindApp(AppInfo appInfo) {
      PackageItemInfo applicationInfo = appInfo.applicationInfo;
      DataRowBinding binding = this.binding;

      // Icon failures are only printed, so the name and size below are still set.
      try {
         // The app's icon, read through the package manager.
         com.bumptech.glide.Glide.with(binding.root.getContext()).load(applicationInfo.loadIcon(adapter.packageManager)).placeholder(R.drawable.ic_baseline_android_24).into((ImageView)binding.appIcon);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // A name equal to the package name is replaced by the loaded label and written back into the
      // AppInfo, so later binds of that object skip this lookup.
      if (appInfo.appName.equals(appInfo.packageName)) {
         appInfo.appName = applicationInfo.loadLabel(adapter.packageManager).toString();
      }

      TextView nameView = (TextView)binding.appName;
      nameView.setSelected(true);
      nameView.setText((CharSequence)appInfo.appName);
      TextView sizeView = (TextView)binding.appSize;
      String readableSize = appInfo.readableSize;
      // Without a cached size string the byte count is formatted on each bind, and the result is
      // not stored back.
      if (readableSize == null) {
         readableSize = AppUtils.formatFileSize(appInfo.fileSize);
      }

      sizeView.setText((CharSequence)readableSize);
   }
}
