// Stand-in for the event API server (outside code): records ratings, answers with the one created.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.StringReader;
import java.net.*;
import java.util.*;

public class ApiServer {

   // eventId/agendaItemId/attendeeId=value of each rating
   public static final List<String> ratings = new Vector<>();

   // POST /events/{eventId}/ratings with the form fields agendaItemId, attendeeId and value
   public static HttpServer start(int port) throws Exception {
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      server.createContext("/events/", exchange -> {
         Properties form = new Properties();
         form.load(new StringReader(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes()), "UTF-8").replace('&', '\n')));
         String body = "";
         try {
            float value = Float.parseFloat(form.getProperty("value"));
            ratings.add(exchange.getRequestURI().getPath().split("/")[2] + "/" + form.get("agendaItemId") + "/" + form.get("attendeeId") + "=" + value);
            body = "{\"id\":" + ratings.size() + ",\"value\":" + value + "}";
         } catch (RuntimeException e) {
         }
         exchange.sendResponseHeaders(body.isEmpty() ? 400 : 201, body.isEmpty() ? -1 : body.length());
         exchange.getResponseBody().write(body.getBytes());
         exchange.close();
      });
      server.start();
      return server;
   }

   public static void main(String[] args) throws Exception {
      start(8089);
   }
}
