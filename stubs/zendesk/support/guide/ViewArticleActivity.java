// Stand-in for Zendesk's Android SDK (not served): one help article. show() starts this plain
// activity with the article id and the settings as extras; it shows the article id.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zendesk.configurations.Configuration;

public class ViewArticleActivity extends Activity {
    public static final String EXTRA_ARTICLE_ID = "zendesk.article_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Article " + getIntent().getLongExtra(EXTRA_ARTICLE_ID, 0L));
        setContentView(text);
    }

    public static Builder builder(long articleId) {
        return new Builder(articleId);
    }

    public static class Builder {
        private final long articleId;

        Builder(long articleId) {
            this.articleId = articleId;
        }

        public void show(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, ViewArticleActivity.class);
            intent.putExtra(EXTRA_ARTICLE_ID, articleId);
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
