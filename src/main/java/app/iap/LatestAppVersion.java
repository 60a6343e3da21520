/*
 * Request body that checkVersion sends to ask for the newest app version. It carries app group 2
 * and a fixed package name, both set by the constructor, so every instance equals every other.
 */
package app.iap;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LatestAppVersion {

    @SerializedName("appGroup")
    public final int appGroup;

    @SerializedName("packageName")
    public final String packageName;

    public LatestAppVersion() {
        this.appGroup = 2;
        // A constant string; it is not read from the running app.
        this.packageName = "com.example.comicreader.iap";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LatestAppVersion)) {
            return false;
        }
        LatestAppVersion latestAppVersion = (LatestAppVersion) obj;
        if (this.appGroup != latestAppVersion.appGroup) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, latestAppVersion.packageName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With appGroup fixed at 2, this is 62 plus the package name's hash.
        return (Integer.hashCode(this.appGroup) * 31) + this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LatestAppVersion(appGroup=");
        stringBuilder.append(this.appGroup);
        stringBuilder.append(", ");
        stringBuilder.append("packageName=");
        stringBuilder.append(this.packageName);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
