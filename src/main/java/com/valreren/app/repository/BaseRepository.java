/*
 * Wraps a string-keyed DAO with lookups scoped to one event: each query keeps rows whose
 * appEventId matches and whose chosen column holds one of the given values.
 */
package com.valreren.app.repository;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.*;

public class BaseRepository<T> {

   public final RuntimeExceptionDao<T, String> dao;

   public BaseRepository(RuntimeExceptionDao<T, String> dao) {
      this.dao = dao;
   }

   public T findOneById(String id) {
      return dao.queryForId(id);
   }

   public ArrayList<T> findByAgendaItemId(String appEventId, String agendaItemId) {
      return find(appEventId, "agendaItemId", Collections.singletonList(agendaItemId));
   }

   public ArrayList<T> findByIds(String appEventId, List<String> ids, String orderBy) {
      // Matches rows whose id is in the list, within the event.
      return find(appEventId, "id", ids);
   }

   ArrayList<T> find(String appEventId, String column, List<String> values) {
      try {
         // For example, findByAgendaItemId("e1", "a1") keeps rows with appEventId 'e1' and
         // agendaItemId in ('a1'); a SQLException is rethrown unchecked.
         return new ArrayList<>(dao.queryBuilder().where().eq("appEventId", appEventId).and().in(column, values).query());
      } catch (SQLException e) {
         throw new RuntimeException(e);
      }
   }
}
