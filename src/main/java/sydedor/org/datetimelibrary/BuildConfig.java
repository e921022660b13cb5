package sydedor.org.datetimelibrary;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
