/*
 * Runs three jobs over an ImageFolderViewModel, chosen by variant. Variant 2 scans the device's
 * images newest first and rebuilds both groupings, by folder and by date label, marking an image
 * selected when its path is in the chooser's selection cache. Variants 0 and 1 flatten the date
 * grouping or the folder grouping and post the result to folderLiveData. The posting variants read
 * only what the last scan stored, so a scan has to finish before they show anything. g makes a
 * copy through l and runs n on it with x_2.a.
 */
package app.filepicker;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import androidx.lifecycle.k0_2;

import crash.CrashReporter;
import app.filemanager.model.ImageInfo;

import com.telrilio.filetransfer.ui.fragment.FileChooserFragment;

import ej.x_2;

import fk.z_2;

import g8.s_2;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jj.d_2;

import lj.i_2;

import tj.p_2;

public final class LoadMediaContinuation extends i_2 implements p_2 {
    /**
     * Chooses the body of n. l carries it over to the copy, turning any value other than 0 and 1
     * into 2.
     */
    public final int variant;
    public final ImageFolderViewModel viewModel1;

    public LoadMediaContinuation(ImageFolderViewModel imageFolderViewModel, d_2 continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.viewModel1 = imageFolderViewModel;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ((LoadMediaContinuation) l((z_2) obj, (d_2) obj2)).n(x_2.a);
            case 1:
                return ((LoadMediaContinuation) l((z_2) obj, (d_2) obj2)).n(x_2.a);
            default:
                return ((LoadMediaContinuation) l((z_2) obj, (d_2) obj2)).n(x_2.a);
        }
    }

    @Override
    public final d_2 l(Object obj, d_2 continuation) {
        switch (this.variant) {
            case 0:
                return new LoadMediaContinuation(this.viewModel1, continuation, 0);
            case 1:
                return new LoadMediaContinuation(this.viewModel1, continuation, 1);
            default:
                return new LoadMediaContinuation(this.viewModel1, continuation, 2);
        }
    }

    @Override
    public final Object n(Object obj) {
        x_2 unit = x_2.a;
        ImageFolderViewModel imageFolderViewModel = this.viewModel1;
        switch (this.variant) {
            case 0:
                s_2.B(obj);
                // Does the same flattening as variant 1, but on bucketsByDate through
                // flattenByDate.
                imageFolderViewModel.folderLiveData.postValue(ImageFolderViewModel.flattenByDate(imageFolderViewModel));
                return unit;
            case 1:
                s_2.B(obj);
                k0_2 liveData = imageFolderViewModel.folderLiveData;
                ArrayList arrayList = new ArrayList();
                LinkedHashMap snapshot = new LinkedHashMap();
                // The loop walks a copy, so it never iterates bucketsByName itself.
                snapshot.putAll(imageFolderViewModel.bucketsByName);
                Set entrySet = snapshot.entrySet();
                for (Object obj3 : entrySet) {
                    Map.Entry entry = (Map.Entry) obj3;
                    if (entry.getKey() != null) {
                        try {
                            String str = (String) entry.getKey();
                            if (str == null) {
                                str = "";
                            }
                            // Each folder name comes before its images, as in flattenByDate.
                            arrayList.add(new ImageInfo(64, 0L, 0L, "", str));
                            if (entry.getValue() != null) {
                                arrayList.addAll((Collection) entry.getValue());
                            }
                        } catch (Exception e) {
                            CrashReporter.getInstance().logException(e);
                        }
                    }
                }
                liveData.postValue(arrayList);
                return unit;
            default:
                s_2.B(obj);
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                LinkedHashMap linkedHashMap = imageFolderViewModel.bucketsByName;
                // Both maps are emptied before the query, so images no longer on the device drop
                // out, and a null cursor leaves no groups at all.
                linkedHashMap.clear();
                LinkedHashMap linkedHashMap2 = imageFolderViewModel.bucketsByDate;
                linkedHashMap2.clear();
                // Only the path and folder name are read. Sorting by date_modified DESC makes each
                // map list its groups in the order of their newest image, because LinkedHashMap
                // keeps the order of first insertion.
                Cursor query = imageFolderViewModel.resolver.query(uri, new String[]{"_data", "bucket_display_name", "bucket_id"}, null, null, "date_modified DESC");
                if (query != null) {
                    try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("_data");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("bucket_display_name");
                    while (query.moveToNext()) {
                        String string = query.getString(columnIndexOrThrow);
                        String string2 = query.getString(columnIndexOrThrow2);
                        if (string2 == null) {
                            // Images with no folder name are grouped under Others.
                            string2 = "Others";
                        }
                        File file = new File(string);
                        // The time and size come from the file on disk, not from the media row.
                        ImageInfo imageInfo = new ImageInfo(96, file.lastModified(), file.length(), string, file.getName());
                        // A missing selection map counts as nothing selected.
                        AbstractMap selection = (LinkedHashMap) FileChooserFragment.selectionCache.d();
                        imageInfo.isSelected = selection != null ? selection.containsKey(string) : false;
                        // A folder's list is created the first time that folder appears.
                        if (!linkedHashMap.containsKey(string2)) {
                            linkedHashMap.put(string2, new ArrayList());
                        }
                        try {
                            ArrayList arrayList2 = (ArrayList) linkedHashMap.get(string2);
                            if (arrayList2 != null) {
                                arrayList2.add(imageInfo);
                            }
                        } catch (Exception e2) {
                            CrashReporter.getInstance().logException(e2);
                        }
                        // Labels are the day, the short month name and the year in English, so
                        // images from the same day share a group.
                        DateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
                        Date date = new Date();
                        date.setTime(file.lastModified());
                        String format = simpleDateFormat.format(date);
                        long lastModified = file.lastModified();
                        if (DateUtils.isToday(lastModified)) {
                            format = "Today";
                        } else {
                            // A day later falls on today when the file was modified yesterday
                            Calendar instance = Calendar.getInstance();
                            instance.setTimeInMillis(lastModified);
                            // Adding one day carries over month and year ends.
                            instance.add(Calendar.DAY_OF_YEAR, 1);
                            // For example, a file modified at 23:00 the day before gives 23:00
                            // today after one day is added, so its label becomes Yesterday.
                            if (DateUtils.isToday(instance.getTimeInMillis())) {
                                format = "Yesterday";
                            }
                        }
                        // Date groups are also created on first use. Because rows arrive newest
                        // first, Today comes before Yesterday, which comes before older days.
                        if (!linkedHashMap2.containsKey(format)) {
                            linkedHashMap2.put(format, new ArrayList());
                        }
                        try {
                            ArrayList arrayList3 = (ArrayList) linkedHashMap2.get(format);
                            if (arrayList3 != null) {
                                arrayList3.add(imageInfo);
                            }
                        } catch (Exception e3) {
                            CrashReporter.getInstance().logException(e3);
                        }
                    }
                    } finally {
                        query.close();
                    }
                }
                // The cursor is closed after the rows have been read, or when reading them fails.
                if (query != null) {
                    return unit;
                }
                // When there is no cursor, the job ends with null instead of unit and both maps
                // stay empty.
                return null;
        }
    }
}
