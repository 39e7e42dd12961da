/*
 * Turns a tap on a share-list entry into a call on the owning ConnectedDataFragment, chosen by
 * kind. Kind 0 always opens the file. Kinds 1 and 2 add it as a received file unless it was
 * cancelled. Any other kind opens it only when this side is not the sender and isSent is true.
 */
package app.ui.adapter;

import android.view.View;

import com.telrilio.filetransfer.model.ShareFile;
import com.telrilio.filetransfer.ui.fragment.ConnectedDataFragment;

public final class ShareFileClickListener implements View.OnClickListener {

    public final int type;
    public final ShareFile shareFile;
    /**
     * host.owner must be a ConnectedDataFragment, since every branch casts it to that type.
     */
    public final ShareListAdapter host;

    public ShareFileClickListener(ShareFile shareFile, ShareListAdapter shareListAdapter, int i) {
        this.type = i;
        this.shareFile = shareFile;
        this.host = shareListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((ConnectedDataFragment) this.host.owner).openFile(this.shareFile);
                return;
            case 1:
                ShareFile shareFile = this.shareFile;
                // A cancelled transfer is ignored rather than added.
                if (!shareFile.isCancel()) {
                    ((ConnectedDataFragment) this.host.owner).addReceivedFile(shareFile);
                    return;
                }
                return;
            case 2:
                ShareFile shareFile2 = this.shareFile;
                if (!shareFile2.isCancel()) {
                    ((ConnectedDataFragment) this.host.owner).addReceivedFile(shareFile2);
                    return;
                }
                return;
            default:
                ShareFile shareFile3 = this.shareFile;
                // A file this side sent does not open from this kind of tap, nor does one whose
                // isSent is still false.
                if (!shareFile3.isSender() && shareFile3.isSent()) {
                    ((ConnectedDataFragment) this.host.owner).openFile(shareFile3);
                    return;
                }
                return;
        }
    }

    /**
     * The two-argument form always uses kind 0, so the tap opens the file with no status check.
     */
    public ShareFileClickListener(ShareListAdapter shareListAdapter, ShareFile shareFile) {
        this.type = 0;
        this.host = shareListAdapter;
        this.shareFile = shareFile;
    }
}
