/*
 * Owns the single SQLite open helper for the app's ORMLite entities. getInstance creates it lazily
 * under a lock, and the table list drives both creation and upgrade.
 */
package com.prilalio.cartools.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.prilalio.cartools.CartoolsApplication;
import com.prilalio.cartools.net.bean.HomeNavInfoBean;
import com.prilalio.cartools.net.bean.PhotoInfo;
import com.prilalio.cartools.net.bean.VideoFileInfo;
import com.prilalio.libbase.bean.ImgVideoBean;
import com.prilalio.libbase.bean.PositionInfo;
import com.prilalio.libbase.bean.UserInfo;
import com.prilalio.libnet.model.SquareInfo;

import java.sql.SQLException;

/**
 * 数据库: the app's ORMLite tables in one database file. The instance is opened on the
 * application context at first use.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "cartools.db";
    /**
     * Raising this makes the next open run onUpgrade. A class added to TABLES reaches existing
     * installs only that way, since onCreate runs only for a new database file.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Every table of the app, created on first open and dropped and recreated on upgrade.
     */
    private static final Class<?>[] TABLES = {
            UserInfo.class,
            ImgVideoBean.class,
            SquareInfo.class,
            SquareInfo.Comment.class,
            PositionInfo.class,
            HomeNavInfoBean.class,
            PhotoInfo.class,
            VideoFileInfo.class
    };

    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            // The application context is held, so the static instance keeps no activity alive.
            instance = new DatabaseHelper(CartoolsApplication.getAppContext().getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // onCreate cannot throw SQLException, so it is rethrown unchecked and the database
            // open fails.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : TABLES) {
                // The true flag ignores errors such as a missing table. Every table and its rows
                // are dropped, so an upgrade discards all stored data before onCreate rebuilds the
                // tables.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }
}
