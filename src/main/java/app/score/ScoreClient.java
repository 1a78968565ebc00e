/*
 * Sends scores and the player's profile to a leaderboard server over HTTP. submitScore and
 * setPlayer each check isEnabled, then run the request on a new thread. Each request registers
 * first if needed, loading a stored id and token or creating random ones. Request failures are
 * printed and not retried.
 */
package app.score;

import app.game.Assets;
import app.game.GameGlobals;
import app.game.HttpClient;
import v.b.a.y.a.l.l_2;

public class ScoreClient implements ScoreSink {
   public static ScoreSink instance;
   public static String token;
   public static String playerId;
   public static PlayerInfo player = new PlayerInfo();
   /**
    * defaultPeriod 2 selects the third entry.
    */
   public static String[] periods = new String[]{"week", "month", "topdaigia"};
   public static int defaultPeriod = 2;
   public static boolean registered = false;

   public ScoreClient() {
      instance = this;
   }

   /**
    * The token goes into the request, but the logged line leaves it out.
    */
   private void postScore(long score) {
      if (!registered) {
         this.register();
      }

      try {
         String url = "http://lb.games.example:7776/score?id=" + playerId + "&token=" + token + "&score=" + score;
         HttpClient.get(url);
         GameGlobals.log("http://lb.games.example:7776/score?id=" + playerId + "&score=" + score);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void postProfile() {
      if (!registered) {
         this.register();
      }

      try {
         String url = "http://lb.games.example:7776/me?id=" + playerId + "&token=" + token + "&avatar=" + player.avatarId + "&name=" + StringUtil.urlEncode(player.name);
         HttpClient.get(url);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void submitScore(final long score) {
      if (isEnabled()) {
         (new Thread(new Runnable() {
            public void run() {
               ScoreClient.this.postScore(score);
            }
         })).start();
      }

   }

   @Override
   public void setPlayer(String name, int avatarId) {
      if (isEnabled()) {
         player.avatarId = avatarId;
         player.name = name;
         // The icon is built on the caller's thread before the request thread starts.
         player.icon = new l_2(Assets.getTextureRegion("ava" + avatarId));
         (new Thread(new Runnable() {
            public void run() {
               ScoreClient.this.postProfile();
            }
         })).start();
      }

   }

   public final void register() {
      if (isEnabled()) {
         try {
            // If saving throws before the flag is set, registered stays false and the next post
            // tries again.
            if (registered) {
               return;
            }

            // reuse the stored id and token, or create new random ones
            playerId = GameGlobals.getString("id", StringUtil.hash(StringUtil.randomString(32)));
            token = GameGlobals.getString("token", StringUtil.hash(StringUtil.randomString(32)));
            GameGlobals.putString("id", playerId);
            GameGlobals.putString("token", token);
            registered = true;
         } catch (Exception e) {
         }

      }
   }

   /**
    * submitScore, setPlayer and register each check this before doing anything.
    */
   public static boolean isEnabled() {
       return false;
   }
}
