/*
 * Gson-serialized record of a store billing item, holding two int ids and five strings, each under
 * its JSON key. It is immutable, and equals, hashCode and toString cover all seven fields in
 * declaration order.
 */
package app.iap;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleInAppBillingItem {

    @SerializedName("pid")
    public final int pid;

    @SerializedName("userId")
    public final int userId;

    @SerializedName("accessToken")
    public final String accessToken;

    @SerializedName("storeId")
    public final String storeId;

    @SerializedName("type")
    public final String type;

    @SerializedName("visitorId")
    public final String visitorId;

    @SerializedName("parentsStoreId")
    public final String parentsStoreId;

    /**
     * Every field is taken from the caller unchecked. Nulls are stored as given, but hashCode
     * needs the five strings to be non-null.
     */
    public GoogleInAppBillingItem(int pid, int userId, String accessToken, String storeId, String type, String visitorId, String parentsStoreId) {
        this.pid = pid;
        this.userId = userId;
        this.accessToken = accessToken;
        this.storeId = storeId;
        this.type = type;
        this.visitorId = visitorId;
        this.parentsStoreId = parentsStoreId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean sameType = obj instanceof app.iap.GoogleInAppBillingItem;
        if (!sameType) {
            return false;
        }
        app.iap.GoogleInAppBillingItem googleInAppBillingItem = (app.iap.GoogleInAppBillingItem) obj;
        // The int fields are compared first with !=, then the strings with null-safe
        // Intrinsics.areEqual. The first difference found returns false.
        if (this.pid != googleInAppBillingItem.pid) {
            return false;
        }
        if (this.userId != googleInAppBillingItem.userId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessToken, googleInAppBillingItem.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.storeId, googleInAppBillingItem.storeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, googleInAppBillingItem.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.visitorId, googleInAppBillingItem.visitorId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentsStoreId, googleInAppBillingItem.parentsStoreId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        // Each step multiplies the running value by 31 and adds the next field's hash. For
        // example, pid 1 and userId 2 give (1*31+2)*31 = 1023 before accessToken is added.
        // Overflow simply wraps around.
        result = ((Integer.hashCode(this.pid) * 31) + Integer.hashCode(this.userId)) * 31;
        // hashCode is called on each string directly, so accessToken, storeId, type, visitorId and
        // parentsStoreId must all be non-null.
        result = (result + this.accessToken.hashCode()) * 31;
        result = (result + this.storeId.hashCode()) * 31;
        result = (result + this.type.hashCode()) * 31;
        result = (result + this.visitorId.hashCode()) * 31;
        result = (result + this.parentsStoreId.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Prints every field by name in declaration order, in the same shape as the other data
        // classes here.
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("GoogleInAppBillingItem(pid=");
        stringBuilder.append(this.pid);
        stringBuilder.append(", ");
        stringBuilder.append("userId=");
        stringBuilder.append(this.userId);
        stringBuilder.append(", ");
        stringBuilder.append("accessToken=");
        stringBuilder.append(this.accessToken);
        stringBuilder.append(", ");
        stringBuilder.append("storeId=");
        stringBuilder.append(this.storeId);
        stringBuilder.append(", ");
        stringBuilder.append("type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", ");
        stringBuilder.append("visitorId=");
        stringBuilder.append(this.visitorId);
        stringBuilder.append(", ");
        stringBuilder.append("parentsStoreId=");
        stringBuilder.append(this.parentsStoreId);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
