/*
 * Builds one promoted game entry from a JSON object's name_vi, packageUrl and icon128 fields.
 */
package app.promo;

import com.badlogic.gdx.utils.JsonValue;


public class PromoItem {
   public String name;
   public String packageUrl;
   public String iconUrl;

   public PromoItem(JsonValue json) {
      this.name = json.getString("name_vi");
      this.packageUrl = json.getString("packageUrl");
      this.iconUrl = json.getString("icon128");
   }
}
