package billing;

import app.History;

import flow.combine.f_2;
import flow.combine.l0_2;

public interface Subscription extends Product {
    l0_2 getProduct();

    History getHistory();

    String getToken();

    void setToken(String token);

    f_2 getPrice();

    void refresh();

    abstract class SubscriptionMapper {
        /**
         * Status comes from PremiumGateKt.premiumStatusFlow over this subscription; the mapper
         * keeps no state.
         */
        public static f_2 toStatus(Subscription _this) {
            return PremiumGateKt.premiumStatusFlow(_this);
        }
    }

    interface SubscriptionOwner extends Product.ProductHolder {
        Subscription getSubscription();

        @Override
        Product getProduct();

        abstract class SubscriptionOwnerMapper {
            /**
             * Returns the subscription itself, so an owner's product and subscription are the same
             * object.
             */
            public static Product getSubscriptionOf(SubscriptionOwner _this) {return _this.getSubscription();}
        }
    }
}
