/*
 * Request body for setDauCount, holding only the app group. The constructor always sets it to 2,
 * so any two instances are equal and hash alike.
 */
package app.iap;

import com.google.gson.annotations.SerializedName;

public final class DauCount {

    @SerializedName("appGroup")
    public final int appGroup;

    public DauCount() {
        this.appGroup = 2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DauCount)) {
            return false;
        }
        if (this.appGroup != ((DauCount) obj).appGroup) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode(2) is 2, so every instance hashes to 2.
        return Integer.hashCode(this.appGroup);
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DauCount(appGroup=");
        stringBuilder.append(this.appGroup);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
