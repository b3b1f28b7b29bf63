// Stand-in for com.zzhoujay.richtext:richtext (not served by any registry): the options of one
// rich text; only the source is used.
package com.zzhoujay.richtext;

import android.widget.TextView;

public class RichTextConfig {
    final String source;
    Object tag;
    boolean showBorder;
    int width;
    int height;

    RichTextConfig(String source) {
        this.source = source;
    }

    public static class RichTextConfigBuild {
        private final RichTextConfig config;

        RichTextConfigBuild(String source) {
            config = new RichTextConfig(source);
        }

        public RichTextConfigBuild bind(Object tag) {
            config.tag = tag;
            return this;
        }

        public RichTextConfigBuild showBorder(boolean showBorder) {
            config.showBorder = showBorder;
            return this;
        }

        public RichTextConfigBuild size(int width, int height) {
            config.width = width;
            config.height = height;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(config);
            richText.generateAndSet(textView);
            return richText;
        }
    }
}
