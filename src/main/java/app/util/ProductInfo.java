/*
 * A class with no fields whose toString always reports a fixed set of billing-style entries, all
 * null, zero or false. equals returns true for the same instance and false for null or another
 * class, and any other case throws. hashCode throws on every call.
 */
package app.util;

import androidx.annotation.NonNull;

public class ProductInfo {

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || ProductInfo.class != o.getClass()) {
			return false;
		}
		ProductInfo that = (ProductInfo) o;
		// Comparing two distinct instances always fails with an exception.
		throw new NullPointerException();
	}

	@Override
	public int hashCode() {
		throw new NullPointerException();
	}

	@NonNull
	@Override
	public String toString() {
		// Every entry is a literal, so the text is identical for every instance.
		return "ProductInfo{" + "type=" + null + "sku='" + null + '\'' + "priceMicros=" + 0 + "priceCurrency='" + null + '\'' + "introductoryPriceMicros=" + 0 + "introductoryPricePeriod=" + null + "introductoryPriceCycles=" + 0 + "subscriptionPeriod=" + null + "signature='" + null + '\'' + "purchaseToken='" + null + '\'' + "purchaseTime=" + 0 + "autoRenewing=" + false + "purchaseOriginalJson='" + null + '\'' + '}';
	}
}
