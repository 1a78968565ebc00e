package game.battle;

/**
 * Graphics state set once before the stage and its batch are built.
 */
public class GLSetup {

    /**
     * The stage draws only through CustomBatch, which needs no state of its own, so there is
     * nothing to set up.
     */
    public static void init() {
    }
}
