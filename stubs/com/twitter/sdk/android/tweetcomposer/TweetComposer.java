// Stand-in for Twitter Kit's TweetComposer (not served here): builds a web tweet intent.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

public class TweetComposer {

    private TweetComposer() {
    }

    public static class Builder {
        private String text;
        private URL url;

        /**
         * The context is ignored; Twitter Kit rejects a null context.
         */
        public Builder(Context context) {
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        /** https://twitter.com/intent/tweet?text=..&url=.. (a null part is left out). */
        public Intent createIntent() {
            // Always builds the web intent; Twitter Kit first tries an intent for the installed
            // Twitter app.
            StringBuilder query = new StringBuilder();
            if (text != null) {
                query.append("text=").append(encode(text));
            }
            if (url != null) {
                query.append(query.length() > 0 ? "&" : "").append("url=").append(encode(url.toString()));
            }
            String address = "https://twitter.com/intent/tweet" + (query.length() > 0 ? "?" + query : "");
            return new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        }

        private static String encode(String s) {
            try {
                return URLEncoder.encode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
