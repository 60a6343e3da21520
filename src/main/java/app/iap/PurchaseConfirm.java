/*
 * Store purchase details carried inside PurchaseBodyParams under "data": the ids, package, time,
 * state, token, quantity and acknowledgement, each under its JSON key. It is immutable, and
 * equals, hashCode and toString cover all eight fields.
 */
package app.iap;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseConfirm {

    @SerializedName("orderId")
    public final String orderId;

    @SerializedName("packageName")
    public final String packageName;

    @SerializedName("productId")
    public final String productId;

    @SerializedName("purchaseTime")
    public final long purchaseTime;

    @SerializedName("purchaseState")
    public final int purchaseState;

    @SerializedName("purchaseToken")
    public final String purchaseToken;

    @SerializedName("quantity")
    public final int quantity;

    @SerializedName("acknowledged")
    public final boolean acknowledged;

    public PurchaseConfirm(String orderId, String packageName, String productId, long purchaseTime, int purchaseState, String purchaseToken, int quantity, boolean acknowledged) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
        this.quantity = quantity;
        this.acknowledged = acknowledged;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean sameType = obj instanceof app.iap.PurchaseConfirm;
        if (!sameType) {
            return false;
        }
        app.iap.PurchaseConfirm purchaseConfirm = (app.iap.PurchaseConfirm) obj;
        if (!Intrinsics.areEqual(this.orderId, purchaseConfirm.orderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.packageName, purchaseConfirm.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.productId, purchaseConfirm.productId)) {
            return false;
        }
        // Primitive fields are compared with !=; the strings are compared with null-safe
        // Intrinsics.areEqual.
        if (this.purchaseTime != purchaseConfirm.purchaseTime) {
            return false;
        }
        if (this.purchaseState != purchaseConfirm.purchaseState) {
            return false;
        }
        if (!Intrinsics.areEqual(this.purchaseToken, purchaseConfirm.purchaseToken)) {
            return false;
        }
        if (this.quantity != purchaseConfirm.quantity) {
            return false;
        }
        if (this.acknowledged != purchaseConfirm.acknowledged) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result;
        int result1;
        int result2;
        // Strings are hashed directly, so orderId, packageName, productId and purchaseToken must
        // be non-null.
        result = ((this.orderId.hashCode() * 31) + this.packageName.hashCode()) * 31;
        result = (result + this.productId.hashCode()) * 31;
        // Long.hashCode folds the two halves with XOR, as (int)(v ^ (v >>> 32)). For example,
        // 4294967297 (2^32+1) hashes to 0.
        result1 = ((result + Long.valueOf(this.purchaseTime).hashCode()) * 31) + Integer.hashCode(this.purchaseState);
        result1 = (result1 * 31) + this.purchaseToken.hashCode();
        result2 = ((result1 * 31) + Integer.hashCode(this.quantity)) * 31;
        boolean isAcknowledged = this.acknowledged;
        int acknowledgedHash;
        // acknowledged adds 1 or 0 rather than Boolean.hashCode's 1231 or 1237. Equal objects
        // still hash alike, which is all hashCode has to guarantee.
        if (isAcknowledged) {
            acknowledgedHash = 1;
        } else {
            acknowledgedHash = 0;
        }
        result2 = result2 + acknowledgedHash;
        return result2;
    }

    @Override
    public final String toString() {
        // Prints all eight fields in declaration order.
        return "PurchaseConfirm(orderId=" + this.orderId + ", packageName=" + this.packageName + ", productId=" + this.productId + ", purchaseTime=" + this.purchaseTime + ", purchaseState=" + this.purchaseState + ", purchaseToken=" + this.purchaseToken + ", quantity=" + this.quantity + ", acknowledged=" + this.acknowledged + ")";
    }
}
