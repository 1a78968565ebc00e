/*
 * Animates a number shown in a label. start sets the range and a step count. Every frame the stage
 * calls j, which runs tick, and tick moves the value one step once stepDuration has passed.
 * refreshText writes prefix, value and suffix, and passes the value through formatter when one is
 * set. onFinished runs once, either when the last step fires or straight away from start when
 * there is nothing to count.
 */
package app.ui;

import v.b.a.y.a.e_2;
import v.b.a.y.a.k.h_2;

/**
 * Label text that steps currentValue from startValue toward endValue, one step per elapsed
 * stepDuration.
 */
public class CountingLabel extends v.b.a.y.a.b{

    public float stepDuration;
    public long endValue;
    /**
     * This stays zero until start sets it, so on a fresh label tick returns at once.
     */
    public int stepsLeft;
    public long startValue;
    public String prefix;
    public float fontScale;
    public ValueFormatter  formatter;
    public h_2 label;
    public String suffix;
    public long currentValue;
    public Runnable onFinished;
    public float elapsed;
    public long step;

    public CountingLabel(final h_2 label, final String prefix, final String suffix, final float fontScale, final e_2 stage, final ValueFormatter formatter){
        this.label = label;
        this.prefix = prefix;
        this.suffix = suffix;
        this.fontScale = fontScale;
        this.formatter = formatter;
        // Adds itself to the stage so that its j override, and with it tick, gets called.
        stage.B0(this);
    }

    public final void advance(){
        currentValue += step;
        // Clamp only in the direction of travel, so the rounded-up step cannot pass endValue.
        if (startValue < endValue && currentValue > endValue) currentValue = endValue;
        if (startValue > endValue && currentValue < endValue) currentValue = endValue;
        refreshText();
    }

    public final void refreshText(){
        String fullText = prefix + currentValue + suffix;
        if (formatter != null){
            fullText = prefix + formatter.format(currentValue) + suffix;
        }
        label.L0(fullText);
    }

    public void resetTo(final long value){
        startValue = currentValue = value;
        refreshText();
    }

    // counts from startValue to endValue in 60 steps per second of duration
    public void start(final long startValue, final long endValue, final float duration, final Runnable onFinished){
        this.onFinished = onFinished;
        // Equal endpoints, or a duration shorter than one step, finish at once, and onFinished runs
        // before start returns.
        if (startValue == endValue || (int) (duration * 60) <= 0){
            resetTo(endValue);
            if (onFinished != null) onFinished.run();
            return;
        }
        this.startValue = startValue;
        this.endValue = endValue;
        // 60 steps per second of duration, so 1.5 s gives 90 steps.
        this.stepsLeft = (int) (duration * 60);
        this.currentValue = startValue;
        // Integer division truncates toward zero. Counting 100 down to 0 over 1 s gives -100/60 =
        // -1, and the next lines make that -2.
        step = (endValue - startValue) / stepsLeft;
        // Rounding away from zero makes the last step reach endValue. For 0 to 100 over 1 s, step
        // is 100/60 = 1, plus 1 = 2, so 100 is hit after 50 steps and held by the clamp after
        // that.
        if (startValue < endValue) step += 1;
        else step -= 1;
        elapsed = 0;
        // A 1.5 s count has 90 steps, so each step waits 1/60 s.
        stepDuration = duration / stepsLeft;
        refreshText();
    }

    public final void tick(final float delta){
        if (stepsLeft <= 0) return;
        elapsed = elapsed + delta;
        // At most one step fires per tick, so a slow frame rate stretches the count. At 30 frames
        // a second each tick's delta is about 1/30 s, and the 60 steps of a 1 s count take about 2
        // s, with onFinished running that late.
        if (elapsed >= stepDuration){
            // Resetting instead of subtracting drops leftover time, so at most one step fires per
            // tick.
            elapsed = 0;
            stepsLeft--;
            advance();
            if (stepsLeft <= 0){
                // This fires only on the tick that brings stepsLeft to zero. Later ticks return at
                // the top.
                if (onFinished != null) onFinished.run();
            }
        }
    }

    @Override
    public void j(float delta){
        tick(delta);
        super.j(delta);
    }

    public static interface ValueFormatter{
        String format(final long value);
    }
}
