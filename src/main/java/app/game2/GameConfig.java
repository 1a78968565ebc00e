/*
 * Holds timing and difficulty values as static fields with built-in defaults, overridden from the
 * platform callbacks.
 */
package app.game2;

import ads.manager.GameController;

/**
 * Tuning values. loadConfig replaces each default with the platform's value of the same name.
 */
public class GameConfig {
    // seconds a player has for one turn
    public static int turnDuration = 15;
    // longest time in seconds a bot waits before it plays
    public static int thinkTime = 2;
    // rounds in a row finished third or worse before the deal is checked for the player's sake
    public static int consecutiveLoseNum = 3;
    // seconds between two free spins
    public static int spinTime = 3600;

    /**
     * Each lookup passes the field's current value as its second argument; code that reads the
     * fields before this call sees the defaults.
     */
    public static void loadConfig() {
        turnDuration = GameController.callbacks.getInt("turnDuration", turnDuration);
        thinkTime = GameController.callbacks.getInt("thinkTime", thinkTime);
        consecutiveLoseNum = GameController.callbacks.getInt("consecutiveLoseNum", consecutiveLoseNum);
        spinTime = GameController.callbacks.getInt("spinTime", spinTime);
    }
}
