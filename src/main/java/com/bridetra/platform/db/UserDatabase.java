/*
 * Keeps the platform's signed-in accounts in a local SQLite table, one row per account keyed by
 * the bduserid column, and answers the Store interface's queries from that table. Every public
 * call builds a fresh DbHelper through openDatabase, opens the database, runs one query or write,
 * closes the database and cursor, and drops the helper in closeDatabase, so no connection outlives
 * a call. Reads that need the current account take the first row ordered by loginmarktime
 * descending. Writes go through saveUserRecord, which first tries writeUser and runs the same
 * update-or-insert itself when that fails. DbHelper creates the table at schema version 4, and on
 * upgrade recreateTable copies the rows out, rebuilds the table and inserts the rows back.
 */
package com.bridetra.platform.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.bridetra.platform.Platform;
import com.bridetra.platform.data.LoginSession;
import com.bridetra.platform.session.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserDatabase implements Store {

    /**
     * Table name used in every query; it must match the name in the create statements in
     * recreateTable and DbHelper.onCreate.
     */
    private static final String name = "dk_user";
    /**
     * File name passed to SQLiteOpenHelper, so every DbHelper instance opens the same database
     * file.
     */
    private static final String dbName = "dk_user.db";

    /**
     * Columns fetched by getLastUserName and getLastLoginType; both look up a column by name from
     * this list, so removing username or logintype here makes getColumnIndex return -1 for it.
     */
    private static final String[] summaryColumns = new String[] { "logintype",
            "registtype", "username" };

    /**
     * Columns read by readSession, readSessions and getLastSession; every name those readers look
     * up must appear here.
     */
    private static final String[] sessionColumns = new String[] { "bduserid",
            "dkuserid", "username", "sessionid", "bduss", "bdptoken",
            "baidu91userid", "baidu91token", "logintype", "sessionid91",
            "ramseckey91" };

    /**
     * Projection for getUser; the first entry is also the column in its where clause, so bduserid
     * has to stay at index 0. It includes d1 to d3, which readFullUser does not read.
     */
    private static final String[] fullColumns = new String[] { "bduserid",
            "username", "sessionid", "phonenumber", "kubi", "registtype",
            "logouttime", "userstate", "logintype", "loginmarktime",
            "dkuserid", "bduss", "bdptoken", "baidu91userid", "baidu91token",
            "sessionid91", "ramseckey91", "d1", "d2", "d3" };

    /**
     * Projection for queryAllUsers during an upgrade; it holds exactly the columns readUser reads,
     * so a row copied by recreateTable keeps only these values.
     */
    private static final String[] listColumns = new String[] { "bduserid",
            "username", "sessionid", "phonenumber", "kubi", "registtype",
            "logouttime", "userstate", "logintype", "loginmarktime",
            "dkuserid", "bduss", "bdptoken", "baidu91userid", "baidu91token" };

    /**
     * Shared by all methods: openDatabase replaces it with a new helper and closeDatabase sets it
     * back to null, so it is only valid between those two calls inside one synchronized method.
     */
    private DbHelper dbHelper = null;

    private Context context;

    /**
     * Protected, so instances are created from this package or a subclass.
     */
    protected UserDatabase(Context cxt) {
        context = cxt;
    }

    /**
     * Runs from DbHelper.onUpgrade with the database that SQLiteOpenHelper is upgrading. The rows
     * are read into memory before the drop, because once the table is dropped there is nothing
     * left to read.
     */
    private void recreateTable(SQLiteDatabase db, int version) {
        // Rows come back newest login first, so after re-insertion the most recent account gets
        // the lowest new _id.
        ArrayList<UserInfo> users = queryAllUsers(db);

        // The drop and the create share one transaction, so the table is not left missing when the
        // create fails.
        db.beginTransaction();

        try {
            db.execSQL("DROP TABLE IF EXISTS " + name);

            db.execSQL("create table "
                    + name
                    + "(_id INTEGER PRIMARY KEY,bduserid TEXT,username TEXT,sessionid TEXT,phonenumber TEXT,kubi TEXT,registtype INTEGER,logouttime DOUBLE,userstate INTEGER,logintype INTEGER,loginmarktime DOUBLE,dkuserid TEXT,bduss TEXT,bdptoken TEXT,baidu91userid TEXT,baidu91token TEXT,sessionid91 TEXT,ramseckey91 TEXT,d1 TEXT,d2 TEXT,d3 TEXT)");

            db.setTransactionSuccessful();

        } catch (SQLException ex) {
            // Rethrown unchanged after the finally block ends the transaction without marking it
            // successful, so the drop is rolled back as well.
            throw ex;
        } finally {
            db.endTransaction();
        }

        // re-insert data to new table
        for (UserInfo user : users) {
            // Each row is inserted in its own nested transaction on the same database;
            // insertUserByDkId leaves that database open for SQLiteOpenHelper to finish.
            insertUserByDkId(user, db);
        }
    }

    /**
     * Reads every row into memory from the caller's database, not from one opened through
     * dbHelper. Any failure, including a missing column, is rethrown as a SQLiteException that
     * carries only the original exception's text.
     */
    private ArrayList<UserInfo> queryAllUsers(SQLiteDatabase db) {
        ArrayList<UserInfo> users = new ArrayList<UserInfo>();
        Cursor cursor = null;
        try {
            openDatabase();
            cursor = db.query(name, listColumns, null, null, null, null,
                    "loginmarktime DESC");
            if (cursor != null) {
                // moveToFirst returns false on an empty table, which leaves the list empty instead
                // of reading from an invalid position.
                if (cursor.moveToFirst()) {
                    do {
                        UserInfo user = readUser(cursor);
                        users.add(user);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            throw new SQLiteException(ex.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return users;
    }

    /**
     * Maps one row of a listColumns cursor to a UserInfo; the cursor must already be positioned on
     * a row. The two time columns hold milliseconds from Date.getTime and are turned back into
     * Date objects.
     */
    private UserInfo readUser(Cursor cursor) {
        UserInfo user = new UserInfo();
        user.setBdUserId(cursor.getString(cursor.getColumnIndex("bduserid")));
        user.setUserName(cursor.getString(cursor.getColumnIndex("username")));
        user.setSessionId(cursor.getString(cursor.getColumnIndex("sessionid")));
        user.setPhoneNumber(cursor.getString(cursor
                .getColumnIndex("phonenumber")));
        user.setRemainKuBi(cursor.getString(cursor.getColumnIndex("kubi")));
        user.setRegistType(cursor.getInt(cursor.getColumnIndex("registtype")));
        // Stored as milliseconds since the epoch; a stored 1700000000000 becomes a Date at that
        // instant, and 0 becomes the epoch itself.
        long logouttime = cursor.getLong(cursor.getColumnIndex("logouttime"));
        user.setLogoutTime(new Date(logouttime));
        user.setUserState(cursor.getInt(cursor.getColumnIndex("userstate")));
        user.setLoginType(cursor.getInt(cursor.getColumnIndex("logintype")));
        long loginmarktime = cursor
                .getLong(cursor.getColumnIndex("loginmarktime"));
        user.setLastLoginTime(new Date(loginmarktime));
        user.setDkUserId(cursor.getString(cursor.getColumnIndex("dkuserid")));
        user.setBduss(cursor.getString(cursor.getColumnIndex("bduss")));
        user.setBdpToken(cursor.getString(cursor.getColumnIndex("bdptoken")));
        user.setBaidu91UserId(cursor.getString(cursor
                .getColumnIndex("baidu91userid")));
        user.setBaidu91Token(cursor.getString(cursor.getColumnIndex("baidu91token")));
        return user;
    }

    /**
     * Deletes every row whose bduserid equals the given id and returns how many rows were removed,
     * or 0 when none matched.
     */
    @Override
    public synchronized int deleteUser(String userId) {
        SQLiteDatabase db = null;
        int row = 0;
        try {
            openDatabase();
            db = dbHelper.getWritableDatabase();
            // String.valueOf turns a null id into the text "null", so a null argument only matches
            // a row whose bduserid is literally that text.
            row = db.delete(UserDatabase.name, "bduserid = ?",
                    new String[] { String.valueOf(userId) });
        } catch (Exception ex) {
            throw new SQLiteException(ex.toString());
        } finally {
            if (db != null) {
                db.close();
            }
            // Runs after db.close, so the helper is dropped even when the delete throws.
            closeDatabase();
        }
        return row;
    }

    /**
     * Sessions with logintype 1, newest first; getBaiduSessions uses 3 and get91Sessions uses 2.
     */
    @Override
    public List<LoginSession> getPlatformSessions() {
        return readSessions(1);
    }

    @Override
    public List<LoginSession> getBaiduSessions() {
        return readSessions(3);
    }

    @Override
    public List<LoginSession> get91Sessions() {
        return readSessions(2);
    }

    /**
     * Looks up one account by bduserid across all fullColumns and returns the first matching row,
     * or null when nothing matches.
     */
    @Override
    public synchronized UserInfo getUser(String userId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        UserInfo user = null;
        try {
            openDatabase();
            db = dbHelper.getReadableDatabase();
            cursor = db.query(UserDatabase.name, fullColumns,
                    fullColumns[0] + "=?", new String[] { String.valueOf(userId) },
                    null, null, null);
            if (cursor != null) {
                // The cursor must hold a row before moveToFirst and readFullUser are called; with
                // no match the method returns the null it started with.
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    user = readFullUser(cursor);
                }
            }
        } catch (Exception ex) {
            throw new SQLiteException(ex.toString());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return user;
    }

    /**
     * Returns the most recently logged-in session whose userstate equals the argument, or null
     * when no row has that state.
     */
    @Override
    public synchronized LoginSession getSessionByState(int userState) {
        LoginSession session = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            openDatabase();
            db = dbHelper.getReadableDatabase();
            String idn = String.valueOf(userState);
            // State 3 is narrowed further to rows with logintype 1. For example, an argument of 3
            // builds the filter userstate=3 and logintype=1, while 2 builds just userstate=2.
            if (userState == 3) {
                cursor = db.query(name, sessionColumns, "userstate=3"
                        + " and logintype=" + String.valueOf(1), null, null,
                        null, "loginmarktime DESC");

            } else {
                cursor = db.query(name, sessionColumns, "userstate=" + idn,
                        null, null, null, "loginmarktime DESC");
            }
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    session = readSession(cursor);
                }
            }
        } catch (Exception ex) {
            throw new SQLiteException(ex.toString());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return session;
    }

    /**
     * 检查该用户是否存在且注册类型不为2
     */
    @Override
    public synchronized boolean contains(String name) {
        // Only the first row with a matching bduserid is examined: the method returns false when
        // that row's registtype is 2, true for any other value, and false when no row matches. The
        // parameter shadows the table-name field, which is why the query uses UserDatabase.name.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            openDatabase();
            db = dbHelper.getReadableDatabase();
            cursor = db.query(UserDatabase.name, null, "bduserid=?",
                    new String[] { String.valueOf(name) }, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    int registType = cursor.getInt(cursor
                            .getColumnIndex("registtype"));
                    if (registType == 2) {
                        // The finally block still runs after these returns, so the database, the
                        // cursor and the helper are closed on every path.
                        return false;
                    }
                    return true;
                }
            }
        } catch (Exception ex) {
            throw new SQLiteException(ex.toString());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return false;
    }

    /**
     * 获取最近登录用户的bduserid
     */
    @Override
    public synchronized String getLastUserId() {
        // Returns the bduserid of the row with the greatest loginmarktime, or null on an empty
        // table.
        String name = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            openDatabase();
            db = dbHelper.getReadableDatabase();
            cursor = db.query(UserDatabase.name, new String[] { "bduserid" },
                    null, null, null, null, "loginmarktime DESC");
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    // getColumnIndexOrThrow throws when the column is missing, and the catch below
                    // turns that into a SQLiteException.
                    name = cursor.getString(cursor.getColumnIndexOrThrow("bduserid"));
                }
            }
        } catch (Exception ex) {
            throw new SQLiteException(ex.toString());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return name;
    }

    /**
     * Delegates to saveUserRecord; 0 means the record was written and -1 that the fallback write
     * failed.
     */
    @Override
    public synchronized int saveUser(UserInfo user) {
        return saveUserRecord(user);
    }

    /**
     * Moves every row with userstate 2 to userstate 3 in one transaction. Failures are only
     * printed, and the transaction is then rolled back because setTransactionSuccessful was never
     * reached, so callers see no error.
     */
    @Override
    public synchronized void logoutAll() {
        SQLiteDatabase db = null;

        try {
            openDatabase();
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("userstate", 3);
            db.update(name, values, "userstate=2", null);
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null) {
                // endTransaction must come before close; it commits when the update succeeded and
                // rolls back otherwise.
                db.endTransaction();
                db.close();
            }
            closeDatabase();
        }
    }

    /**
     * 获取用户名
     */
    @Override
    public synchronized String getLastUserName() {
        // Username of the row with the greatest loginmarktime, or null when the table is empty.
        String userName = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            openDatabase();
            db = dbHelper.getReadableDatabase();
            cursor = db.query(UserDatabase.name, summaryColumns, null, null,
                    null, null, "loginmarktime DESC");
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    userName = cursor.getString(cursor
                            .getColumnIndex("username"));
                }
            }
        } catch (Exception ex) {
            throw new SQLiteException(ex.toString());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return userName;
    }

    /**
     * 获取当前登录的类型
     */
    @Override
    public synchronized int getLastLoginType() {
        // Callers get -1 when the table has no rows, because the value is only replaced when the
        // cursor has a row.
        int loginType = -1;
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            openDatabase();
            db = dbHelper.getReadableDatabase();
            cursor = db.query(UserDatabase.name, summaryColumns, null, null,
                    null, null, "loginmarktime DESC");
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    loginType = cursor.getInt(cursor
                            .getColumnIndex("logintype"));

                }
            }
        } catch (Exception ex) {
            throw new SQLiteException(ex.toString());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return loginType;
    }

    /**
     * 获取当前登录的session
     */
    @Override
    public synchronized LoginSession getLastSession() {
        // Builds a session from the newest row by loginmarktime, or returns null on an empty
        // table. Unlike readSession, it fills logintype and leaves the two 91 session fields
        // unset.
        LoginSession session = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            openDatabase();
            db = dbHelper.getReadableDatabase();
            cursor = db.query(UserDatabase.name, sessionColumns, null, null,
                    null, null, "loginmarktime DESC");
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    session = new LoginSession();
                    session.setBdUserId(cursor.getString(cursor
                            .getColumnIndex("bduserid")));
                    session.setDkUserId(cursor.getString(cursor
                            .getColumnIndex("dkuserid")));
                    session.setUserName(cursor.getString(cursor
                            .getColumnIndex("username")));

                    session.setSessionId(cursor.getString(cursor
                            .getColumnIndex("sessionid")));
                    session.setBduss(cursor.getString(cursor
                            .getColumnIndex("bduss")));
                    session.setBdpToken(cursor.getString(cursor
                            .getColumnIndex("bdptoken")));
                    session.setBaidu91UserId(cursor.getString(cursor
                            .getColumnIndex("baidu91userid")));
                    session.setBaidu91Token(cursor.getString(cursor
                            .getColumnIndex("baidu91token")));
                    session.setLoginType(cursor.getInt(cursor
                            .getColumnIndex("logintype")));
                }
            }
        } catch (Exception ex) {
            throw new SQLiteException(ex.toString());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

        return session;
    }

    /**
     * 表中没有记录时返回true
     */
    @Override
    public synchronized boolean isEmpty() {
        // Counts the rows returned for the whole table; any row makes the result false. A null
        // cursor falls through to true.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            openDatabase();
            db = dbHelper.getReadableDatabase();
            cursor = db.query(UserDatabase.name, sessionColumns, null, null,
                    null, null, "loginmarktime DESC");

            if (cursor != null) {
                int count = cursor.getCount();
                if (0 != count)
                    return false;
            }
        } catch (Exception ex) {
            throw new SQLiteException(ex.toString());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return true;
    }

    /**
     * 本地保存过用户时才自动登录
     */
    @Override
    public boolean isAutoLoginEnabled() {
        // Not synchronized itself, but isEmpty is, so the check still runs under this object's
        // lock.
        return !isEmpty();
    }

    /**
     * Blanks the sessionid of the account with this bduserid and saves the row back; an unknown id
     * changes nothing.
     */
    @Override
    public synchronized void clearSession(String userId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            openDatabase();
            db = dbHelper.getReadableDatabase();
            cursor = db.query(UserDatabase.name, null, "bduserid=?",
                    new String[] { String.valueOf(userId) }, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    UserInfo user = readFullUser(cursor);
                    // An empty string rather than null is needed, because the update path of
                    // writeUser skips null fields, so null would leave the old session id stored.
                    user.setSessionId("");
                    // Called while this method's own database is still open. saveUser re-enters
                    // the lock, opens and closes its own helper and database, and leaves dbHelper
                    // null, which is why this method's finally block only touches its local db and
                    // cursor.
                    saveUser(user);
                }
            }
        } catch (Exception ex) {
            throw new SQLiteException(ex.toString());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }

    }

    /**
     * Uses the context from Platform rather than one passed in, and each call creates a new
     * helper. The first getReadableDatabase or getWritableDatabase on that helper is what runs
     * onCreate or onUpgrade when they are needed.
     */
    private synchronized void openDatabase() {
        dbHelper = new DbHelper(Platform.getInstance().getContext());
    }

    private synchronized void closeDatabase() {
        dbHelper = null;
    }

    /**
     * Maps a sessionColumns row to a LoginSession, including the 91 session id and key; logintype
     * is not copied.
     */
    private LoginSession readSession(Cursor cursor) {
        LoginSession session = new LoginSession();

        session.setBdUserId(cursor.getString(cursor.getColumnIndex("bduserid")));
        session.setDkUserId(cursor.getString(cursor.getColumnIndex("dkuserid")));
        session.setUserName(cursor.getString(cursor
                .getColumnIndex("username")));
        session.setSessionId(cursor.getString(cursor.getColumnIndex("sessionid")));
        session.setBduss(cursor.getString(cursor.getColumnIndex("bduss")));
        session.setBdpToken(cursor
                .getString(cursor.getColumnIndex("bdptoken")));
        session.setBaidu91UserId(cursor.getString(cursor
                .getColumnIndex("baidu91userid")));
        session.setBaidu91Token(cursor.getString(cursor.getColumnIndex("baidu91token")));
        session.setBaidu91SessionId(cursor.getString(cursor.getColumnIndex("sessionid91")));
        session.setBaidu91RamSecKey(cursor.getString(cursor.getColumnIndex("ramseckey91")));
        return session;
    }

    /**
     * Maps a full row to a UserInfo, including the 91 session id and key that readUser does not
     * read. The d1 to d3 columns are not read. Both times come back as Date objects built from the
     * stored milliseconds.
     */
    private UserInfo readFullUser(Cursor cursor) {
        UserInfo user = new UserInfo();
        user.setUserName(cursor.getString(cursor.getColumnIndex("username")));
        user.setSessionId(cursor.getString(cursor.getColumnIndex("sessionid")));
        user.setPhoneNumber(cursor.getString(cursor
                .getColumnIndex("phonenumber")));
        user.setRemainKuBi(cursor.getString(cursor.getColumnIndex("kubi")));
        user.setRegistType(cursor.getInt(cursor.getColumnIndex("registtype")));
        user.setBdUserId(cursor.getString(cursor.getColumnIndex("bduserid")));
        long logouttime = cursor.getLong(cursor.getColumnIndex("logouttime"));
        user.setLogoutTime(new Date(logouttime));

        long loginmarktime = cursor
                .getLong(cursor.getColumnIndex("loginmarktime"));
        user.setLastLoginTime(new Date(loginmarktime));
        user.setUserState(cursor.getInt(cursor.getColumnIndex("userstate")));
        user.setLoginType(cursor.getInt(cursor.getColumnIndex("logintype")));
        user.setDkUserId(cursor.getString(cursor.getColumnIndex("dkuserid")));
        user.setBduss(cursor.getString(cursor.getColumnIndex("bduss")));
        user.setBdpToken(cursor.getString(cursor.getColumnIndex("bdptoken")));
        user.setBaidu91UserId(cursor.getString(cursor
                .getColumnIndex("baidu91userid")));
        user.setBaidu91Token(cursor.getString(cursor.getColumnIndex("baidu91token")));
        user.setBaidu91SessionId(cursor.getString(cursor
                .getColumnIndex("sessionid91")));
        user.setBaidu91RamSecKey(cursor.getString(cursor.getColumnIndex("ramseckey91")));
        return user;
    }

    /**
     * 单条记录写入
     */
    private synchronized boolean writeUser(UserInfo user) {
        // Update-or-insert for one account keyed by bduserid, done in one transaction. Returns
        // true only when setTransactionSuccessful was reached; the commit itself happens in the
        // finally block after the return value is fixed. Any exception is printed, rolls the
        // transaction back and yields false.
        SQLiteDatabase db = null;
        String where = "bduserid=?";
        String[] whereArgs = new String[] { String.valueOf(user.getBdUserId()) };
        try {
            openDatabase();
            db = dbHelper.getWritableDatabase();

            db.beginTransaction();
            // Only the row count is used, so the cursor is closed straight away while still inside
            // the transaction.
            Cursor cursor = db.query(UserDatabase.name, null, where, whereArgs,
                    null, null, null);
            boolean isExist = false;
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    isExist = true;
                }
                cursor.close();
            }

            // An existing row is updated only with fields that carry a value: null strings and
            // dates and zero ints are skipped. Passing a UserInfo with just a new session id
            // therefore changes only sessionid. It also means a field cannot be cleared to null or
            // zero here.
            if (isExist) {
                ContentValues values = new ContentValues();
                if (user.getBdUserId() != null) {
                    values.put("bduserid", user.getBdUserId());
                }
                if (user.getUserName() != null) {
                    values.put("username", user.getUserName());
                }
                if (user.getSessionId() != null) {
                    values.put("sessionid", user.getSessionId());
                }
                if (user.getPhoneNumber() != null) {
                    values.put("phonenumber", user.getPhoneNumber());
                }
                if (user.getRemainKuBi() != null) {
                    values.put("kubi", user.getRemainKuBi());
                }
                if (user.getRegistType() != 0) {
                    values.put("registtype", user.getRegistType());
                }
                if (user.getLogoutTime() != null) {
                    values.put("logouttime",
                            user.getLogoutTime() != null ? user.getLogoutTime()
                                    .getTime() : 0);
                }
                if (user.getUserState() != 0) {
                    values.put("userstate", user.getUserState());
                }
                if (user.getLoginType() != 0) {
                    values.put("logintype", user.getLoginType());
                }
                if (user.getDkUserId() != null) {
                    values.put("dkuserid", user.getDkUserId());
                }
                if (user.getBduss() != null) {
                    values.put("bduss", user.getBduss());
                }
                if (user.getBdpToken() != null) {
                    values.put("bdptoken", user.getBdpToken());
                }
                if (user.getBaidu91UserId() != null) {
                    values.put("baidu91userid", user.getBaidu91UserId());
                }
                if (user.getBaidu91Token() != null) {
                    values.put("baidu91token", user.getBaidu91Token());
                }
                if (user.getLastLoginTime() != null) {
                    values.put("loginmarktime", user.getLastLoginTime()
                            .getTime());
                }
                if (user.getBdUserId() != null) {
                    values.put("bduserid", user.getBdUserId());
                }
                if (user.getBaidu91SessionId() != null) {
                    values.put("sessionid91", user.getBaidu91SessionId());
                }
                if (user.getBaidu91RamSecKey() != null) {
                    values.put("ramseckey91", user.getBaidu91RamSecKey());
                }
                db.update(UserDatabase.name, values, where, whereArgs);
            } else {

                // A new row gets all 17 columns; SQLite assigns _id because it is the INTEGER
                // PRIMARY KEY.
                SQLiteStatement sqliteStatement = db
                        .compileStatement("INSERT INTO "
                                + UserDatabase.name
                                + " (bduserid, username, sessionid, phonenumber, kubi, registtype, logouttime, userstate, logintype, loginmarktime, dkuserid, bduss, bdptoken, baidu91userid, baidu91token,sessionid91,ramseckey91) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

                StatementBinder.bind(sqliteStatement, 1, user.getBdUserId());
                StatementBinder.bind(sqliteStatement, 2, user.getUserName());
                StatementBinder.bind(sqliteStatement, 3, user.getSessionId());
                StatementBinder.bind(sqliteStatement, 4, user.getPhoneNumber());
                StatementBinder.bind(sqliteStatement, 5, user.getRemainKuBi());
                StatementBinder.bind(sqliteStatement, 6, user.getRegistType());
                StatementBinder.bind(sqliteStatement, 7,
                        user.getLogoutTime() != null ? user.getLogoutTime()
                                .getTime() : 0L);
                StatementBinder.bind(sqliteStatement, 8, user.getUserState());
                StatementBinder.bind(sqliteStatement, 9, user.getLoginType());
                StatementBinder.bind(sqliteStatement, 10,
                        user.getLastLoginTime() != null ? user
                                .getLastLoginTime().getTime() : 0L);
                StatementBinder.bind(sqliteStatement, 11, user.getDkUserId());
                StatementBinder.bind(sqliteStatement, 12, user.getBduss());
                StatementBinder.bind(sqliteStatement, 13, user.getBdpToken());
                StatementBinder.bind(sqliteStatement, 14, user.getBaidu91UserId());
                StatementBinder.bind(sqliteStatement, 15, user.getBaidu91Token());
                // Positions 16 and 17 are left unbound when null, and an unbound parameter in
                // SQLite inserts NULL.
                if (user.getBaidu91SessionId() != null) {
                    StatementBinder.bind(sqliteStatement, 16, user.getBaidu91SessionId());
                }
                if (user.getBaidu91RamSecKey() != null) {
                    StatementBinder.bind(sqliteStatement, 17, user.getBaidu91RamSecKey());
                }

                sqliteStatement.executeInsert();
            }

            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            closeDatabase();
        }
        return false;
    }

    /**
     * 单条记录插入
     */
    private synchronized int insertUserByDkId(UserInfo user, SQLiteDatabase db) {
        // Inserts the user as a new row on the caller's database inside its own nested transaction
        // and returns id, which stays 0 on every path. The database is not closed here because
        // SQLiteOpenHelper still owns it during the upgrade.
        int id = 0;
        String where = "dkuserid=?";
        try {
            db.beginTransaction();

            db.query(UserDatabase.name, null, where,
                    new String[] { String.valueOf(user.getDkUserId()) },
                    null, null, null).close();

            SQLiteStatement sqliteStatement = db
                    .compileStatement("INSERT INTO "
                            + name
                            + " (bduserid, username, sessionid, phonenumber, kubi, registtype, logouttime, userstate, logintype, loginmarktime, dkuserid, bduss, bdptoken, baidu91userid, baidu91token,sessionid91,ramseckey91) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            StatementBinder.bind(sqliteStatement, 1, user.getBdUserId());
            StatementBinder.bind(sqliteStatement, 2, user.getUserName());
            StatementBinder.bind(sqliteStatement, 3, user.getSessionId());
            StatementBinder.bind(sqliteStatement, 4, user.getPhoneNumber());
            StatementBinder.bind(sqliteStatement, 5, user.getRemainKuBi());
            StatementBinder.bind(sqliteStatement, 6, user.getRegistType());
            StatementBinder.bind(sqliteStatement, 7, user.getLogoutTime() != null ? user
                    .getLogoutTime().getTime() : 0L);
            StatementBinder.bind(sqliteStatement, 8, user.getUserState());
            StatementBinder.bind(sqliteStatement, 9, user.getLoginType());
            StatementBinder.bind(sqliteStatement, 10,
                    user.getLastLoginTime() != null ? user
                            .getLastLoginTime().getTime() : 0L);
            StatementBinder.bind(sqliteStatement, 11, user.getDkUserId());
            StatementBinder.bind(sqliteStatement, 12, user.getBduss());
            StatementBinder.bind(sqliteStatement, 13, user.getBdpToken());
            StatementBinder.bind(sqliteStatement, 14, user.getBaidu91UserId());
            StatementBinder.bind(sqliteStatement, 15, user.getBaidu91Token());
            if (user.getBaidu91SessionId() != null) {
                StatementBinder.bind(sqliteStatement, 16, user.getBaidu91SessionId());
            }
            if (user.getBaidu91RamSecKey() != null) {
                StatementBinder.bind(sqliteStatement, 17, user.getBaidu91RamSecKey());
            }

            sqliteStatement.executeInsert();

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            // A failed insert is printed, and this nested transaction ends without success, which
            // in Android also marks the enclosing upgrade transaction as failed.
            ex.printStackTrace();
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }
        return id;
    }

    /**
     * Returns 0 at once when writeUser succeeds. Otherwise it repeats the same existence check and
     * update-or-insert in a fresh transaction and reports -1 on failure.
     */
    private synchronized int saveUserRecord(UserInfo newUser) {
        if (writeUser(newUser)) {
            return 0;
        }

        SQLiteDatabase db = null;
        String where = "bduserid=?";
        String[] whereArgs = new String[] { String.valueOf(newUser.getBdUserId()) };
        int row = 0;

        try {
            openDatabase();
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            Cursor cursor = db.query(UserDatabase.name, null, where, whereArgs,
                    null, null, null);
            boolean isExist = false;
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    isExist = true;
                }
                cursor.close();
            }
            // Same rule as in writeUser: only non-null and non-zero fields are written. bduserid
            // is left out because it is the key in the where clause.
            if (isExist) {
                ContentValues values = new ContentValues();
                if (newUser.getUserName() != null) {
                    values.put("username", newUser.getUserName());
                }
                if (newUser.getSessionId() != null) {
                    values.put("sessionid", newUser.getSessionId());
                }
                if (newUser.getPhoneNumber() != null) {
                    values.put("phonenumber", newUser.getPhoneNumber());
                }
                if (newUser.getRemainKuBi() != null) {
                    values.put("kubi", newUser.getRemainKuBi());
                }
                if (newUser.getRegistType() != 0) {
                    values.put("registtype", newUser.getRegistType());
                }
                if (newUser.getLogoutTime() != null) {
                    values.put("logouttime",
                            newUser.getLogoutTime() != null ? newUser
                                    .getLogoutTime().getTime() : 0);
                }
                if (newUser.getUserState() != 0) {
                    values.put("userstate", newUser.getUserState());
                }
                if (newUser.getLoginType() != 0) {
                    values.put("logintype", newUser.getLoginType());
                }
                if (newUser.getDkUserId() != null) {
                    values.put("dkuserid", newUser.getDkUserId());
                }
                if (newUser.getBduss() != null) {
                    values.put("bduss", newUser.getBduss());
                }
                if (newUser.getBdpToken() != null) {
                    values.put("bdptoken", newUser.getBdpToken());
                }
                if (newUser.getBaidu91UserId() != null) {
                    values.put("baidu91userid", newUser.getBaidu91UserId());
                }
                if (newUser.getBaidu91Token() != null) {
                    values.put("baidu91token", newUser.getBaidu91Token());
                }
                if (newUser.getLastLoginTime() != null) {
                    values.put("loginmarktime", newUser.getLastLoginTime()
                            .getTime());
                }
                if (newUser.getBaidu91SessionId() != null) {
                    values.put("sessionid91", newUser.getBaidu91SessionId());
                }
                if (newUser.getBaidu91RamSecKey() != null) {
                    values.put("ramseckey91", newUser.getBaidu91RamSecKey());
                }
                {
                    int rows = db.update(UserDatabase.name, values, where, whereArgs);
                    // Anything other than exactly one updated row is reported as -1. For example,
                    // two rows sharing the bduserid give rows = 2, so the method returns -1 even
                    // though both rows were updated and committed.
                    if (rows != 1)
                        row = -1;
                }
            } else {

                SQLiteStatement sqliteStatement = db
                        .compileStatement("INSERT INTO "
                                + UserDatabase.name
                                + " (bduserid, username, sessionid, phonenumber, kubi, registtype, logouttime, userstate, logintype, loginmarktime, dkuserid, bduss, bdptoken, baidu91userid, baidu91token,sessionid91,ramseckey91) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                StatementBinder.bind(sqliteStatement, 1, newUser.getBdUserId());
                StatementBinder.bind(sqliteStatement, 2, newUser.getUserName());
                StatementBinder.bind(sqliteStatement, 3, newUser.getSessionId());
                StatementBinder.bind(sqliteStatement, 4, newUser.getPhoneNumber());
                StatementBinder.bind(sqliteStatement, 5, newUser.getRemainKuBi());
                StatementBinder.bind(sqliteStatement, 6, newUser.getRegistType());
                StatementBinder.bind(sqliteStatement, 7,
                        newUser.getLogoutTime() != null ? newUser
                                .getLogoutTime().getTime() : 0L);
                StatementBinder.bind(sqliteStatement, 8, newUser.getUserState());
                StatementBinder.bind(sqliteStatement, 9, newUser.getLoginType());
                StatementBinder.bind(sqliteStatement, 10, newUser.getLastLoginTime() != null ? newUser
                        .getLastLoginTime().getTime() : 0L);
                StatementBinder.bind(sqliteStatement, 11, newUser.getDkUserId());
                StatementBinder.bind(sqliteStatement, 12, newUser.getBduss());
                StatementBinder.bind(sqliteStatement, 13, newUser.getBdpToken());
                StatementBinder.bind(sqliteStatement, 14, newUser.getBaidu91UserId());
                StatementBinder.bind(sqliteStatement, 15, newUser.getBaidu91Token());
                // Unlike the insert in writeUser, positions 16 and 17 are bound even when null,
                // and StatementBinder decides how a null is stored.
                StatementBinder.bind(sqliteStatement, 16, newUser.getBaidu91SessionId());
                StatementBinder.bind(sqliteStatement, 17, newUser.getBaidu91RamSecKey());

                long rowId = sqliteStatement.executeInsert();

                // executeInsert returns -1 when no row was inserted, and the transaction is still
                // marked successful after that.
                if (rowId == -1) {
                    row = -1;
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception sets -1, and because setTransactionSuccessful is skipped, the finally
            // block rolls the changes back.
            row = -1;
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
            closeDatabase();
        }
        return row;
    }

    /**
     * Collects every row with the given logintype, newest login first, into LoginSession objects;
     * an empty list means nothing matched. usertype is an int, so concatenating it into the where
     * text keeps the filter a plain number comparison.
     */
    private synchronized List<LoginSession> readSessions(int usertype) {

        List<LoginSession> sessions = new ArrayList<LoginSession>();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {

            openDatabase();
            db = dbHelper.getReadableDatabase();
            String where = "logintype=" + usertype;
            cursor = db.query(name, sessionColumns, where, null, null, null,
                    "loginmarktime DESC");

            if (cursor != null) {
                if (cursor.getCount() != 0) {
                    cursor.moveToFirst();
                    // Walks from the first row until isAfterLast; the moveToNext at the end of
                    // each pass is what ends the loop.
                    while (cursor.isAfterLast() == false) {
                        LoginSession session = new LoginSession();

                        session.setBdUserId(cursor
                                .getString(cursor.getColumnIndex("bduserid")));
                        session.setDkUserId(cursor.getString(cursor
                                .getColumnIndex("dkuserid")));
                        session.setUserName(cursor.getString(cursor
                                .getColumnIndex("username")));

                        session.setSessionId(cursor.getString(cursor
                                .getColumnIndex("sessionid")));
                        session.setBduss(cursor.getString(cursor
                                .getColumnIndex("bduss")));
                        session.setBdpToken(cursor.getString(cursor
                                .getColumnIndex("bdptoken")));
                        session.setBaidu91UserId(cursor.getString(cursor
                                .getColumnIndex("baidu91userid")));
                        session.setBaidu91Token(cursor.getString(cursor
                                .getColumnIndex("baidu91token")));
                        session.setLoginType(cursor.getInt(cursor
                                .getColumnIndex("logintype")));
                        session.setBaidu91SessionId(cursor.getString(cursor
                                .getColumnIndex("sessionid91")));
                        session.setBaidu91RamSecKey(cursor.getString(cursor
                                .getColumnIndex("ramseckey91")));
                        sessions.add(session);
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception ex) {
            throw new SQLiteException(ex.toString());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase();
        }
        return sessions;
    }

    /**
     * An inner class, so onUpgrade can call recreateTable on the enclosing UserDatabase. Version 4
     * is passed to SQLiteOpenHelper, which compares it with the version stored in the file to
     * choose between onCreate and onUpgrade.
     */
    public class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            super(context, UserDatabase.dbName, null, 4);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // This column list must match the one in recreateTable, since new installs get this
            // table and upgraded ones get that one.
            db.execSQL("create table "
                    + name
                    + "(_id INTEGER PRIMARY KEY,bduserid TEXT,username TEXT,sessionid TEXT,phonenumber TEXT,kubi TEXT,registtype INTEGER,logouttime DOUBLE,userstate INTEGER,logintype INTEGER,loginmarktime DOUBLE,dkuserid TEXT,bduss TEXT,bdptoken TEXT,baidu91userid TEXT,baidu91token TEXT,sessionid91 TEXT,ramseckey91 TEXT,d1 TEXT,d2 TEXT,d3 TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // SQLiteOpenHelper calls onUpgrade only when the stored version is lower, and any
            // upgrade, from whatever older version, rebuilds the whole table.
            if (newVersion > oldVersion) {
                recreateTable(db, newVersion);
            }
        }
    }

}
