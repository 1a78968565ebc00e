/*
 * Receives score submissions and player profile changes; ScoreClient implements it.
 */
package app.score;

public interface ScoreSink {
    void submitScore(long score);

    void setPlayer(String name, int avatarId);
}
