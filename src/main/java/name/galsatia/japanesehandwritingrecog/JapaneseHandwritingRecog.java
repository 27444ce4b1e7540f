/*
 * Creates one analytics Tracker when the process starts and hands it out through a static getter.
 * Before Application.onCreate runs, the getter returns null.
 */
package name.galsatia.japanesehandwritingrecog;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The application: holds the analytics tracker that every screen sends its screen hit to.
 */
public class JapaneseHandwritingRecog extends Application {
    private static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        tracker = new Tracker();
    }

    public static Tracker getTracker() {
        return tracker;
    }
}
