// Stand-in for Zendesk's Android SDK (not served): settings handed to a help screen when it is shown.
package zendesk.configurations;

import android.content.Intent;

public interface Configuration {
    /** Writes these settings into the extras of the screen's intent. */
    void addTo(Intent intent);
}
