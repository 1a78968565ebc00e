/*
 * Fetches a list of promoted games and shows it in MoreGamesPopup. loadItems starts a background
 * thread that requests baseUrl, takes the crossData array, and turns each element into a PromoItem
 * through parseItems. It then posts the list to the popup. Any failure in the request or parsing
 * is printed, and nothing is shown.
 */
package app.promo;

import app.game.GameGlobals;
import app.game.HttpClient;
import app.popup.MoreGamesPopup;

import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.utils.JsonValue;


public class PromoLoader {
   public static String baseUrl = "http://api.games.example/z/com.lieng";

   public static List<PromoItem> parseItems(JsonValue json) {
      List<PromoItem> items = new ArrayList<>();

      for(int i = 0; i < json.size; ++i) {
         items.add(new PromoItem(json.get(i)));
      }

      return items;
   }

   public static void loadItems() {
      (new Thread(new Runnable() {
         public void run() {
            try {
               final List items = PromoLoader.parseItems(HttpClient.get(PromoLoader.baseUrl).get("crossData"));
               // hand the list to the popup on the render thread
               GameGlobals.postRunnable(new Runnable() {
                  public void run() {
                     MoreGamesPopup.instance.showGames(items);
                  }
               });
            } catch (Exception e) {
               e.printStackTrace();
            }

         }
      })).start();
   }
}
