package app.score;

/**
 * Receives score submissions and player profile changes.
 */
public interface ScoreSink {
    void submitScore(long n);

    void setPlayer(String s, int n);
}
