package unnamed;

/**
 * Stand-in for an ad network's banner size, in dp.
 */
public class BannerAdSize {
    public static final BannerAdSize BANNER = new BannerAdSize(320, 50);

    final int widthDp;
    final int heightDp;

    BannerAdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
