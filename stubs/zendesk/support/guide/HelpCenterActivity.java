// Stand-in for Zendesk's Android SDK (not served): the help center screen. show() starts this plain
// activity with the settings as extras; it shows its title and the request subject.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zendesk.configurations.Configuration;
import zendesk.support.request.RequestActivity;

/**
 * show() writes the contact-us flag and each configuration into the intent; this stub's screen
 * only shows text with any request subject, unlike Zendesk's, which lists help articles.
 */
public class HelpCenterActivity extends Activity {
    public static final String EXTRA_CONTACT_US_VISIBLE = "zendesk.contact_us_visible";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        String subject = getIntent().getStringExtra(RequestActivity.EXTRA_REQUEST_SUBJECT);
        text.setText(subject == null ? "Help Center" : "Help Center\n" + subject);
        setContentView(text);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean contactUsVisible = true;

        public Builder withContactUsButtonVisible(boolean visible) {
            contactUsVisible = visible;
            return this;
        }

        public void show(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, HelpCenterActivity.class);
            intent.putExtra(EXTRA_CONTACT_US_VISIBLE, contactUsVisible);
            for (Configuration configuration : configurations) {
                configuration.addTo(intent);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
