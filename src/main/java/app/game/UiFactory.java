/*
 * Static builders for UI actors: most create an actor, call q0 with a size and m0 with a position
 * and placement, hand it to parent.B0 and return it. Convenience variants fill in defaults and
 * delegate, so label builders end in createStyledLabel or createCustomLabel, text buttons in
 * createLabeledButton and most images in createImage. Fonts and regions are looked up in Assets by
 * name.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import v.b.a.y.a.e_2;
import v.b.a.y.a.f_2;
import v.b.a.y.a.i_2;
import v.b.a.y.a.k.a;
import v.b.a.y.a.k.h_2;
import v.b.a.y.a.k.r;
import v.b.a.y.a.l.d;
import v.b.a.y.a.l.l_2;

public class UiFactory
{
    /**
     * Multiplies every font size passed to I0 in this class; labels already built keep the size it
     * gave them then.
     */
    public static float scale = 1;

    /**
     * Tints to LIGHT_GRAY in the b callback and back to WHITE in the c callback. Setting the tint
     * directly replaces any color set earlier on the actor.
     */
    public static void addPressFeedback(final v.b.a.y.a.b button)
    {
        button.m(new d()
        {
            @Override
            public void b(f_2 event, float x, float y, int pointer, v.b.a.y.a.b fromActor)
            {
                // Any pointer but 0 returns before super.b, so a second finger neither tints the
                // actor nor reaches the base handling.
                if (pointer != 0) return;
                button.g0(Color.LIGHT_GRAY);
                super.b(event, x, y, pointer, fromActor);
            }

            @Override
            public void c(f_2 event, float x, float y, int pointer, v.b.a.y.a.b toActor)
            {
                if (pointer != 0) return;
                button.g0(Color.WHITE);
                super.c(event, x, y, pointer, toActor);
            }
        });
    }

    /**
     * Wraps region in l_2 as the a field of a fresh a.b style, then calls q0, m0 and W0(true) and
     * adds press tinting before handing the button to parent, so the caller gets it already
     * attached.
     */
    public static a createButton(TextureRegion region, float x, float y, int placement,
                                      float width, float height, e_2 parent)
    {
        a.b style = new a.b();
        style.a = new l_2(region);
        a button = new a(style);
        button.q0(width, height);
        button.m0(x, y, placement);
        button.W0(true);
        addPressFeedback(button);
        parent.B0(button);
        return button;
    }

    public static a createButtonFromRegion(TextureRegion region, float x, float y, int placement, e_2 parent)
    {
        // getRegionWidth() and getRegionHeight() are passed as width and height, so the button keeps the
        // region's own size.
        return createButton(region, x, y, placement, region.getRegionWidth(), region.getRegionHeight(), parent);
    }

    /**
     * Gives an empty Group already passed to parent, for the caller to fill.
     */
    public static v.b.a.y.a.Group createGroup(float x, float y, int placement, float width, float height, e_2 parent)
    {
        v.b.a.y.a.Group group = new v.b.a.y.a.Group();
        group.q0(width, height);
        group.m0(x, y, placement);
        parent.B0(group);
        return group;
    }

    public static v.b.a.y.a.k.e_2 createColorImage(Color color, float x, float y, int placement,
                                         int width, int height, e_2 parent)
    {
        // Every call shares the one white texture of Assets. The image gets its color only from the
        // g0 tint and its size from q0.
        v.b.a.y.a.k.e_2 image = new v.b.a.y.a.k.e_2(Assets.instance.colorTexture);
        image.q0(width, height);
        image.g0(color);
        image.m0(x, y, placement);
        parent.B0(image);
        return image;
    }

    /**
     * createImageAtSize, both centered variants and createLabeledButton route through here, so a
     * change affects all of them; createColorImage builds its own image.
     */
    public static v.b.a.y.a.k.e_2 createImage(TextureRegion region, float x, float y, int placement,
                                    float width, float height, e_2 parent)
    {
        v.b.a.y.a.k.e_2 image = new v.b.a.y.a.k.e_2(region);
        image.q0(width, height);
        image.m0(x, y, placement);
        parent.B0(image);
        return image;
    }

    /**
     * Uses the region's pixel size, so a 64 by 32 region gives a 64 by 32 image at x, y.
     */
    public static v.b.a.y.a.k.e_2 createImageAtSize(TextureRegion region, float x, float y, int placement, e_2 parent)
    {
        return createImage(region, x, y, placement, region.getRegionWidth(), region.getRegionHeight(), parent);
    }

    public static v.b.a.y.a.k.e_2 createSizedCenteredImage(TextureRegion region, float width, float height, e_2 parent)
    {
        // Anchors with placement Align.center at half of parent.J() and parent.z(). A 200 by 100
        // parent gives the point (100, 50).
        return createImage(region, parent.J() / 2, parent.z() / 2, Align.center, width, height, parent);
    }

    /**
     * Same anchor as createSizedCenteredImage but at the region's size: a 50 by 40 region in a 200
     * by 100 parent is centered at (100, 50) and is 50 by 40.
     */
    public static v.b.a.y.a.k.e_2 createCenteredImage(TextureRegion region, e_2 parent)
    {
        return createImage(region, parent.J() / 2, parent.z() / 2, Align.center,
                region.getRegionWidth(), region.getRegionHeight(), parent);
    }

    public static h_2 createStyledLabel(BitmapFont font, String text, int alignment, Color fontColor,
                                          float relativeFontSize, float x, float y, int placement,
                                          float width, float height, e_2 parent)
    {
        // The style's color is always WHITE; fontColor reaches the label only through the g0 call
        // below.
        h_2.a style = new h_2.a(font, Color.WHITE);
        h_2 label = new h_2(text, style);
        label.q0(width, height);
        label.m0(x, y, placement);
        label.G0(alignment);
        label.s0(i_2.disabled);
        label.M0(true);
        label.g0(fontColor);
        // Provisional: fitLabelHeight sets the size again from the same product, stepping down
        // until c() is below z(), so the result is at most scale * relativeFontSize.
        label.I0(scale * relativeFontSize);
        fitLabelHeight(label, text, relativeFontSize);
        parent.B0(label);
        return label;
    }

    /**
     * Unlike createStyledLabel, takes no size or alignment: q0 gets f() and c() read after I0,
     * placement doubles as the G0 alignment, and no fitting runs.
     */
    public static h_2 createCustomLabel(BitmapFont font, String text, Color fontColor,
                                          float relativeFontSize, float x, float y, int placement,
                                          e_2 parent)
    {
        h_2.a style = new h_2.a(font, Color.WHITE);
        h_2 label = new h_2(text, style);
        label.I0(relativeFontSize * UiFactory.scale);
        label.q0(label.f(), label.c());
        label.m0(x, y, placement);
        label.G0(placement);
        label.s0(i_2.disabled);
        // A copy of fontColor is passed, so later changes to the caller's Color object don't reach
        // this label.
        label.g0(new Color(fontColor));
        parent.B0(label);
        return label;
    }

    public static h_2 createFontLabel(String text, int alignmentInWrappingBlock, Color fontColor,
                                        float relativeFontSize, float x, float y, int placement,
                                        float labelWidth, float labelHeight, e_2 parent)
    {
        return createStyledLabel(Assets.getFont("font"), text, alignmentInWrappingBlock, fontColor,
                relativeFontSize, x, y, placement, labelWidth, labelHeight, parent);
    }

    public static h_2 createLabel(String text, Color color, float relativeFontSize,
                                    float x, float y, int placement,
                                    float labelWidth, float labelHeight, e_2 parent)
    {
        // The alignment is always Align.center here. Use createFontLabel to choose another.
        return createFontLabel(text, Align.center, color, relativeFontSize, x, y, placement,
                labelWidth, labelHeight, parent);
    }

    /**
     * createCustomLabel with the font named "font", so the label's size comes from f() and c()
     * rather than from arguments.
     */
    public static h_2 createDefaultLabel(String text, Color color, float relativeFontSize,
                                    float x, float y, int placement, e_2 parent)
    {
        return createCustomLabel(Assets.getFont("font"), text, color, relativeFontSize,
                x, y, placement, parent);
    }

    public static v.b.a.y.a.Group createTextButton(String text, Color textColor, float relativeFontSize,
                                              float x, float y, int placement, float width, float height,
                                              e_2 parent)
    {
        return createLabeledButton(text, textColor, relativeFontSize,
                Assets.instance.getTextureRegion("button"),
                x, y, placement, width, height, parent);
    }

    /**
     * The button takes the "button" region's pixel size: a 120 by 40 region gives a 120 by 40
     * group with a 110 by 30 label box. The Group is returned as e_2.
     */
    public static e_2 createSizedTextButton(String text, Color textColor, float relativeFontSize,
                                                   float x, float y, int placement, e_2 parent)
    {
        TextureRegion region = Assets.instance.getTextureRegion("button");
        return createLabeledButton(text, textColor, relativeFontSize,
                Assets.instance.getTextureRegion("button"),
                x, y, placement,
                region.getRegionWidth(),
                region.getRegionHeight(),
                parent);
    }

    /**
     * Builds a Group holding an image of the same size anchored bottom left at (0, 0) and a
     * centered label box 10 smaller each way: 200 by 60 gives a 190 by 50 box centered at (100,
     * 30). Below 10 in either dimension the box size goes negative.
     */
    public static v.b.a.y.a.Group createLabeledButton(String text, Color textColor, float relativeFontSize,
                                                 TextureRegion image,
                                                 float x, float y, int placement, float width, float height,
                                                 e_2 parent)
    {
        v.b.a.y.a.Group buttonWithText
                = new v.b.a.y.a.Group();
        buttonWithText.q0(width, height);
        buttonWithText.m0(x, y, placement);
        v.b.a.y.a.k.e_2 button = createImage(image, 0, 0, Align.bottomLeft, width, height, buttonWithText);
        createLabel(text, textColor, relativeFontSize,
                width / 2, height / 2, Align.center, width - 10, height - 10, buttonWithText);
        // Press feedback calls g0 on the image only, never on the label or the group.
        addPressFeedback(button);
        parent.B0(buttonWithText);
        return buttonWithText;
    }

    public static v.b.a.y.a.Group createLabeledButtonAuto(String text, Color textColor, float relativeFontSize,
                                                     TextureRegion image,
                                                     float x, float y, int align,
                                                     e_2 parent)
    {
        return createLabeledButton(text, textColor, relativeFontSize, image,
                x, y, align,
                image.getRegionWidth(), image.getRegionHeight(),
                parent);
    }

    /**
     * The style pairs the "font" font in BLACK with the "cursor", "tfSelection" and "tfbackground"
     * regions, each wrapped in a new l_2.
     */
    public static r createTextField(String text, float x, float y, int placement,
                                           float width, float height, e_2 parent)
    {
        l_2 cursor = new l_2(Assets.getTextureRegion("cursor"));
        l_2 selection = new l_2(Assets.getTextureRegion("tfSelection"));
        l_2 bg = new l_2(Assets.getTextureRegion("tfbackground"));
        r.h_2 style
                = new r.h_2(Assets.getFont("font"), Color.BLACK, cursor, selection, bg);
        r textArea = new r(text, style);
        textArea.q0(width, height);
        textArea.m0(x, y, placement);
        textArea.c1(Align.center);
        // Taps go to OpenDialogListener, which asks for text through Gdx.input and writes the answer
        // back with f1.
        textArea.m(new OpenDialogListener(textArea));
        parent.B0(textArea);
        return textArea;
    }

    /**
     * White RGBA8888 texture of the given size; the caller owns it and must dispose it.
     * AsyncImageView uses one as its placeholder.
     */
    public static Texture createTexture(int width, int height)
    {
        return createFilledTexture(Color.WHITE, width, height);
    }

    /**
     * Only the returned object outlives this call. The pixmap is disposed once the texture has been
     * built from it.
     */
    public static Texture createFilledTexture(Color color, int width, int height)
    {
        Pixmap bitmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        bitmap.setColor(color);
        bitmap.fillRectangle(0, 0, width, height);
        Texture newTexture = new Texture(bitmap);
        bitmap.dispose();
        return newTexture;
    }

    /**
     * Tries ten font sizes, 10 down to 1 tenths of relativeFontSize * scale, calling L0(text)
     * after each I0 before reading c(), and returns at the first size where c() is below z(). With
     * relativeFontSize 1 and scale 2 it tries 2.0, 1.8 and on to 0.2; if none passes, 0.2 stays.
     */
    public static void fitLabelHeight(v.b.a.y.a.k.Label l, String text, float relativeFontSize)
    {
        for (int size = 10; size > 0; size--)
        {
            l.I0(size * 0.1f * relativeFontSize * UiFactory.scale);
            l.L0(text);
            // Strictly less: c() equal to z() still counts as too big and steps down.
            if (l.c() < l.z()) return;
        }
    }

    /**
     * Uses the same ten-step schedule as fitLabelHeight, but tests l.f() against l.J().
     */
    public static void fitLabelWidth(v.b.a.y.a.k.Label l, String text, float relativeFontSize)
    {
        // M0(false) stays set after this returns, even on a label built by createStyledLabel with
        // M0(true).
        l.M0(false);
        for (int size = 10; size > 0; size--)
        {
            l.I0(size * 0.1f * relativeFontSize * UiFactory.scale);
            l.L0(text);
            // Same strict test and same fallback as fitLabelHeight: with nothing passing, the 0.1
            // step remains.
            if (l.f() < l.J()) return;
        }
    }

    /**
     * Builds a new l_2 around region on every call and passes it to E0.
     */
    public static void setRegion(v.b.a.y.a.k.Image image, TextureRegion region)
    {
        image.E0(new l_2(region));
    }

}
