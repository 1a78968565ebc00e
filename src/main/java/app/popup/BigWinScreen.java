/*
 * A reward popup that lets the player either claim a won amount unchanged or watch an ad to spin a
 * multiplier wheel. showReward passes the negated base to GameManager.addMoney and may start a
 * countdown to a big-win ad; a successful ad spins the wheel through SpinWheel, the landed slot
 * picks a multiplier, bonus text and particles play, and animateReward counts up to totalReward.
 * The skip button's click always passes totalReward to GameManager.rewardMoney, while rewardGiven
 * and spinLocked gate repeated ad requests between showReward and hide.
 */
package app.popup;

import ads.manager.GameController;
import app.game.Assets;
import app.game.GameGlobals;
import app.game.GameRoot;
import app.game.ParticleEffectActor;
import app.game.UiFactory;
import app.game2.NumberFormatter;
import app.game2.SpinWheel;
import app.ui.ActionHelper;
import app.ui.CountingLabel;
import app.ui.SoundManager;
import battle.GameManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import v.b.a.y.a.Action;
import v.b.a.y.a.Actor;
import v.b.a.y.a.Group;
import v.b.a.y.a.InputEvent;
import v.b.a.y.a.Touchable;
import v.b.a.y.a.j.Actions;
import v.b.a.y.a.j.AlphaAction;
import v.b.a.y.a.j.ParallelAction;
import v.b.a.y.a.j.SequenceAction;
import v.b.a.y.a.k.Image;
import v.b.a.y.a.k.Label;
import v.b.a.y.a.l.ClickListener;

/**
 * Màn hình vòng quay thưởng (Spin Wheel) có bonus nhân 2x/5x/10x.
 * Tự quản lý UI nội bộ, không kế thừa BaseTable.
 */
public class BigWinScreen extends BasePopup {

    /**
     * Each constructor call overwrites it, so it refers to the most recently built screen.
     */
    public static BigWinScreen instance;

    // ==== Cấu hình bonus ====
    public int[] multipliers = {2, 5, 10, 6,2, 5, 15, 6,2, 5, 20, 6};

    // Hệ số nhân hiện tại
    public int multiplier = 2;

    // Tổng phần thưởng (gốc * multiplier)
    public long totalReward;

    /**
     * Set only by showReward; animateReward starts the count from it and multiplies it to get
     * totalReward.
     */
    public long baseReward;

    // ==== UI chính ====
    public Group spinGroup;             // group chứa các phần của vòng quay
    /**
     * bonusGroup and both lights take their positions from this image.
     */
    public Image wheel;                 // hình vòng quay (có hiệu ứng xoay)
    /**
     * Built by setupBonusUi fully transparent; showMultiplierEffect passes it a colour with alpha
     * 0.4 over 0.2 s.
     */
    public Image blocker;               // lớp tối phía sau khi xuất hiện bonus

    // ==== Label kết quả & bonus ====
    public Label titleLabel;            // "THẮNG LỚN!"
    public Label amountLabel;           // số tiền thưởng & label đang đếm số
    public CountingLabel countdown;    // đếm số tiền từ baseReward -> totalReward

    public Group bonusGroup;            // group chứa label bonus (x2, x5, x10...)
    public Label bonusLabel;            // hiển thị x{multiplier}

    // ==== Âm thanh ====
    public Sound spinSound;         // Âm thanh quay vòng quay

    // ==== Nút hành động ====
    public boolean rewardGiven;         // đã nhận thưởng / đã quay bonus hay chưa

    // Nút "BỎ QUA" (có thể dùng để nhận luôn hoặc nhận thưởng nhân N)
    public Group skipButton;

    // Nút "Xem QC" (xem quảng cáo để quay vòng quay)
    public Group watchAdButton;
    public Label watchAdLabel;          // label đếm ngược thời gian cho quảng cáo

    /**
     * Set by requestBigWinAd and cleared only by hide.
     */
    public boolean spinLocked = false;
    public int bigWinChance;            // Tỉ lệ % để hiện big ad

    /**
     * Every widget is built once here and reused; showReward only sets the amounts, texts and
     * flags for each new reward.
     */
    public BigWinScreen() {
        instance = this;

        // ===== Group spin game =====
        spinGroup = UiFactory.createGroup(GameRoot.screenWidth / 2 - 300, GameRoot.screenHeight / 2, 1, 100, 100, panel);
        spinGroup.o0(GameRoot.scaleY);

        // Nền vòng quay (spin_out)
        Image spinOut = UiFactory.createImageAtSize(Assets.getTextureRegion("spin_out"), spinGroup.J() / 2, spinGroup.z() / 2, 1, spinGroup);

        // Vòng quay chính (có thể xoay)
        wheel = UiFactory.createImageAtSize(Assets.getTextureRegion("spin"), spinOut.L(1), spinOut.N(4) + 300, 1, spinGroup);

        // Phần gắn với trục giữa (spin_in) dùng để click để “xem QC quay”
        Image spinIn = UiFactory.createImageAtSize(Assets.getTextureRegion("spin_in"), wheel.L(1), wheel.N(1) - 90, 4, spinGroup);

        // Làm cho vòng quay xoay quanh tâm wheel
        wheel.j0(1);

        // Click vào trục sẽ gọi onWatchAdClicked()
        spinIn.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                // A hub tap takes the same path as the ad button, including the rewardGiven check.
                onWatchAdClicked();
            }
        });

        // Hai hình glow (spin_light1, spin_light2) nhấp nháy luân phiên
        Image light1 = UiFactory.createImageAtSize(Assets.getTextureRegion("spin_light1"), wheel.L(1), wheel.N(1), 1, spinGroup);

        Image light2 = UiFactory.createImageAtSize(Assets.getTextureRegion("spin_light2"), wheel.L(1), wheel.N(1), 1, spinGroup);

        animateSpinLight(light1, true);
        animateSpinLight(light2, false);

        // ===== Tiêu đề THẮNG LỚN =====
        titleLabel = UiFactory.createDefaultLabel("THẮNG LỚN!", Color.YELLOW, 2.0f, GameRoot.screenWidth * 0.71f, GameRoot.screenHeight * .8f, 1, panel);

        // Dòng "Bạn nhận được"
        UiFactory.createDefaultLabel("BẠN NHẬN ĐƯỢC", Color.WHITE, 1.2f, titleLabel.L(1), GameRoot.screenHeight * .6f, 1, panel);

        // Số tiền (cũng là label để đếm số)
        amountLabel = UiFactory.createDefaultLabel("100.000.000$", Color.YELLOW, 1.2f, titleLabel.L(1), GameRoot.screenHeight * .5f, 1, panel);

        // CountingLabel dùng đếm số từ baseReward -> totalReward
        countdown = new CountingLabel((v.b.a.y.a.k.h_2) amountLabel, "", "$", 1.2f, panel, new CountingLabel.ValueFormatter() {
            @Override
            public String format(long timeMillis) {
                // Each counted value is shown with dot grouping, for example 1000000 as 1.000.000.
                return NumberFormatter.formatGrouped(timeMillis);
            }
        });

        // Âm thanh quay vòng quay
        spinSound = Assets.getSound("spinSound");

        // Text hướng dẫn quay vòng quay
        UiFactory.createLabel("QUAY VÒNG QUAY MAY MẮN ĐỂ NHÂN THÊM TIỀN THẮNG CUỘC!",  Color.WHITE, 1f,titleLabel.L(1), GameRoot.screenHeight * .35f, 1, GameRoot.screenWidth * .34f, 200, panel);

        // ===== Nút BỎ QUA =====
        skipButton = UiFactory.createLabeledButtonAuto("BỎ QUA", Color.WHITE, 1.2f, Assets.getTextureRegion("btn_red"), titleLabel.L(1)-20, 40, 20, panel);
        // showSkipBar never adds a listener, so this one handler serves both the BỎ QUA and the
        // NHẬN THƯỞNG states.
        skipButton.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                // Đóng popup và nhận toàn bộ tiền (totalReward)
                hide();
                // totalReward stays equal to baseReward until animateReward multiplies it, so
                // skipping before a spin returns exactly what showReward deducted.
                GameManager.rewardMoney(totalReward);
            }
        });
        Label label =  (Label) skipButton.N0(1);
        label.W(0,7);

        // ===== Nút Xem QC (quay vòng quay) =====
        watchAdButton = UiFactory.createLabeledButtonAuto("Xem QC", Color.WHITE, 1.2f, Assets.getTextureRegion("btnGreen_Video"), titleLabel.L(1)+20, 40, 12, panel);

        // Same entry as the hub tap; onWatchAdClicked picks which ad to request.
        watchAdButton.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                onWatchAdClicked();
            }
        });

        // Lấy label bên trong nút Xem QC để đổi nội dung & đếm ngược quảng cáo
        watchAdLabel = (Label) watchAdButton.N0(1);
        watchAdLabel.W(25,7);

        // Setup group bonus & label (x2, x5, x10,...)
        setupBonusUi();
    }

    /**
     * Runs when the reward count ends: the skip button is relabelled NHẬN THƯỞNG, and its existing
     * click handler then pays totalReward.
     */
    private void showClaimHint() {
        showSkipBar("NHẬN THƯỞNG", titleLabel.L(1),1);
    }

    /**
     * For example, 5 gives "QC sau 5s".
     */
    public static String formatAdCountdown(int seconds) {
        return "QC sau " + seconds + "s";
    }

    private void applyBigWinMultiplier(int index) {
        // Callback từ SpinWheel.startSpin
        SoundManager.playSound("bubble");
        // The spin sound, looping since the ad succeeded, stops as the wheel lands.
        spinSound.stop();
        // The incoming value is a slot index from 0 to multipliers.length - 1, turned into the
        // multiplier at that slot.
        multiplier = multipliers[index];

        // Hiện text x2/x5/x10 và hiệu ứng
        showMultiplierEffect("x" + multiplier);
    }

    /**
     * An ad that fails leaves rewardGiven false, so onWatchAdClicked still answers later taps.
     */
    private void onBigWinAdResult(Boolean success) {
        // Callback khi xem quảng cáo THẮNG LỚN xong
        if (!success) return;

        // Ghi log quảng cáo đã xem (để phân tích / giới hạn)
        GameController.callbacks.logEvent("VideoInterReward_Bigwin");
        // Loops until applyBigWinMultiplier stops it.
        spinSound.loop();
        // Set before the spin so onWatchAdClicked ignores further taps on the hub or the ad
        // button. showReward clears it for the next reward.
        rewardGiven = true;
        skipButton.t0(false);
        watchAdButton.t0(false);

        // Bắt đầu quay vòng quay bằng helper SpinWheel
        // The callback receives the slot index that SpinWheel lands on.
        SpinWheel.startSpin(wheel, multipliers.length, v -> applyBigWinMultiplier(v));
    }

    /**
     * Does the same work as applyBigWinMultiplier, for a spin started by the normal rewarded ad.
     */
    private void applyRewardMultiplier(int index) {
        SoundManager.playSound("bubble");
        spinSound.stop();
        // Callback từ SpinWheel.startSpin
        multiplier = multipliers[index];

        // Hiện text x2/x5/x10 và hiệu ứng
        showMultiplierEffect("x" + multiplier);
    }

    /**
     * Reached from requestNormalAd's rewarded-video callback; only the logged event name and the
     * landing method differ from onBigWinAdResult.
     */
    private void onRewardAdResult(Boolean success) {

        // Callback khi xem quảng cáo THẮNG LỚN xong
        if (!success) return;

        // Ghi log quảng cáo đã xem (để phân tích / giới hạn)
        GameController.callbacks.logEvent("VideoReward_Bigwin");
        spinSound.loop();
        // As on the big-win path, set before the spin so taps are ignored until the next
        // showReward.
        rewardGiven = true;
        skipButton.t0(false);
        watchAdButton.t0(false);

        // Bắt đầu quay vòng quay bằng helper SpinWheel
        SpinWheel.startSpin(wheel, multipliers.length, v -> applyRewardMultiplier(v));
    }

    /**
     * The rewarded-video callback goes to onRewardAdResult, which spins the wheel only when the ad
     * reports success.
     */
    public final void requestNormalAd() {
        // Gọi quảng cáo quay vòng quay xin tiền
        watchAdLabel.p();
        GameController.callbacks.showRewardedVideo(success -> onRewardAdResult(success));
        watchAdButton.t0(false);
    }

    @Override
    public void hide() {
        // Clearing spinLocked here lets the next showReward request a big-win ad again. A countdown
        // still running is dropped, so it asks for no ad once the popup is closed.
        spinLocked = false;
        watchAdLabel.p();
        super.hide();
    }

    // ========================================================
    // Xử lý đếm số tiền + callback khi xong
    // ========================================================

    public final void animateReward() {
        blocker.x().a = 0;
        long base = baseReward;
        // For example, a base of 200,000 with multiplier 5 gives 1,000,000. The count then runs
        // from base to this value, and showClaimHint shows the claim button when it ends.
        long end = base * multiplier;
        // From here on, a skip button click pays the multiplied amount instead of the base.
        this.totalReward = end;
        countdown.start(base, end, 1f, () -> showClaimHint());
    }

    /**
     * Tạo phần bonus:
     * - blocker: lớp đen bán trong suốt đè lên spinGroup.
     * - bonusGroup + bonusLabel: chứa text bonus “x2/x5/x10”.
     */
    public final void setupBonusUi() {
        // panel's o0 is set to 1 only while the screen centre is converted into spinGroup's
        // coordinates, then set back to 0.
        panel.o0(1);
        Vector2 pos = spinGroup.z0(new Vector2(GameRoot.screenWidth / 2, GameRoot.screenHeight / 2));
        panel.o0(0);

        // The width is divided by scaleY because spinGroup is scaled by scaleY. For example,
        // scaleY 0.5 gives 2560 local units, which is 1280 on screen.
        blocker = UiFactory.createColorImage(new Color(0, 0, 0, 0f), pos.x, pos.y, 1, (int) (1280 / GameRoot.scaleY), GameRoot.screenHeight, spinGroup);
        blocker.s0(Touchable.disabled);

        bonusGroup = UiFactory.createGroup(wheel.L(1), wheel.N(1), 1, 100, 100, spinGroup);

        bonusGroup.j0(1);
        bonusGroup.o0(0f);

        // +100K is only a placeholder; showMultiplierEffect replaces it with the multiplier text
        // before each showing.
        bonusLabel = UiFactory.createDefaultLabel("+100K", Color.YELLOW, 3f, 50, 50, 1, bonusGroup);
    }

    // ========================================================
    // Các hành động người dùng (click nút / sự kiện)
    // ========================================================

    // Được gọi khi: người dùng bấm "Xem QC" hoặc bấm vào trục giữa để quay.
    public final void onWatchAdClicked() {
        // rewardGiven becomes true only when an ad succeeds and false again in showReward, so taps
        // during and after the spin do nothing.
        if (rewardGiven) return;
        // The big-win ad is used only when bigWinChance is positive and the roll falls within
        // it; otherwise the normal ad is used.
        if (bigWinChance > 0 && GameGlobals.randomInt(1, 100) <= bigWinChance) {
            // The roll is taken afresh on each tap, so a tap may still pick the normal ad even
            // when showReward's roll started the countdown.
            requestBigWinAd();
        } else {
            requestNormalAd();
        }
        SoundManager.playSound("pop");
    }

    // Hiện nút (skipButton) với text mới + vị trí mới, được gọi khi:
    // - Mở popup để hiện "BỎ QUA"
    // - Sau khi đếm xong số tiền, chuyển sang "NHẬN THƯỞNG"
    public final void showSkipBar(String label, float x, int align) {
        ((Label) skipButton.O0().get(1)).L0(label);
        skipButton.v0(x, align);
        skipButton.t0(true);
    }

    // ========================================================
    // Hiệu ứng UI nhỏ
    // ========================================================

    // Cho spin_light1 / spin_light2 nhấp nháy luân phiên liên tục.
    public final void animateSpinLight(Actor light, boolean clockwise) {
        // clockwise only chooses the order of the two fades; nothing here rotates the light.
        light.s0(Touchable.disabled);
        // With both steps at 0.2 s, one fade pair takes 0.4 s.
        AlphaAction fadeIn = Actions.g(0.2f);
        AlphaAction fadeOut = Actions.h(0.2f);
        if (clockwise) {
            // Both lights use the same 0.2s fade pair in opposite order, so one brightens while
            // the other dims.
            light.k(Actions.i(Actions.w(fadeIn, fadeOut)));
        } else {
            light.k(Actions.i(Actions.w(fadeOut, fadeIn)));
        }
    }

    /**
     * Public entry: mở vòng quay với số tiền thưởng gốc.
     * Được gọi từ result / flow game khi player trúng thưởng.
     */
    public void showReward(long finalWin) {
        // Clearing this lets onWatchAdClicked respond again for the new reward.
        rewardGiven = false;
        this.baseReward = finalWin;   // số tiền gốc
        this.totalReward = finalWin;  // ban đầu coi như chưa x

        // Hiển thị số tiền gốc
        amountLabel.L0(NumberFormatter.formatGrouped(baseReward)+"$");

        // Trừ tiền gốc khỏi game (được cộng lại khi nhận thưởng)
        GameManager.addMoney(-finalWin);

        // The base win has already been taken out of the money above. Only skipButton's click pays
        // totalReward back, and showClaimHint later reuses this same button as NHẬN THƯỞNG.
        showSkipBar("BỎ QUA", titleLabel.L(1) - 20, 20);
        watchAdButton.t0(true);

        // ===== Tỉ lệ hiện quảng cáo big win (mặc định 70) =====
        bigWinChance = GameController.callbacks.getInt("percent_showBigWin",70);

        // The countdown starts only when the roll falls within bigWinChance, so a larger value
        // makes it more frequent and zero or less never starts it. onWatchAdClicked uses the same
        // test to pick the ad.
        if (bigWinChance > 0 && GameGlobals.randomInt(1, 100) <= bigWinChance) {
            // Đếm ngược rồi tự động gọi quảng cáo big win
            watchAdLabel.k(new Action() {
                // Starting at 6 makes the first frame show 5, since (int) 5.98 is 5; the label
                // then shows 0 during the last second before the ad request.
                float t = 6;

                @Override
                public boolean a(float delta) {
                    // The ad is requested on the first frame after t reaches 0 or below, about six
                    // seconds in.
                    if (t <= 0) {
                        watchAdLabel.L0(formatAdCountdown(0));
                        // If a tap has already requested the big-win ad, spinLocked makes this
                        // call return early.
                        requestBigWinAd();
                        return true;
                    }
                    t -= delta;
                    // The cast truncates, so t = 0.4 shows 0s.
                    watchAdLabel.L0(formatAdCountdown((int) t));
                    return false;
                }
            });
            watchAdLabel.I0(1);
            // Only this first text is fitted; the per-frame countdown texts are not passed through
            // setFittedText.
            setFittedText(watchAdLabel, formatAdCountdown(5), false);
        } else {
            // Without the countdown the button keeps this plain text until it is tapped.
            setFittedText(watchAdLabel, "Xem QC", false);
        }
        // Shown last, once amounts, flags and texts are ready.
        super.show();
    }

    /**
     * showReward calls this only with wrap false, so only the f() versus J() branch runs there.
     */
    public static void setFittedText(Label label, String text, boolean wrap) {
        label.L0(text);
        // Scaling restarts from E0() on every call, so repeated texts don't shrink cumulatively.
        label.I0(label.E0());
        label.M0(wrap);
        // A label whose z() is 0 takes this branch even when wrap is true.
        if (label.z() == 0 || !wrap) {
            // For single-line text, the scale becomes E0() × J() / f(). For example, J() 100 and
            // f() 125 give 0.8 × E0().
            if (label.f() > label.J()) {
                label.I0(label.E0() * label.J() / label.f());
                return;
            }
            // Text whose f() does not exceed J() keeps the first I0 value.
            return;
        }
        // Wrapped text that already fits at full scale skips the search.
        if (label.c() <= label.z()) {
            return;
        }
        // Wrapped text tries 100%, 90% and so on down to 10% of E0() until c() fits within z(). If
        // none fits, it stays at 10%.
        for (int i = 10; i > 0; i--) {
            // The first pass, at i = 10, repeats the full-scale test just above, so 90% is the
            // first new scale tried.
            label.I0(i * 0.1f * label.E0());
            if (label.c() <= label.z()) {
                return;
            }
        }
    }

    // Hiện text "x2/x5/x10" bay lên từ vòng quay, sau đó gọi animateReward().
    public final void showMultiplierEffect(String multi) {
        // Hiện lớp tối phía sau
        ActionHelper.addColorAction(blocker, new Color(0, 0, 0, .4f), 0.2f, Interpolation.fade, null);

        // Reset bonus group
        bonusGroup.f0(1f, 1f, 1f, 1f);
        // bonusGroup starts at o0 0. The parallel action scales it to 1 over 0.4s and moves it up
        // 300 over 1.2s, with the fade starting after 1s.
        bonusGroup.o0(0);

        // Đặt bonusGroup ngay trên vòng quay
        bonusGroup.w0(wheel.N(1), 1);
        // The text is set after the reset above and before the actions start.
        bonusLabel.L0(multi);

        // Sequence: đợi 1s rồi fade out
        SequenceAction addAc = Actions.w(Actions.e(1f), Actions.h(0.2f));

        // Pop scale + bay lên + fade out
        ParallelAction action = Actions.o(
            Actions.v(1f, 1f, 0.4f, Interpolation.fade),
            Actions.j(0, 300, 1.2f),
            addAc
        );
        // By the durations given, the delay-and-fade sequence (1 + 0.2 s) and the 300-unit move
        // (1.2 s) finish together, well after the 0.4 s scale.
        bonusGroup.k(action);

        // Hiệu ứng hạt khi bonus xuất hiện
        ParticleEffectActor par = new ParticleEffectActor("EFF_GBox_Down.p",
            bonusGroup.L(1),
            bonusGroup.N(1),
            spinGroup
        );
        par.start(true);

        // Khi particle xong thì bắt đầu dồn số tiền
        par.onFinished = new Runnable() {
            @Override
            public void run() {
                animateReward();
            }
        };
    }

    // Request quảng cáo bigwin để quay vòng quay.
    public final void requestBigWinAd() {
        // watchAdLabel.p() runs before the spinLocked check, so even a blocked request calls it.
        watchAdLabel.p();
        // Only one big-win ad request gets through until hide() clears spinLocked, whether the
        // countdown or a tap calls this.
        if (spinLocked) return;
        spinLocked = true;
        // The callback goes to onBigWinAdResult, which spins the wheel only on success.
        GameController.callbacks.showInterRewarded(success -> onBigWinAdResult(success));
        watchAdButton.t0(false);
    }

}
