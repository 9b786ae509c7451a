/* Stand-in for the ad SDK core (com.polestar.core), which no registry serves: the Room database of cached statistics events
   (written by hand: this build runs no Room annotation processor). */
package com.polestar.core.statistics.cache.repository;

import androidx.room.RoomDatabase;

public abstract class StatDatabase extends RoomDatabase {

    static final String TABLE = "stat";
}
