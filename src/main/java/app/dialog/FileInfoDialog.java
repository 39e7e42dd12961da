/*
 * Shows details for a single filesystem path passed in the fragment arguments under the "path"
 * key: its name, its full path, its last-modified time in two date rows, and an icon picked by
 * whether the path is a regular file. onCreateView inflates the layout, checks that every required
 * child view is present and stores the value views in binding. onViewCreated reads binding to fill
 * those views, then launches a coroutine on IoDispatcher.IO with the File and this dialog. The
 * binding exists only from onCreateView until onDestroyView, which sets it back to null.
 */
package app.dialog;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.e1;

import com.google.android.material.card.MaterialCardView;
import com.telrilio.filetransfer.R;

import app.util.AppUtils;
import runtime.Intrinsics;
import coroutines.CoroutineBuilders;
import coroutines.Dispatchers;
import formatting.DateFormatter;
import p1.q_2;
import binding.DataRowBinding;
import kotlinx.coroutines.CoroutineDispatcher;
import scheduling.IoDispatcher;

import java.io.File;

public final class FileInfoDialog extends q_2 {
    /**
     * Holds the five value text views, the image view and the root card. It is null before
     * onCreateView and after onDestroyView, so reading it outside that window fails the not-null
     * checks in onViewCreated.
     */
    public DataRowBinding binding;

    @Override // BaseDialogFragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(1, R.style.DialogStyle);
    }

    @Override // BaseDialogFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter("inflater", layoutInflater);
        // attachToRoot is false, so the inflated view is returned without being added to
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_file_info, viewGroup, false);
        // id always names the view being checked when a lookup fails, so the exception at the end
        // can report exactly which one is absent. It starts on the first label, which covers a
        // missing file_date_tv.
        int id = R.id.file_date_tv;
        // Label views such as this one only have to exist and are not kept. Each *_value_tv view
        // and the image are passed into the binding.
        if (((TextView) AppUtils.findChildViewById(inflate, R.id.file_date_tv)) != null) {
            TextView textView = (TextView) AppUtils.findChildViewById(inflate, R.id.file_date_value_tv);
            if (textView != null) {
                if (((TextView) AppUtils.findChildViewById(inflate, R.id.file_info_tv)) != null) {
                    if (((TextView) AppUtils.findChildViewById(inflate, R.id.file_modified_date_tv)) != null) {
                        TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, R.id.file_modified_date_value_tv);
                        if (textView2 != null) {
                            if (((TextView) AppUtils.findChildViewById(inflate, R.id.file_name_tv)) != null) {
                                TextView textView3 = (TextView) AppUtils.findChildViewById(inflate, R.id.file_name_value_tv);
                                if (textView3 != null) {
                                    if (((TextView) AppUtils.findChildViewById(inflate, R.id.file_path_tv)) != null) {
                                        TextView textView4 = (TextView) AppUtils.findChildViewById(inflate, R.id.file_path_value_tv);
                                        if (textView4 != null) {
                                            if (((TextView) AppUtils.findChildViewById(inflate, R.id.file_size_tv)) != null) {
                                                TextView textView5 = (TextView) AppUtils.findChildViewById(inflate, R.id.file_size_value_tv);
                                                if (textView5 != null) {
                                                    if (((Guideline) AppUtils.findChildViewById(inflate, R.id.guide)) != null) {
                                                        ImageView imageView = (ImageView) AppUtils.findChildViewById(inflate, R.id.image);
                                                        if (imageView != null) {
                                                            // Reached only when all thirteen lookups succeeded.
                                                            // The root is cast to MaterialCardView, so the
                                                            // layout's root must be that type or this line
                                                            // throws ClassCastException.
                                                            this.binding = new DataRowBinding((MaterialCardView) inflate, textView, textView2, textView3, textView4, textView5, imageView);
                                                            return inflate;
                                                        }
                                                        id = R.id.image;
                                                    } else {
                                                        id = R.id.guide;
                                                    }
                                                } else {
                                                    id = R.id.file_size_value_tv;
                                                }
                                            } else {
                                                id = R.id.file_size_tv;
                                            }
                                        } else {
                                            id = R.id.file_path_value_tv;
                                        }
                                    } else {
                                        id = R.id.file_path_tv;
                                    }
                                } else {
                                    id = R.id.file_name_value_tv;
                                }
                            } else {
                                id = R.id.file_name_tv;
                            }
                        } else {
                            id = R.id.file_modified_date_value_tv;
                        }
                    } else {
                        id = R.id.file_modified_date_tv;
                    }
                } else {
                    id = R.id.file_info_tv;
                }
            } else {
                id = R.id.file_date_value_tv;
            }
        }
        // Every failed branch falls through to here with id set to the missing view. For example,
        // if file_path_value_tv is absent, id is R.id.file_path_value_tv and the message carries
        // that resource's full name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override // BaseDialogFragment
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view hierarchy is gone; onViewCreated needs binding
        // to be set again by the next onCreateView.
        this.binding = null;
    }

    @Override // BaseDialogFragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter("view", view);
        BaseBundle bundle2 = getArguments();
        // With no arguments, or no "path" string, the method returns early. The views then keep
        // whatever the layout defines, and no coroutine is launched.
        if (bundle2 != null) {
            String string = bundle2.getString("path");
            if (string == null) {
                return;
            }
            // Constructing the File does not touch the disk; isFile and lastModified below query
            // the path. For a path that does not exist, isFile is false and lastModified returns
            // 0.
            File file = new File(string);
            // A regular file gets baseline_image_24, and anything else, including a directory or a
            // missing path, gets the folder drawable.
            com.bumptech.glide.m_2 requestBuilder = (com.bumptech.glide.m_2) com.bumptech.glide.b_2.b(getContext()).e(this).u(string).w(file.isFile() ? R.drawable.baseline_image_24 : R.drawable.ic_baseline_folder_24);
            DataRowBinding dataRowBinding = this.binding;
            Intrinsics.checkNotNull(dataRowBinding);
            requestBuilder.R((ImageView) dataRowBinding.image);
            DataRowBinding dataRowBinding2 = this.binding;
            Intrinsics.checkNotNull(dataRowBinding2);
            ((TextView) dataRowBinding2.fileNameValue).setText(file.getName());
            DataRowBinding dataRowBinding3 = this.binding;
            Intrinsics.checkNotNull(dataRowBinding3);
            ((TextView) dataRowBinding3.filePathValue).setText(file.getPath());
            // Both date rows are filled from lastModified(), so they show the same value; for a
            // missing path DateFormatter receives 0.
            DataRowBinding dataRowBinding4 = this.binding;
            Intrinsics.checkNotNull(dataRowBinding4);
            ((TextView) dataRowBinding4.fileDateValue).setText(DateFormatter.format(file.lastModified()));
            DataRowBinding dataRowBinding5 = this.binding;
            Intrinsics.checkNotNull(dataRowBinding5);
            ((TextView) dataRowBinding5.fileModifiedDateValue).setText(DateFormatter.format(file.lastModified()));
            androidx.lifecycle.w_2 scope = e1.c(this);
            CoroutineDispatcher dispatcher = Dispatchers.MAIN;
            // Launched only after the name, path and date rows have been filled synchronously; the
            // coroutine receives the File and this dialog.
            CoroutineBuilders.launch(scope, IoDispatcher.IO, null, new androidx.lifecycle.u_2(file, this, null, 17), 2);
        }
    }
}
