/*
 * Extends Product with subscription-specific streams, a settable token and a refresh call. Its
 * default getPrice turns the subscription into a Boolean flow through
 * PremiumGateKt.getPremiumStatusFlow. A SubscriptionOwner becomes a ProductHolder by returning its
 * subscription.
 */
package billing;

import app.context.EventChannel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface Subscription extends Product {
    EventChannel<String> getProduct();

    StateFlow<OfferType> getHistory();

    String getToken();

    void setToken(String token);

    default Flow<Boolean> getPrice() {
        return SubscriptionMapper.toStatus(this);
    }

    void refresh();

    abstract class SubscriptionMapper {
        public static Flow<Boolean> toStatus(Subscription _this) {
            return PremiumGateKt.getPremiumStatusFlow(_this);
        }
    }

    interface SubscriptionOwner extends Product.ProductHolder {
        Subscription getSubscription();

        /**
         * Inherited default, so implementers only have to supply getSubscription.
         */
        @Override
        default Product getProduct() {
            return SubscriptionOwnerMapper.getSubscriptionOf(this);
        }

        abstract class SubscriptionOwnerMapper {
            public static Product getSubscriptionOf(SubscriptionOwner _this) {return _this.getSubscription();}
        }
    }
}
