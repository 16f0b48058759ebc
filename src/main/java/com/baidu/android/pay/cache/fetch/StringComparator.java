/*
 * Orders strings by String.compareTo, the natural UTF-16 order, when signature entries are sorted.
 */
package com.baidu.android.pay.cache.fetch;

import java.util.Comparator;

final class StringComparator implements Comparator<String> {
    @Override
    public final int compare(final String lhs, final String rhs) {
        return lhs.compareTo(rhs);
    }
}
