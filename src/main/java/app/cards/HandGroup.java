/*
 * Pairs a level number with a list of hands; the copy constructor takes both from another group.
 */
package app.cards;

public class HandGroup {
   public int level;
   public v.b.a.z.a<Hand> groups;

   public HandGroup(int level) {
      this.level = level;
      this.groups = new v.b.a.z.a<>();
   }

   public HandGroup(HandGroup other) {
      this.level = other.level;
      this.groups = new v.b.a.z.a<>(other.groups);
   }
}
