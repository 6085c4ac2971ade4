package config;

/**
 * App-wide switches.
 */
public class AppConfig {
    /**
     * When false, MainChatActivity builds its interstitial requests but never sends them.
     */
    public static final boolean adsEnabled = true;
}
