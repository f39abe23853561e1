// Stand-in for Zendesk's Android SDK (not served): only its builder is used here, to make the
// request settings (subject, ticket form and fields) that the help screens carry as extras.
package zendesk.support.request;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;

/**
 * config() copies the subject, form id and fields, each flattened to id=value text, into a
 * Configuration that writes them as extras; unlike Zendesk's ticket screen, this activity shows
 * nothing.
 */
public class RequestActivity extends Activity {
    public static final String EXTRA_REQUEST_SUBJECT = "zendesk.request_subject";
    public static final String EXTRA_TICKET_FORM_ID = "zendesk.ticket_form_id";
    public static final String EXTRA_TICKET_FIELDS = "zendesk.ticket_fields";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String subject;
        private long ticketFormId;
        private List<CustomField> fields = new ArrayList<>();

        public Builder withRequestSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder withTicketForm(long ticketFormId, List<CustomField> fields) {
            this.ticketFormId = ticketFormId;
            this.fields = fields;
            return this;
        }

        public Configuration config() {
            final String subject = this.subject;
            final long ticketFormId = this.ticketFormId;
            final ArrayList<String> fields = new ArrayList<>();
            for (CustomField field : this.fields) {
                fields.add(field.getId() + "=" + field.getValue());
            }
            return new Configuration() {
                @Override
                public void addTo(Intent intent) {
                    intent.putExtra(EXTRA_REQUEST_SUBJECT, subject);
                    intent.putExtra(EXTRA_TICKET_FORM_ID, ticketFormId);
                    intent.putStringArrayListExtra(EXTRA_TICKET_FIELDS, fields);
                }
            };
        }
    }
}
