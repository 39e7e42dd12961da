/*
 * Inflates the dashboard layout and checks that each required child view exists before wrapping
 * them all in one binding. inflate is the entry point, and the constructor only stores what it is
 * given. Views are looked up one at a time in a fixed order. The first missing view ends the
 * lookup with an exception naming its resource.
 */
package app.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrilio.filetransfer.R;

/**
 * View binding of fragment_dashboard: the storage cards pager with its dots, the send, receive and
 * FTP buttons and the invite, history and settings icons.
 */
public final class DashboardBinding {
    public final ConstraintLayout root;
    public final ViewPager storagePager;
    /**
     * Kept as Object although inflate passes a TabLayout, so a user casts it back before pairing
     * it with storagePager.
     */
    public final Object tabLayout;
    public final LinearLayout sendBtn;
    public final LinearLayout receiveBtn;
    public final ImageView inviteImg;
    public final ImageView historyImg;
    public final ImageView settingsImg;
    public final LinearLayout ftpBtn;

    public DashboardBinding(ConstraintLayout root, ViewPager storagePager, TabLayout tabLayout, LinearLayout sendBtn,
            LinearLayout receiveBtn, ImageView inviteImg, ImageView historyImg, ImageView settingsImg,
            LinearLayout ftpBtn) {
        this.root = root;
        this.storagePager = storagePager;
        this.tabLayout = tabLayout;
        this.sendBtn = sendBtn;
        this.receiveBtn = receiveBtn;
        this.inviteImg = inviteImg;
        this.historyImg = historyImg;
        this.settingsImg = settingsImg;
        this.ftpBtn = ftpBtn;
    }

    public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters. The caller must add
        // the returned root to a parent itself.
        View view = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        // id tracks the view being looked up, so the exception names the first one missing.
        int id = R.id.storage_pager;
        ViewPager storagePager = ViewBindings.findChildViewById(view, id);
        if (storagePager != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
            if (tabLayout != null) {
                id = R.id.send_btn;
                LinearLayout sendBtn = ViewBindings.findChildViewById(view, id);
                if (sendBtn != null) {
                    id = R.id.receive_btn;
                    LinearLayout receiveBtn = ViewBindings.findChildViewById(view, id);
                    if (receiveBtn != null) {
                        id = R.id.invite_img;
                        ImageView inviteImg = ViewBindings.findChildViewById(view, id);
                        if (inviteImg != null) {
                            id = R.id.history_img;
                            ImageView historyImg = ViewBindings.findChildViewById(view, id);
                            if (historyImg != null) {
                                id = R.id.settings_img;
                                ImageView settingsImg = ViewBindings.findChildViewById(view, id);
                                if (settingsImg != null) {
                                    id = R.id.ftp_btn;
                                    LinearLayout ftpBtn = ViewBindings.findChildViewById(view, id);
                                    if (ftpBtn != null) {
                                        // Reached only when all eight lookups succeed. The cast
                                        // assumes the layout's top element is a ConstraintLayout.
                                        return new DashboardBinding((ConstraintLayout) view, storagePager, tabLayout,
                                                sendBtn, receiveBtn, inviteImg, historyImg, settingsImg, ftpBtn);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any failed lookup. For example, a missing send_btn gives a message whose
        // resource name ends in id/send_btn, and the views after it are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
