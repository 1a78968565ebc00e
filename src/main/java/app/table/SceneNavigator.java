/*
 * Keeps a stack of open popups and, after each change, points a shared position at the main button
 * of the popup on top, or at MainScreen's menuButton when the stack is empty. Each position starts
 * at an actor's centre and is shifted sideways by half its J() plus screenMargin. moveCamera then
 * gives it to the stage and to GameController.callbacks.setCursor. pushScreen and removeScreen
 * ignore PreloadScreen and do nothing while touchEnabled is false. Every accepted change calls
 * exitFullscreen.
 */
package app.table;

import app.popup.AvatarSelectScreen;
import app.popup.BasePopup;
import app.popup.BetScreen;
import app.popup.ChoicePopup;
import app.popup.DailyRewardPopup;
import app.popup.HomeScreen;
import app.popup.HourlyRewardScreen;
import app.popup.MainScreen;
import app.popup.MessagePopup;
import app.popup.MissionScreen;
import app.popup.MoreGamesPopup;
import app.popup.PreloadScreen;
import app.popup.RatePopup;
import app.popup.ResultScreen;
import app.popup.RewardPopup;
import app.popup.RulesScreen;
import app.popup.SpinWheelScreen;
import app.popup.BigWinScreen;

import ads.manager.GameController;

import app.game.GameRoot;

import com.badlogic.gdx.math.Vector2;
import v.b.a.y.a.Actor;
import v.b.a.y.a.Group;
import v.b.a.y.a.j.Actions;
import v.b.a.z.Array;

public class SceneNavigator {

    /**
     * When false, pushScreen and removeScreen ignore every request. replaceScreen does not
     * check it.
     */
    public static boolean touchEnabled = true;
    /**
     * The top of the stack is read with peek; pushScreen and replaceScreen add a screen with e
     * only when q(screen, true) is false.
     */
    public static Array<BasePopup> screenStack = new Array<>();
    public static float transitionSpeed = 0.5f;
    public static Vector2 cameraPosition = new Vector2();
    public static float screenMargin = 40;

    public static void runCameraMove(Runnable callback) {
        GameRoot.instance.topStage.k(Actions.f(transitionSpeed, Actions.t(callback)));
    }

    public static void centerOn(Actor target) {
        centerOnWithOffset(target, 0);
    }

    public static void centerOnWithOffset(Actor target, float offsetX) {
        // For a target whose J() is 200 and no offset, x is -100 - 40 = -140, to the left of the
        // target's centre point.
        float x = -target.J() / 2f - screenMargin + offsetX;
        alignCameraTo(target, x, 0);
    }

    public static void alignCameraTo(Actor target, float offsetX, float offsetY) {
        // Starts from (J()/2, z()/2) on the target, passes it through V and adds the offsets to
        // the result.
        Vector2 point = target.V(new Vector2(target.J() / 2f, target.z() / 2f));
        moveCamera(
                point.x + offsetX,
                point.y + offsetY
        );
    }

    public static void exitFullscreen() {
        GameController.callbacks.setFullscreen(Boolean.FALSE);
    }

    public static void pushScreen(BasePopup screen) {
        // The stack change and refreshCurrent run only when the callback built with
        // transitionSpeed on topStage fires, and that callback checks PreloadScreen again.
        if (!touchEnabled) return;
        if (isSpecialScreen(screen)) return;

        exitFullscreen();
        runCameraMove(() -> {
            if (!isSpecialScreen(screen)) {
                if (!screenStack.q(screen, true)) {
                    screenStack.e(screen);
                }
                refreshCurrent();
            }
        });
    }

    public static void removeScreen(BasePopup screen) {
        // Unlike pushScreen, the stack change and refreshCurrent happen at once, with no action on
        // topStage.
        if (!touchEnabled) return;
        if (isSpecialScreen(screen)) return;

        if (!isSpecialScreen(screen)) {
            screenStack.y(screen, true);
        }
        exitFullscreen();
        refreshCurrent();
    }

    public static boolean isSpecialScreen(BasePopup screen) {
        return screen instanceof PreloadScreen;
    }

    public static void moveRightOf(Actor target) {
        placeRight(target, 0);
    }

    public static void placeRight(Actor target, float extraOffsetX) {
        // For a J() of 200 and no extra offset, x is 100 + 40 = 140 to the right. DailyRewardPopup
        // adds half the item's J(), so an item with a J() of 100 gives 50 + 40 + 50 = 140.
        float x = target.J() / 2f + screenMargin + extraOffsetX;
        alignCameraTo(target, x, 0);
    }

    public static void refreshCurrent() {
        // Only the top screen counts. If the top screen is of a type not listed below, the
        // position is left unchanged.
        if (screenStack.isEmpty()) {
            centerOn(MainScreen.instance.menuButton);
        } else {
            BasePopup current = screenStack.peek();
            if (current instanceof HomeScreen) {
                exitFullscreen();
                moveRightOf(HomeScreen.instance.btnStart);
            } else if (current instanceof DailyRewardPopup) {
                // Depends on DailyRewardPopup's layout: child 6 of rewardList must be a Group
                // whose child 0 is the item to point at.
                Group itemList = (Group) DailyRewardPopup.instance.rewardList.N0(6);
                placeRight(itemList.N0(0), itemList.N0(0).J() / 2);
            } else if (current instanceof MoreGamesPopup) {
                centerOn(MoreGamesPopup.instance.closeButton);
            } else if (current instanceof MissionScreen) {
                centerOn(MissionScreen.instance.closeButton);
            } else if (current instanceof SpinWheelScreen) {
                centerOn(SpinWheelScreen.instance.closeButton);
            } else if (current instanceof HourlyRewardScreen) {
                centerOn(HourlyRewardScreen.instance.closeButton);
            } else if (current instanceof RulesScreen) {
                centerOn((Actor) RulesScreen.instance.closeButton);
            } else if (current instanceof AvatarSelectScreen) {
                moveRightOf(AvatarSelectScreen.instance.confirmButton);
            } else if (current instanceof BetScreen) {
                moveRightOf((Actor) BetScreen.instance.playButton);
            } else if (current instanceof ResultScreen) {
                // The move is wrapped in Actions.f(2.5f, ...) on newRoundButton itself instead of
                // being called directly.
                ResultScreen.instance.newRoundButton.k(
                        Actions.f(2.5f, Actions.t(() -> moveRightOf(ResultScreen.instance.newRoundButton)))
                );
            } else if (current instanceof BigWinScreen) {
                moveRightOf(BigWinScreen.instance.watchAdButton);
            } else if (current instanceof RatePopup) {
                moveRightOf(RatePopup.instance.rateButton);
            } else if (current instanceof MessagePopup) {
                MessagePopup popup = (MessagePopup) current;
                // okButton is used when its R() is true, otherwise yesButton.
                if (popup.okButton.R()) {
                    moveRightOf(popup.okButton);
                } else {
                    moveRightOf(popup.yesButton);
                }
            } else if (current instanceof ChoicePopup) {
                if (ChoicePopup.instance.okButton.R()) {
                    moveRightOf(ChoicePopup.instance.okButton);
                } else {
                    moveRightOf(ChoicePopup.instance.yesButton);
                }
            } else if (current instanceof RewardPopup) {
                moveRightOf(RewardPopup.instance.videoButton);
            }
        }
    }

    public static void moveCamera(float x, float y) {
        cameraPosition.set(x, y);
        GameRoot.instance.stage.d0().U(cameraPosition);
        GameController.callbacks.setCursor(Boolean.TRUE, cameraPosition.x, cameraPosition.y);
    }

    public static void replaceScreen(BasePopup screen) {
        // There is no touchEnabled or PreloadScreen check and no deferred step here, and no
        // existing entry is taken off the stack.
        exitFullscreen();
        if (!screenStack.q(screen, true)) {
            screenStack.e(screen);
        }
        refreshCurrent();
    }

}
