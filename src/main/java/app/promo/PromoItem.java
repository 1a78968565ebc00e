package app.promo;

import v.b.a.z.s_2;

public class PromoItem {
   public String name;
   public String packageUrl;
   public String iconUrl;

   /**
    * Reads the name_vi, packageUrl and icon128 fields of one entry.
    */
   public PromoItem(s_2 json) {
      this.name = json.N("name_vi");
      this.packageUrl = json.N("packageUrl");
      this.iconUrl = json.N("icon128");
   }
}
