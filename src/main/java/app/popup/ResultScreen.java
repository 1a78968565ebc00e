package app.popup;

import ads.manager.GameController;
import app.game.Assets;
import app.game.GameGlobals;
import app.game.GameRoot;
import app.game.ParticleEffectActor;
import app.game.UiFactory;
import app.game2.CardCombos;
import app.table.BaseTable;
import app.table.RankTable;
import app.ui.ActionHelper;
import app.ui.SoundManager;
import battle.GameManager;
import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import v.b.a.y.a.Action;
import v.b.a.y.a.Actor;
import v.b.a.y.a.Group;
import v.b.a.y.a.InputEvent;
import v.b.a.y.a.j.Actions;
import v.b.a.y.a.j.DelayAction;
import v.b.a.y.a.j.MoveToAction;
import v.b.a.y.a.j.ParallelAction;
import v.b.a.y.a.k.Image;
import v.b.a.y.a.k.Label;
import v.b.a.y.a.k.Table;
import v.b.a.y.a.l.ClickListener;

public class ResultScreen extends BasePopup {

    public static ResultScreen instance;
    public Group overlay;
    // Panel hiển thị kết quả ván chơi (ba dòng top / bot / chi)
    public Actor resultPanel;

    public Table rowList;

    public Group buttonGroup;

    public Group explodeGroup;

    public List<Group> rowItems;

    // Nút bắt đầu ván mới (bên trong buttonGroup)
    public Group newRoundButton;

    public int celebrationCount = 0;
    public int ratedFlag = 0;

    public ResultScreen() {
        // Popup kết quả
        instance = this;
        dimmer.x().a = 0.8f;
        // Overlay chính
        overlay = UiFactory.createGroup(0, 0, 12, GameRoot.screenWidth, GameRoot.screenHeight, panel);
        overlay.j0(1);
        overlay.o0(GameRoot.scaleY);
        // Panel nền hiển thị kết quả
        resultPanel = UiFactory.createImageAtSize(Assets.getTextureRegion("panel"), GameRoot.screenWidth / 2, GameRoot.screenHeight / 2, 1, overlay);

        // Danh sách các dòng người chơi (row)
        rowItems = new ArrayList<>();

        rowList = new Table();
        rowList.q0(GameRoot.screenWidth, GameRoot.screenHeight);
        rowList.m0(resultPanel.L(1), resultPanel.N(1), 1);
        overlay.B0(rowList);

        // Nhãn KẾT QUẢ cố định ở đỉnh panel
        explodeGroup = createCenteredGroup(GameRoot.screenWidth / 2, resultPanel.N(2), 4, overlay);
        UiFactory.createImageAtSize(Assets.getTextureRegion("ketqua"), 50, 50, 1, explodeGroup);

        buttonGroup = createCenteredGroup(GameRoot.screenWidth / 2, 0, 4, panel);

        Color white = Color.WHITE;

        newRoundButton = UiFactory.createLabeledButtonAuto("Ván Mới",
            white,
            1.2f,
            Assets.getTextureRegion("btn_green"),
            100,
            -10,
            12,
            buttonGroup);
        newRoundButton.m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                if (m() > 1) return;
                SoundManager.playSound("pop");
                // Đóng popup hiện tại
                ResultScreen.this.hide();
                // Bắt đầu ván mới ở MainScreen (main game screen).
                MainScreen.instance.startNewGame();
                GameController.callbacks.showInterstitial();
            }
        });

        UiFactory.createLabeledButtonAuto("Thoát",
            white,
            1.2f,
            Assets.getTextureRegion("btn_red"),
            0,
            -10,
            20,
            buttonGroup).m(new ClickListener() {
            @Override
            public void l(InputEvent event, float x, float y) {
                SoundManager.playSound("pop");
                GameManager.instance.endGame();
                HomeScreen.instance.show();
                ResultScreen.this.hide();
                GameController.callbacks.showInterstitial();
            }
        });

        celebrationCount = 0;
        ratedFlag = GameGlobals.getInt("isRated", 0);
    }

    // ==========================================================
    // HIDE / UTILITIES
    // ==========================================================

    @Override
    public void hide() {
        // Dừng mọi action đang chạy đối với instance này rồi ẩn popup.
        instance.p();
        super.hide();
    }

    // Tạo sẵn các slot rỗng theo số hàng cần hiển thị (một hàng ~ một người chơi)
    public final void createRowSlots(int rowCount, float rowWidth, float rowHeight) {
        rowList.H0();
        for (int i = 0; i < rowCount; i++) {
            Actor rowSlot = new Actor();
            rowSlot.q0(rowWidth, rowHeight);
            // Each slot gets its own table row, so the slots stack vertically. Layout runs at the
            // end so showResults can read their positions.
            rowList.s1();
            rowList.a1(rowSlot).e();
        }
        rowList.g();
    }

    // Tạo một Group được đặt tâm toạ độ tại center và neo tại anchor
    public final Group createCenteredGroup(float x, float y, int alignAnchor, Group parent) {
        Group g = UiFactory.createGroup(x, y, alignAnchor, 100, 100, parent);
        g.j0(1);
        return g;
    }

    public final void addCardIcons(List<String> cards, float x, float y, int anchor, float regionW, float regionH, Group parent) {
        // Hiệu ứng hiển thị "ngôi sao" / icon lá bài cho hàng người chơi
        Group cardsGroup = new Group();
        cardsGroup.q0(regionW, regionH);
        cardsGroup.m0(x, y, anchor);
        parent.B0(cardsGroup);

        CardCombos.sortByValue(cards);

        // Hiệu ứng hiển thị icon
        for (String card : cards) {
            // All icons start stacked at x 0 with o0 0.4. After 1s each moves to its index × 26,
            // so the fourth card ends at 78.
            Actor icon = UiFactory.createImageAtSize(Assets.getTextureRegion(card), 0, regionH / 2, 1, cardsGroup);
            icon.j0(1);
            icon.o0(0.4f);
        }

        GameGlobals.addDelayedRunnable(instance, 1, () -> {
            for (int iconIndex = 0; iconIndex < cardsGroup.O0().b; iconIndex++) {
                Actor icon = (Actor) cardsGroup.O0().get(iconIndex);
                ActionHelper.addMoveAction(icon, iconIndex * 26f, regionH / 2, 1, 0.4f, Interpolation.fade, null);
            }
        });
    }

    // Thêm 1 dòng người chơi (row) vào màn hình kết quả:
    // Gồm:
    //  - overlay (bar nền)
    //  - avatar + frame
    //  - tên
    //  - huy hiệu rank (nếu có)
    //  - điểm số (+xxx, có hiệu ứng đếm)
    //  - các con bài
    public final void addPlayerRow(int rowIndex, BaseTable player, float rowWidth, float rowHeight) {

        Group playerRow = new Group();
        playerRow.q0(rowWidth, rowHeight);
        // Rows are added to overlay, not to rowList. The slots only supply target centres, and
        // rowItems keeps the same order as the slots.
        overlay.B0(playerRow);
        // Hình nền row
        Actor rowBackground = UiFactory.createCenteredImage(Assets.getTextureRegion("bar_overlay"), playerRow);

        float avatarSize = rowHeight * 0.6f;
        // Frame + avatar ở bên trái row
        Actor avatarSlot = UiFactory.createImage(Assets.getTextureRegion("avatar_frame"), rowWidth * 0.2f, rowBackground.N(1) + 20, 8, avatarSize, avatarSize, playerRow);
        avatarSlot.t0(false);

        Color white = Color.WHITE;
        Image avatarImage = UiFactory.createColorImage(white, avatarSlot.L(1), avatarSlot.N(1), 1, (int) avatarSlot.J() - 10, (int) avatarSlot.z() - 10, playerRow);
        avatarImage.E0(player.avatarDrawable);

        // Tên người chơi dưới avatar
        UiFactory.createDefaultLabel(player.playerName, white, .8f, avatarSlot.L(4), avatarSlot.N(4), 2, playerRow);

        long score = player.score;
        // The sign is kept separately because the count-up works on the absolute value.
        String symbol = score >= 0 ? "+" : "-";
        score = Math.abs(score);

        // Nếu có icon rank của người chơi (BaseTable) thì vẽ thêm huy hiệu
        if (player.rankIcon.R()) {
            Image rankActor = UiFactory.createImage(Assets.getTextureRegion("rank_v1"), avatarSlot.L(8), avatarSlot.N(8), 16, 130, 69, playerRow);
            rankActor.E0(player.rankIcon.D0());
            // Badges pop in one after another: row 0 at 2s, row 2 at 2.8s.
            popIn(rankActor, 2 + rowIndex * 0.4f);
        }

        // Hiện điểm số với màu trắng, kích thước lớn hơn 1 chút

        BitmapFont font = Assets.getFont("font");

        Label hudLabel = UiFactory.createLabel("", Color.YELLOW, 1.2f, rowWidth * 0.68f, rowBackground.N(16), 8, 160, 100, playerRow);
        hudLabel.K0(new Label.a(font, white));

        // The label is fitted to the final text, symbol plus score, before the count starts from
        // 0.
        UiFactory.fitLabelWidth(hudLabel, symbol + score, 1.2f);
        // START COUNT UP
        ActionHelper.addCountUpAction(hudLabel, symbol, 0, score, score / 40 + 1, 0.04f);

        addCardIcons(player.handCards, playerRow.J() / 2, playerRow.z() / 2, 1, 300, rowHeight, playerRow);

        rowItems.add(playerRow);
    }

    // Xoá toàn bộ row người chơi
    public final void clearRows() {
        for (Group row : rowItems) {
            row.a0();
        }
        rowItems.clear();
    }

    // ==========================================================
    // PUBLIC ENTRY: HIỂN THỊ KẾT QUẢ
    // ==========================================================

    // Hiển thị kết quả ván chơi:
    // - Tạo row cho từng người chơi.
    // - Di chuyển từng row vào slot tương ứng trong danh sách.
    public void showResults(List<BaseTable> rows) {

        SoundManager.playSound("clap" + GameGlobals.randomInt(1, 3));
        int rowCount = rows.size();

        float rowWidth = Assets.getTextureRegion("bar_overlay").getRegionWidth();
        float rowHeight = Assets.getTextureRegion("bar_overlay").getRegionHeight();

        // Old rows are cleared first so that rowItems index i lines up with slot i.
        clearRows();
        createRowSlots(rowCount, rowWidth, rowHeight);

        for (int i = 0; i < rowCount; i++) {
            BaseTable row = rows.get(i);
            // Tạo UI cho row
            float width = GameRoot.screenWidth * 0.8f;
            addPlayerRow(i, row, width, rowHeight);
        }

        // Di chuyển từng row vào slot tương ứng.
        for (int i = 0; i < rowCount; i++) {
            Actor slot = (Actor) rowList.O0().get(i);
            // Row i moves onto the centre of slot i over 0.4s.
            ActionHelper.addMoveAction(rowItems.get(i), slot.L(1), slot.N(1), 1, 0.4f, Interpolation.fade, null);
        }
        animateButtonsIn(2);
        animateExplodeIn(1);

        checkRatePrompt(2);

        super.show();
    }

    public final void checkRatePrompt(float duration) {
        // Thắng lớn thì mở vòng quay thưởng; đến lần thứ 2 thì hiện popup Rate (nếu chưa đánh giá).
        if (!GameController.callbacks.isVideoReady()) return;
        BaseTable table = RankTable.instance;
        long score = table.score;
        // Only the ranked table in first or second place with at least 15,000 qualifies. Its score
        // becomes the wheel's base, which showReward deducts and pays back, multiplied if the
        // player spins.
        if (table.rank <= 2 && score >= 15_000) {
            GameGlobals.addDelayedRunnable(table, duration, () -> {
                BigWinScreen.instance.showReward(score);
                // Hiển thị bảng vòng quay xin điểm
            });
            // celebrationCount lives only as long as this screen instance, while ratedFlag is
            // loaded once and saved as isRated. So the rate popup shows at most once, on the
            // second qualifying win.
            int cnt = ++celebrationCount;
            if (ratedFlag != 1 && cnt == 2) {
                RatePopup.instance.show();
                ratedFlag = 1;
                GameGlobals.putInt("isRated", 1);
            }
        }
    }

    // Animate nhóm nút (VÁN MỚI, THOÁT) trượt lên từ dưới
    public final void animateButtonsIn(float delayStart) {
        buttonGroup.w0(-100, 2);
        buttonGroup.t0(false);
        DelayAction delay = Actions.e(delayStart);
        Action visibleAc = new Action() {
            @Override
            public boolean a(float delta) {
                buttonGroup.t0(true);
                return true;
            }
        };

        MoveToAction move = Actions.m(GameRoot.screenWidth / 2, 0, 4, 0.4f, Interpolation.fade);

        // The buttons stay hidden at y -100 until the delay ends, then become visible and move to
        // the bottom centre over 0.4s.
        buttonGroup.k(Actions.x(delay, visibleAc, move));
    }

    public final void popIn(Image image, float delayStart) {
        image.j0(1);
        image.o0(0);
        image.k(Actions.w(Actions.e(delayStart), Actions.v(1, 1, 0.2f, Interpolation.bounceOut)));
    }

    // Animate labelExplode: zoom vào từ scale lớn + scale lại
    public final void animateExplodeIn(float delayStart) {
        explodeGroup.x().a = 0;
        // The label starts at M 0 and o0 4, so the fade-in and the shrink to 1 run together over
        // 0.4s.
        explodeGroup.o0(4);

        DelayAction delay = Actions.e(delayStart);
        ParallelAction zoomIn = Actions.o(
            Actions.v(1, 1, 0.4f, Interpolation.bounceOut),
            Actions.g(0.4f),
            new Action() {
                // This step finishes on its first frame, so the particle starts together with the
                // zoom, not after it.
                @Override
                public boolean a(float delta) {
                    // Particle

                    ParticleEffectActor par = new ParticleEffectActor("explodeStar",
                        explodeGroup.L(1),
                        explodeGroup.N(1),
                        panel);
                    par.start(false);
                    return true;
                }
            });
        explodeGroup.k(Actions.w(delay, zoomIn));
    }

}
