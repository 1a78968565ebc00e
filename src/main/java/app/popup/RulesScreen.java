/*
 * Popup that shows the card game's rules as a column of styled text rows. The constructor places a
 * title at the top, then scrollPane wrapping contentTable below it, then a close button that plays
 * a sound and hides the popup. It then fills contentTable through addHeading, addBodyLine and
 * addNote. These three differ only in color, scale and bottom padding, and all of them build their
 * rows in addLine.
 */
package app.popup;

import app.game.Assets;
import app.game.GameRoot;
import app.game.LeftClickListener;
import app.game.UiFactory;

import app.ui.SoundManager;

import com.badlogic.gdx.graphics.Color;
import v.b.a.y.a.b;
import v.b.a.y.a.f_2;
import v.b.a.y.a.k.h_2;
import v.b.a.y.a.k.k_2;
import v.b.a.y.a.k.p_2;

public class RulesScreen extends BasePopup {
    public static RulesScreen instance;

    /**
     * Gets one label per addLine call, in call order.
     */
    public p_2 contentTable;
    public k_2 scrollPane;
    public b titleLabel;
    public b closeButton;

    public RulesScreen() {
        instance = this;

        dimmer.f0(0, 0, 0, 0.94f);

        titleLabel = UiFactory.createCustomLabel(
            Assets.getFont("font"),
            "LUẬT CHƠI TIẾN LÊN MIỀN NAM",
            Color.CYAN,
            1.8f,
            GameRoot.screenWidth / 2,
            GameRoot.screenHeight,
            2,
            panel
        );

        contentTable = new p_2();
        // Rows added to contentTable after the wrapping still appear inside scrollPane, since it
        // holds the same table.
        scrollPane = new k_2(contentTable);
        // The height comes from titleLabel.N(4), so the title has to be created before this line.
        scrollPane.e0(0, 0, GameRoot.screenWidth, titleLabel.N(4));
        panel.B0(scrollPane);

        closeButton = UiFactory.createButtonFromRegion(
            Assets.getTextureRegion("btn_x"),
            GameRoot.screenWidth - 10,
            GameRoot.screenHeight - 10,
            18,
            panel
        );

        closeButton.m(new LeftClickListener() {
            @Override
            public void l(f_2 event, float x, float y) {
                SoundManager.playSound("pop");
                hide();
            }
        });

        // Rows appear in the order of these calls, so reordering the calls reorders the text.
        addHeading("* Quá trình chơi:");
        addBodyLine("+ Khi bắt đầu chơi, mỗi người chơi được chia 13 lá bài.");
        addBodyLine("+ Lượt chơi đánh bài ngược chiều kim đồng hồ.");
        addBodyLine("+ Người thắng sẽ được bắt đầu trước.");

        addHeading("* Khi đến lượt chơi, mỗi người có 4 lựa chọn sau:");
        addBodyLine("+ Đánh bất kỳ là bài hoặc bộ bài nếu người chơi là người đánh đầu tiên hoặc tất cả điều bỏ lượt.");
        addBodyLine("+ Đánh những lá bài hợp lệ có thể chặn được bộ bài vừa đánh trên bàn chơi.");
        addBodyLine("+ Bỏ lượt nếu người chơi không có bất kỳ là bài nào để chặn hoặc không muốn chặn");
        addBodyLine("+ Hết thời gian, hệ thống sẽ đánh lá bài mà người chơi đang chọn hoặc bỏ lượt nếu người chơi không chọn lá bài nào.");
        // A note uses yellow at scale 1.2, between body lines at 1.0 and headings at 1.4.
        addNote("- Chú ý: nếu người chơi bỏ lượt thì người chơi sẽ không được tham gia đánh khi chưa kết thúc vòng.");

        addHeading("* Kết thúc ván:");
        addBodyLine("+ Ván bài kết thúc khi 3/4 người chơi đã đánh hết bài trên tay.");
        addBodyLine("+ Người chơi về nhất sẽ được 3 lần tiền cược, về nhì sẽ được bằng số tiền cược, về ba bị trừ bằng số tiền cược, về bét bị trừ gấp 3 lần tiền cược.");
        addBodyLine("+ Trường hợp cháy bài sẽ bị trừ 6 lần tiền cược công thêm thối hàng nếu có, số tiền sẽ được cộng vào cho người chơi về nhất.");

        addHeading("* Quy định chặt hàng trong luật chơi Tiến lên miền Nam:");
        addBodyLine("+ 3 đôi thông chặt được: 1 cây 2 hoặc 3 đôi thông nhỏ hơn 3 (đôi thông đè).");
        addBodyLine("+ 4 đôi thông chặt được: 1 cây hoặc đôi bất kì, 3 hoặc 4 đôi thông nhỏ hơn");
        addBodyLine("+ 4 đôi thông chặt không cần vòng.");
        addBodyLine("+ Ăn trắng: Là trường hợp người chơi thắng luôn ngay sau khi chia bài nếu có 1 dây từ 3 đến A, 5 đôi thông, tứ quý 2, 6 đôi, hoặc 4 sám cô.");
        addBodyLine("+ Tứ quý chặt được: 1 cây hoặc đôi bất kì, 3 hoặc 4 đôi thông");
        addBodyLine("+ Số tiền chặt hàng sẽ được tính trước tiếp khi kết thúc vòng.");
    }

    @Override
    public void show() {
        scrollPane.r1(0);
        super.show();
    }

    public final void addBodyLine(String text) {
        // Body lines get the smallest bottom padding, 1.0, while headings and notes get 2.0.
        addLine(text, Color.WHITE, 1.0f, 1.0f);
    }

    public final void addHeading(String text) {
        addLine(text, Color.GREEN, 1.4f, 2.0f);
    }

    public final void addNote(String text) {
        addLine(text, Color.YELLOW, 1.2f, 2.0f);
    }

    public final void addLine(String text, Color color, float scale, float padBottom) {
        // The same screenWidth * 0.8f is passed here and for the cell below, so label and cell
        // stay equally wide; change both together.
        h_2 label = UiFactory.createLabel(text, color, scale, 0, 0, 12, GameRoot.screenWidth * 0.8f, 200, panel);
        label.G0(8);
        contentTable.s1();
        // padBottom is the only spacing that differs between styles.
        contentTable.a1(label).n(GameRoot.screenWidth * 0.8f).l(padBottom);
    }
}
