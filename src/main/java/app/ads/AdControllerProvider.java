package app.ads;

/** Whoever holds the activity's AdController (AdConfig). */
public interface AdControllerProvider {
    AdController getAdController();
}
