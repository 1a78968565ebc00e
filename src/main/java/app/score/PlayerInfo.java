/*
 * Profile data that ScoreClient fills in: avatar id, display name and icon.
 */
package app.score;

public class PlayerInfo {
   public int avatarId;
   public String name = "";
   public v.b.a.y.a.l.f_2 icon;
   public String token = "";
}
