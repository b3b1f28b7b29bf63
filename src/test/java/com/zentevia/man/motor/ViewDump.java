/*
 * Test helpers for inspecting views. dump walks a view tree depth first and writes one line per
 * view, indented two spaces per level. drawToPng renders a view into an ARGB_8888 bitmap and saves
 * it through writePng. Both read the view's current size and position, so they are useful only
 * after layout; drawToPng needs a non-zero width and height, since Bitmap.createBitmap rejects
 * zero.
 */
package com.zentevia.man.motor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helpers: text dump of a view tree and a PNG of a view. */
public final class ViewDump {
    private ViewDump() {}

    public static String dump(View root) {
        StringBuilder sb = new StringBuilder();
        // Depth starts at 0, so the root line has no indent and each child level adds two spaces.
        dump(root, 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            String name;
            try {
                // Ids with no resource entry, such as ones set at runtime, throw here and are
                // printed in hex instead; an id of 255 prints as 0xff.
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                name = "0x" + Integer.toHexString(v.getId());
            }
            sb.append(" id=").append(name);
        }
        // Left and top are relative to the parent, so "[0,48 1080x200]" is a 1080 by 200 view
        // placed 48 px below its parent's top.
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        // Only views that are not visible get this mark, with the raw constant: 4 for INVISIBLE, 8
        // for GONE.
        if (v.getVisibility() != View.VISIBLE) sb.append(" visibility=").append(v.getVisibility());
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are visited in child-index order, each one level deeper, so the text reads
            // like an indented outline.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
        }
    }

    /** Draws the view with View.draw(Canvas) on a bitmap and writes it as PNG. */
    public static Bitmap drawToPng(View view, File out) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        writePng(bitmap, out);
        return bitmap;
    }

    public static void writePng(Bitmap bitmap, File out) throws IOException {
        // out must have a parent folder, because getParentFile() is dereferenced; any missing
        // folders above the file are created first.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // compress reports failure by returning false rather than throwing, so it is turned
            // into an IOException; try-with-resources closes the stream either way.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Bitmap.compress returned false");
            }
        }
    }
}
