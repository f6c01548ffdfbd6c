/*
 * Declares the Room database at schema version 4, with one entity and one abstract DAO accessor
 * that the generated subclass implements.
 */
package com.torravik.mods.minecraft.texture_pack.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import downloads.ModDownload;
import downloads.ModDownloadingItemDao;

@Database(
   entities = {ModDownload.class},
   exportSchema = true,
   version = 4
)
public abstract class AppDatabase extends RoomDatabase {
   public abstract ModDownloadingItemDao modDownloadingItemDao();
}
