package unnamed;

/**
 * Stand-in for an ad network's ad request: the stand-in ads need no targeting data.
 */
public class AdRequestData {

    public static class Builder {

        public AdRequestData build() {
            return new AdRequestData();
        }
    }
}
