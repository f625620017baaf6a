package app.ads;

import android.app.Activity;

import coroutines.Continuation;
import flow.combine.Flow;
import flow.combine.MutableState;
import app.context.SuspendBlock;

public interface AdController {

    public interface AdControllerProvider {
        AdController getAdController();
    }

    void dispose();

    Object awaitLoad(Continuation continuation);

    String getAdTag();

    String getAdUnitId();

    SuspendBlock getAdView();

    MutableState getEventFlow();

    void loadAppOpenAd(int i, int i2);

    void loadInterstitial(int i, int i2);

    boolean requestShowLoadedInterstitial(int i);

    boolean showLoadedAppOpenAd(Activity context, int timeoutMillis);

    Flow getAppOpenStateFlow();

    Flow getInterstitialStateFlow();

    abstract class DefaultImpls {
        /**
         * A non-null last argument means a super call, which is refused. Mask bit 1 defaults the
         * first int to 2, bit 2 the second to 5000.
         */
        public static void loadInterstitial$default(AdController adController, int i, int i2, int i3, Object combiner1) {
            if (combiner1 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadInterstitial");
            }
            adController.loadInterstitial((i3 & 1) != 0 ? 2 : i, (i3 & 2) != 0 ? 5000 : i2);
        }

        public static void loadAppOpenAd$default(AdController adController, int i, int i2, int i3, Object combiner1) {
            if (combiner1 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadAppOpenAd");
            }
            adController.loadAppOpenAd((i3 & 1) != 0 ? 2 : i, (i3 & 2) != 0 ? 5000 : i2);
        }

        public static boolean requestShowLoadedInterstitial$default(AdController adController, int i, int i2, Object combiner1) {
            if (combiner1 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestShowLoadedInterstitial");
            }
            // Mask bit 1 defaults the value to 10000.
            return adController.requestShowLoadedInterstitial((i2 & 1) != 0 ? 10000 : i);
        }

        public static boolean showLoadedAppOpenAd$default(AdController adController, Activity activity, int i, int i2, Object combiner1) {
            if (combiner1 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoadedAppOpenAd");
            }
            // Bit 2 is used because bit 1 belongs to activity, which has no default; omitted, the
            // value is 10000.
            return adController.showLoadedAppOpenAd(activity, (i2 & 2) != 0 ? 10000 : i);
        }
    }
}
