/*
 * Static helpers that put one value into a numbered parameter of a compiled SQLite statement; a
 * null string goes in as SQL NULL rather than being passed to bindString.
 */
package com.bridetra.platform.db;

import android.database.sqlite.SQLiteStatement;

/**
 * 把值绑定到语句的第index个参数，字符串为null时绑定NULL
 */
final class StatementBinder {

    private StatementBinder() {
    }

    static void bind(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    static void bind(SQLiteStatement statement, int index, long value) {
        statement.bindLong(index, value);
    }
}
