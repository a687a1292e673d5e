package analytics;

/**
 * Stand-in for the analytics service, which can't be had here: it only keeps the user id it was given.
 */
public class Analytics {
    private static volatile long userId;

    public static void setUserId(long id) {
        userId = id;
    }
}
