/*
 * Request body that confirmPurchase sends so the server can confirm a store purchase. It holds the
 * order id, the product and user ids, and the store's purchase details. Gson writes the
 * PurchaseConfirm under "data" as a nested object.
 */
package app.iap;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseBodyParams {

    @SerializedName("orderId")
    public final String orderId;

    @SerializedName("productId")
    public final int productId;

    @SerializedName("userId")
    public final int userId;

    @SerializedName("data")
    public final app.iap.PurchaseConfirm data;

    /**
     * The PurchaseConfirm reference is stored as given.
     */
    public PurchaseBodyParams(String orderId, int productId, int userId, app.iap.PurchaseConfirm purchaseConfirm) {
        this.orderId = orderId;
        this.productId = productId;
        this.userId = userId;
        this.data = purchaseConfirm;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean sameType = obj instanceof app.iap.PurchaseBodyParams;
        if (!sameType) {
            return false;
        }
        app.iap.PurchaseBodyParams purchaseBodyParams = (app.iap.PurchaseBodyParams) obj;
        if (!Intrinsics.areEqual(this.orderId, purchaseBodyParams.orderId)) {
            return false;
        }
        if (this.productId != purchaseBodyParams.productId) {
            return false;
        }
        if (this.userId != purchaseBodyParams.userId) {
            return false;
        }
        // Delegates to PurchaseConfirm.equals, so two bodies match only when every purchase detail
        // also matches.
        if (!Intrinsics.areEqual(this.data, purchaseBodyParams.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with 31. orderId and data must be non-null
        // here.
        return (((((orderId.hashCode() * 31) + Integer.hashCode(productId)) * 31) + Integer.hashCode(this.userId)) * 31) + this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "PurchaseBodyParams(orderId=" + this.orderId + ", productId=" + this.productId + ", userId=" + this.userId + ", data=" + this.data + ")";
    }
}
