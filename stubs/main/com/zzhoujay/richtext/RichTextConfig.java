// Stand-in for com.zzhoujay.richtext:richtext (not served by any registry): the options of one
// rich text; only the source is used.
package com.zzhoujay.richtext;

import android.widget.TextView;

public class RichTextConfig {
    final String source;

    RichTextConfig(String source) {
        this.source = source;
    }

    public static class RichTextConfigBuild {
        private final RichTextConfig config;

        RichTextConfigBuild(String source) {
            config = new RichTextConfig(source);
        }

        public RichTextConfigBuild bind(Object tag) {
            return this;
        }

        public RichTextConfigBuild showBorder(boolean showBorder) {
            return this;
        }

        public RichTextConfigBuild size(int width, int height) {
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(config);
            richText.generateAndSet(textView);
            return richText;
        }
    }
}
