package unnamed;

/**
 * Stand-in for an ad network's full-screen ad callbacks.
 */
public interface AdEventListener {

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);
}
