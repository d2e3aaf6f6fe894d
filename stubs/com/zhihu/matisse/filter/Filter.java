// Stand-in for Matisse (com.zhihu.matisse), not served by any registry here; written from its callers.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

/**
 * Checks a picked item; a non-null cause drops it from the result (Matisse.obtainPathResult).
 */
public abstract class Filter {
    public abstract IncapableCause filter(Context context, Item item);
}
