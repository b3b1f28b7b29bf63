// Stand-in for com.zzhoujay.richtext:richtext (not served by any registry): shows the source
// as HTML (android.text.Html) in the TextView; no images are loaded or cached.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public class RichText {
    private final RichTextConfig config;

    RichText(RichTextConfig config) {
        this.config = config;
    }

    /** No image cache is kept, so there is no folder to set up. */
    public static void initCacheDir(Context context) {
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Nothing is held per tag, so there is nothing to release. */
    public static void clear(Object tag) {
    }

    void generateAndSet(TextView textView) {
        textView.setText(config.source == null ? "" : Html.fromHtml(config.source));
    }
}
