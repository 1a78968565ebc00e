/*
 * Holds a player's name, id, title, level and score as public fields set by the constructor.
 */
package app.profile;

public class Profile {
    public String name;
    public int id;
    public String title;
    public int level;
    public int score;

    public Profile(String name, int id, String title, int level, int score) {
        this.name = name;
        this.id = id;
        this.title = title;
        this.level = level;
        this.score = score;
    }
}
