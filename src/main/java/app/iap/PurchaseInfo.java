/*
 * Request body that preparePayment sends to get an order id. It holds the user and product ids, a
 * pg value that the constructor fixes to "android", and the caller's location and view type.
 * equals, hashCode and toString cover all five fields.
 */
package app.iap;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseInfo {

    @SerializedName("userId")
    public final int userId;

    @SerializedName("productId")
    public final int productId;

    @SerializedName("pg")
    public final String pg;

    @SerializedName("latestLocation")
    public final String latestLocation;

    @SerializedName("viewType")
    public final String viewType;

    public PurchaseInfo(int userId, int productId, String latestLocation, String viewType) {
        this.userId = userId;
        this.productId = productId;
        // pg is not a constructor argument, so every instance carries this value and two instances
        // can differ only in the other four fields.
        this.pg = "android";
        this.latestLocation = latestLocation;
        this.viewType = viewType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean sameType = obj instanceof app.iap.PurchaseInfo;
        if (!sameType) {
            return false;
        }
        app.iap.PurchaseInfo purchaseInfo = (app.iap.PurchaseInfo) obj;
        // The ints are compared first, then the strings with null-safe Intrinsics.areEqual.
        if (this.userId != purchaseInfo.userId) {
            return false;
        }
        if (this.productId != purchaseInfo.productId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pg, purchaseInfo.pg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.latestLocation, purchaseInfo.latestLocation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.viewType, purchaseInfo.viewType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        // For example, userId 3 and productId 5 give (3*31+5)*31 = 3038 before pg's hash is added.
        // latestLocation and viewType must be non-null, since their hashCode is called directly.
        result = ((Integer.hashCode(this.userId) * 31) + Integer.hashCode(this.productId)) * 31;
        result = (((result + this.pg.hashCode()) * 31) + this.latestLocation.hashCode()) * 31;
        result = (result + this.viewType.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        // The output lists fields in declaration order, for example PurchaseInfo(userId=3,
        // productId=5, pg=android, ...).
        stringBuilder.append("PurchaseInfo(userId=");
        stringBuilder.append(this.userId);
        stringBuilder.append(", ");
        stringBuilder.append("productId=");
        stringBuilder.append(this.productId);
        stringBuilder.append(", ");
        stringBuilder.append("pg=");
        stringBuilder.append(this.pg);
        stringBuilder.append(", ");
        stringBuilder.append("latestLocation=");
        stringBuilder.append(this.latestLocation);
        stringBuilder.append(", ");
        stringBuilder.append("viewType=");
        stringBuilder.append(this.viewType);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
