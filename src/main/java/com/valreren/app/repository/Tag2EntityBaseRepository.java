/*
 * Tag lookups by event and agenda item; getTags simply delegates to the shared findByAgendaItemId.
 */
package com.valreren.app.repository;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.valreren.app.model.Tag;

import java.util.ArrayList;

public class Tag2EntityBaseRepository extends BaseRepository<Tag> {

   public Tag2EntityBaseRepository(RuntimeExceptionDao<Tag, String> dao) {
      super(dao);
   }

   public ArrayList<Tag> getTags(String appEventId, String agendaItemId) {
      return findByAgendaItemId(appEventId, agendaItemId);
   }
}
