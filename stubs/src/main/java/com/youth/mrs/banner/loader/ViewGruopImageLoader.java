/*
 * Replacement for the carousel library that exists only repackaged inside the SDK: makes, binds and
 * releases the page of one carousel item, as the Banner calls it.
 */
package com.youth.mrs.banner.loader;

import android.content.Context;
import android.view.ViewGroup;

public abstract class ViewGruopImageLoader {

    /** Creates the page for an item. */
    public abstract ViewGroup a(Context context, Object item);

    /** Binds the item to its page. */
    public abstract void a(Context context, Object item, ViewGroup page);

    /** Releases the page of an item that leaves the carousel. */
    public abstract void a(Object item, ViewGroup page);
}
