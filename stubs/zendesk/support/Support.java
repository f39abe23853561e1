// Stand-in for Zendesk's Android SDK (not served): the Support singleton; keeps its core and help
// center locale.
package zendesk.support;

import java.util.Locale;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private Zendesk zendesk;
    private Locale helpCenterLocaleOverride;

    public void init(Zendesk zendesk) {
        this.zendesk = zendesk;
    }

    public boolean isInitialized() {
        return zendesk != null;
    }

    public void setHelpCenterLocaleOverride(Locale locale) {
        helpCenterLocaleOverride = locale;
    }

    public Locale getHelpCenterLocaleOverride() {
        return helpCenterLocaleOverride;
    }
}
