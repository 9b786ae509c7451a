/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the database of cached statistics events, in
   the app's files. */
package com.polestar.core.statistics.cache.repository;

import androidx.room.Room;

import com.polestar.core.base.ContextProvider;

public class StatRepository {

    private static StatDatabase database;
    private static StatDao dao;

    public static synchronized StatDatabase getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(ContextProvider.getContext(), StatDatabase.class, "polestar_stat.db")
                    .build();
        }
        return database;
    }

    public static synchronized StatDao getDao() {
        if (dao == null) {
            dao = new StatDao(getDatabase());
        }
        return dao;
    }
}
