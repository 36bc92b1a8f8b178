package plata.games.tapjoy;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
