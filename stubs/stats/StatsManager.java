// Stand-in for the statistics SDK, an outside service that is not rebuilt here (see README).
package stats;

import android.content.Context;

/**
 * Records nothing.
 */
public class StatsManager {
    private static final StatsManager INSTANCE = new StatsManager();

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
