// Stand-in for top.zibin:Luban (not served by any registry): compresses nothing; launch() hands
// the loaded file back through the listener on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private String path;
        private OnCompressListener listener;

        Builder(Context context) {
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        /** Pictures under this many KB are left as they are (here every picture is). */
        public Builder ignoreBy(int size) {
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            // The directory is ignored here, while Luban writes its compressed files into it.
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            if (listener == null) {
                return;
            }
            final OnCompressListener l = listener;
            final String source = path;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onStart();
                    if (source == null) {
                        l.onError(new FileNotFoundException("no image loaded"));
                    } else {
                        l.onSuccess(new File(source));
                    }
                }
            });
        }
    }
}
