/*
 * Holds a money amount and shows it on a label through NumberFormatter.formatCompact. setAmount
 * stores any value as given, while addAmount keeps the running total from going below zero.
 */
package app.table;

import app.game.UiFactory;
import app.game2.NumberFormatter;
import com.badlogic.gdx.graphics.Color;
import v.b.a.y.a.Group;
import v.b.a.y.a.k.Label;

public class ScoreCounter {
  public Label label;
  public long amount;

  public ScoreCounter(float x, float y, int logo, Group parent) {
    label = UiFactory.createDefaultLabel("100K", Color.BLACK, 0.8f, x, y, logo, parent);
  }

  public void setAmount(long base) {
    amount = base;
    label.L0(""+NumberFormatter.formatCompact(base));
  }

  public void addAmount(long base) {
    amount += base;
    if (amount < 0) amount = 0;
    label.L0(""+ NumberFormatter.formatCompact(amount));
  }
}
