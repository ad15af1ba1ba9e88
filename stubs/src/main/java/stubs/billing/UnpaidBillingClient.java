// Stand-in for the Play Billing service behind the billing library (the library's classes are the
// real ones; the Play Store that serves them can't be had here). It answers unpaid: it connects,
// offers no products, owns no purchases and can't launch a purchase. Only a test's own call to
// setPurchaseForTest may set a purchase; nothing in the app calls it.
package stubs.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UnpaidBillingClient extends BillingClient {
    private static final String UNAVAILABLE = "Play Billing is not available here";

    private final PurchasesUpdatedListener listener;
    private final List<Purchase> purchases = new ArrayList<>();
    private int connectionState = ConnectionState.DISCONNECTED;

    private static volatile UnpaidBillingClient latest;

    public UnpaidBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
        latest = this;
    }

    /** The client the app made last, for a test's own call to setPurchaseForTest. */
    public static UnpaidBillingClient latestForTest() {
        return latest;
    }

    /** Sets a purchase as the store would after a payment, and reports it to the listener. */
    public void setPurchaseForTest(Purchase purchase) {
        synchronized (purchases) {
            purchases.add(purchase);
        }
        listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        // Calls back at once, on the caller's thread, with OK. The Play Billing client instead
        // binds to the Play Store and reports the setup later.
        connectionState = ConnectionState.CONNECTED;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    @Override
    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    @Override
    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    @Override
    public int getConnectionState() {
        return connectionState;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        // Gives FEATURE_NOT_SUPPORTED for every feature name, where Play answers feature by
        // feature.
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, UNAVAILABLE);
    }

    /** No product is offered for sale here. */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), Collections.emptyList());
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Opens no purchase screen and gives BILLING_UNAVAILABLE. So, unlike the real flow, no
        // purchase ever reaches onPurchasesUpdated from here; only setPurchaseForTest reports one.
        return result(BillingResponseCode.BILLING_UNAVAILABLE, UNAVAILABLE);
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), ownedPurchases());
    }

    @Override
    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), ownedPurchases());
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // Only checks the token against purchases set by a test. The kept Purchase is not marked
        // acknowledged, so later queries return it as it was given, whereas the store would list
        // it as acknowledged.
        responseListener.onAcknowledgePurchaseResponse(owned(params.getPurchaseToken(), false));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        // Consuming a purchase set by a test drops it, so a second consume of the same token gives
        // ITEM_NOT_OWNED.
        responseListener.onConsumeResponse(owned(params.getPurchaseToken(), true), params.getPurchaseToken());
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        // The history is always empty, even after setPurchaseForTest, unlike the store, which
        // keeps past purchases.
        responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), Collections.emptyList());
    }

    @Override
    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener responseListener) {
        responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK, ""), Collections.emptyList());
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), Collections.emptyList());
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener responseListener) {
        responseListener.onBillingConfigResponse(result(BillingResponseCode.BILLING_UNAVAILABLE, UNAVAILABLE), null);
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener responseListener) {
        responseListener.onInAppMessageResponse(new InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED, null));
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener responseListener) {
        responseListener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, UNAVAILABLE));
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener responseListener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, UNAVAILABLE);
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener responseListener) {
        responseListener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, UNAVAILABLE), null);
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener responseListener) {
        responseListener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, UNAVAILABLE));
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener responseListener) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, UNAVAILABLE);
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener responseListener) {
        responseListener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED, UNAVAILABLE), null);
    }

    private List<Purchase> ownedPurchases() {
        synchronized (purchases) {
            return new ArrayList<>(purchases);
        }
    }

    /** OK for a purchase set by a test (consuming it drops it), ITEM_NOT_OWNED otherwise. */
    private BillingResult owned(String purchaseToken, boolean consume) {
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    if (consume) {
                        purchases.remove(purchase);
                    }
                    return result(BillingResponseCode.OK, "");
                }
            }
        }
        return result(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
