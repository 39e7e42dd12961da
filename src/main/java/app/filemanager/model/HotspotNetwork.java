/*
 * Holds one network's SSID, BSSID, password and an int key-management value. It is Serializable,
 * so it can be written out with Java serialization. All four fields are final and take part in
 * equals and hashCode.
 */
package app.filemanager.model;

import uj.j_2;

import java.io.Serializable;

public final class HotspotNetwork implements Serializable {

    public final String ssid;

    public final String bssid;

    public final String password;

    public final int keyManagement;

    public HotspotNetwork(String ssid, String bssid, String password, int keyManagement) {
        super();
        this.ssid = ssid;
        this.bssid = bssid;
        this.password = password;
        this.keyManagement = keyManagement;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HotspotNetwork)) {
            return false;
        } else {
            HotspotNetwork network = (HotspotNetwork) other;
            if (!j_2.a(this.ssid, network.ssid)) {
                return false;
            } else if (!j_2.a(this.bssid, network.bssid)) {
                return false;
            } else if (!j_2.a(this.password, network.password)) {
                return false;
            } else if (this.keyManagement != network.keyManagement) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // ssid is dereferenced directly and must not be null, while a null bssid or password adds
        // 0.
        int result = this.ssid.hashCode();
        result *= 31;
        int partial = result + (this.bssid == null ? 0 : this.bssid.hashCode());
        partial *= 31;
        int passwordHash;
        if (this.password != null) {
            passwordHash = this.password.hashCode();
        } else {
            passwordHash = 0;
        }

        // Example: ssid "a" (97) with null bssid and password and keyManagement 1 gives ((97 * 31
        // + 0) * 31 + 0) * 31 + 1 = 2889728.
        return (partial + passwordHash) * 31 + Integer.hashCode(this.keyManagement);
    }

    @Override
    public final String toString() {
        return "HotspotNetwork(SSID=" + this.ssid + ", BSSID=" + this.bssid + ", password=" + this.password + ", keyManagement=" + this.keyManagement + ")";
    }

}
