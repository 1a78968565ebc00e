/*
 * Shows the player's quests as a scrolling list in a popup with a title and a close button.
 * setMissions rebuilds the list from a list of Quest objects, one MissionItem per quest in list
 * order. The scroll area takes its size from the popup background, at 80% of its height.
 */
package app.popup;

import app.game.Assets;
import app.game.GameRoot;
import app.game.UiFactory;
import app.table.MissionItem;
import app.ui.SoundManager;
import quests.Quest;

import java.util.List;

import com.badlogic.gdx.graphics.Color;
import v.b.a.y.a.b;
import v.b.a.y.a.e_2;
import v.b.a.y.a.f_2;
import v.b.a.y.a.k.k_2;
import v.b.a.y.a.k.p_2;
import v.b.a.y.a.l.d;

public class MissionScreen extends BasePopup{
   public static MissionScreen instance;
   public p_2 missionList;
   public k_2 missionScroll;
   public e_2 closeButton;

   public MissionScreen() {
       instance=this;
       Assets.getTextureRegion("missionNode");
       b bg = UiFactory.createImage(Assets.getTextureRegion("popup"), GameRoot.screenWidth / 2, GameRoot.screenHeight / 2, 1,
               GameRoot.screenWidth / 1.6f, 600, panel);
       UiFactory.createDefaultLabel("NHIỆM VỤ", Color.WHITE, 1.4f, bg.L( 2), bg.N( 2), 2, panel);
       closeButton = UiFactory.createButtonFromRegion(Assets.getTextureRegion("btn_x"), bg.L( 18), GameRoot.screenHeight, 2, panel);
       closeButton.m(new d() {
           @Override
           public void l(f_2 event, float x, float y) {
               SoundManager.playSound("pop");
               hide();
           }
       });
       missionList=new p_2();
       // missionScroll wraps missionList, so setMissions only has to change missionList.
       missionScroll=new k_2(missionList);
       missionScroll.q0(bg.J(), bg.z()*0.8f);
       missionScroll.m0(bg.L( 4), bg.N( 4)+16, 4);
       panel.B0(missionScroll);
   }
   @Override
   public void show() {
       missionScroll.r1(0);
       super.show();
   }
   /**
    * Calls missionList.H0() before adding anything. Each MissionItem gets missionList in its
    * constructor and is not kept here. An empty list adds no items.
    */
   public void setMissions(List<Quest> missions) {
       missionList.H0();
       for(Quest mission:missions) {
           new MissionItem(mission, missionList);
       }
   }
}
