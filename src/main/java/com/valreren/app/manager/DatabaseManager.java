/*
 * SQLite helper whose schema is built lazily: onCreate and onUpgrade do nothing, and each
 * repository request first ensures that type's table exists and then wraps a fresh
 * runtime-exception DAO. The named getters are shortcuts to that one path.
 */
package com.valreren.app.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.valreren.app.model.*;
import com.valreren.app.repository.*;

import java.sql.SQLException;

public class DatabaseManager extends OrmLiteSqliteOpenHelper {

   public DatabaseManager(Context context) {
      // At version 1, a version change runs the empty onUpgrade, so existing tables are left as
      // they are.
      super(context, "valreren.db", null, 1);
   }

   @Override
   public void onCreate(SQLiteDatabase database, ConnectionSource source) {
   }

   @Override
   public void onUpgrade(SQLiteDatabase database, ConnectionSource source, int oldVersion, int newVersion) {
   }

   // Each table is made when first used
   public <T> BaseRepository<T> getRepository(Class<T> type) {
      try {
         // Runs on every call, so each lookup repeats the table check; a SQL failure is rethrown
         // unchecked.
         TableUtils.createTableIfNotExists(connectionSource, type);
      } catch (SQLException e) {
         throw new RuntimeException(e);
      }
      return new BaseRepository<>(getRuntimeExceptionDao(type));
   }

   public BaseRepository<AgendaItem> getAgendaRepository() {
      return getRepository(AgendaItem.class);
   }

   public BaseRepository<Speaker> getSpeakerRepository() {
      return getRepository(Speaker.class);
   }

   public BaseRepository<Map> getMapRepository() {
      return getRepository(Map.class);
   }

   public BaseRepository<Document> getDocumentRepository() {
      return getRepository(Document.class);
   }

   public BaseRepository<Survey> getSurveyRepository() {
      return getRepository(Survey.class);
   }

   public Tag2EntityBaseRepository getTag2AgendaItemRepository() {
      // Uses the Tag table's own DAO, so tag lookups match on each tag's agendaItemId column.
      return new Tag2EntityBaseRepository(getRepository(Tag.class).dao);
   }
}
