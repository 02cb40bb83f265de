/*
 * Formats an item's start and end as 24-hour times, for example "10:00 - 11:30".
 */
package com.valreren.app.manager;

import com.valreren.app.model.AgendaItem;

import java.text.SimpleDateFormat;

public class AgendaItemManager {

   public String getHoursRange(AgendaItem agendaItem) {
      SimpleDateFormat hour = new SimpleDateFormat("HH:mm");
      return hour.format(agendaItem.dateFrom) + " - " + hour.format(agendaItem.dateTo);
   }
}
