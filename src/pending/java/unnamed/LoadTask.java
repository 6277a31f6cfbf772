/*
 * Callable that loads templates through TemplateLoader with a fixed source, context and flags. The
 * kind byte picks how the items object is read: either as one TemplateItem or as a whole
 * ArrayList.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class LoadTask implements Callable {
    public final byte kind;
    public final int loadFlags;
    public final Context context;
    public final Object items;
    public final String source;

    public LoadTask(String str, Context context, Object obj, int i, byte kind) {
        this.kind = kind;
        this.source = str;
        this.context = context;
        this.items = obj;
        this.loadFlags = i;
    }

    @Override
    public final Object call() {
        // Kind 0 treats items as a single TemplateItem, and any other kind treats it as an
        // ArrayList.
        switch (this.kind) {
            case 0:
                // Wraps the single item in a one-element read-only list; a null item throws before
                // any load starts.
                ArrayList list = new ArrayList(1);
                TemplateItem item = (TemplateItem) this.items;
                Objects.requireNonNull(item);
                list.add(item);
                return TemplateLoader.load(this.source, this.context, Collections.unmodifiableList(list), this.loadFlags);
            default:
                try {
                    return TemplateLoader.load(this.source, this.context, (ArrayList) this.items, this.loadFlags);
                } catch (Throwable ignored) {
                    // Only the list path catches failures; any Throwable, including a bad cast of
                    // items, turns into a LoadResult with code -3.
                    return new LoadResult(-3);
                }
        }
    }
}
