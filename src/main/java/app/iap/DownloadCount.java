/*
 * Request body for setDownloadCount with one field, the app group. Because the constructor always
 * fixes it at 2, all instances compare equal.
 */
package app.iap;

import com.google.gson.annotations.SerializedName;

public final class DownloadCount {

    @SerializedName("appGroup")
    public final int appGroup;

    public DownloadCount() {
        this.appGroup = 2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadCount)) {
            return false;
        }
        if (this.appGroup != ((DownloadCount) obj).appGroup) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With appGroup always 2, this returns 2 for every instance.
        return Integer.hashCode(this.appGroup);
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DownloadCount(appGroup=");
        stringBuilder.append(this.appGroup);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
