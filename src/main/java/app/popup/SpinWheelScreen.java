/*
 * Runs a reward wheel. A stored spin or a watched video calls SpinWheel.startSpin, which reports a
 * segment index into rewards. spinToReward then offers to double that amount with a video, and
 * showReward credits the money, updates RankTable and closes the popup 1.4 s later. spinCount is
 * saved under "spinCount", and each non-video spin saves the time under "spinTime". With no spin
 * left, refreshSpinState works out cooldownSeconds from that time, and updateCooldown counts it
 * down on each j call and grants one spin at zero. The spinning flag blocks new spins until show()
 * clears it.
 */
package app.popup;

import ads.manager.GameController;
import app.game.Assets;
import app.game.GameGlobals;
import app.game.GameRoot;
import app.game.ParticleEffectActor;
import app.game.UiFactory;
import app.game2.GameConfig;
import app.game2.NumberFormatter;
import app.game2.SpinWheel;
import app.table.RankTable;
import app.ui.ActionHelper;
import app.ui.SoundManager;
import app.platform.PlatformBridge.ValueCallback;
import battle.GameManager;

import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.TimeUtils;
import v.b.a.y.a.f_2;
import v.b.a.y.a.j.o;
import v.b.a.y.a.k.a;
import v.b.a.y.a.k.e_2;
import v.b.a.y.a.k.h_2;
import v.b.a.y.a.l.d;

public class SpinWheelScreen extends BasePopup{
   public static SpinWheelScreen instance;
   public int spinCount = 1;
   public float cooldownSeconds = 0;
   public e_2 wheel;
   public e_2 spinButton;
   public a closeButton;
   public h_2 statusLabel;
   public boolean spinning;
   /**
    * SpinWheel.startSpin gets rewards.length (10) as its segment count, and the segment it reports
    * indexes this array. The length and order here therefore set the payout for each segment.
    */
   public long[] rewards={5000000,200000,1500000,900000,300000,1000000,500000,100000,2000000,700000};
   /**
    * Stops the loop started in spin. Having no ad, or declining one, pays rewards[segment], and a
    * completed video pays double. For example, segment 0 pays 5,000,000, or 10,000,000 after a
    * video.
    */
   private void spinToReward(final int segment) {
       spinSound.stop();
       rewardWithVideoChoice(rewards[segment], new ValueCallback<Long>() {
           @Override
           public void onValue(Long completed) {
               showReward(rewards[segment]);
           }
       }, new ValueCallback<Long>() {
           @Override
           public void onValue(Long completed) {
               showReward(rewards[segment]);
           }
       }, new ValueCallback<Long>() {
           @Override
           public void onValue(Long completed) {
               showReward(rewards[segment]*2);
           }
       });
   }
   public SpinWheelScreen() {
   	super();
   	instance=this;
       dimmer.x().a=0.8f;
       v.b.a.y.a.e_2 rootGroup=UiFactory.createGroup(GameRoot.screenWidth/2, GameRoot.screenHeight/2, 1,GameRoot.screenWidth, GameRoot.screenHeight, panel);
       rootGroup.j0(2);
       rootGroup.o0(GameRoot.scaleY);
		v.b.a.y.a.b bg=UiFactory.createImageAtSize(Assets.getTextureRegion("circle_outside"),GameRoot.screenWidth/2,GameRoot.screenHeight/2,1,rootGroup);
		
		ParticleEffectActor spinEffect=new ParticleEffectActor("spinEff", GameRoot.screenWidth/2,GameRoot.screenHeight/2,rootGroup);
		spinEffect.o0(1.4f);
		spinEffect.start(false);
		spinSound=Assets.getSound("spinSound");
		wheel = UiFactory.createImageAtSize(Assets.getTextureRegion("circle_wheel"),GameRoot.screenWidth/2,GameRoot.screenHeight/2,1,rootGroup);
		wheel.j0(1);
		
		statusLabel=UiFactory.createDefaultLabel("Bạn có 1 lượt quay", Color.WHITE , 1.4f, rootGroup.L( 1), 10, 4, panel);
		// The saved count replaces the field's initial value. Without a saved value the default is
		// still 1, so a first run gets one spin.
		spinCount=GameGlobals.getInt("spinCount",1);
		spinButton=UiFactory.createImageAtSize(Assets.getTextureRegion("btn_spin"), GameRoot.screenWidth/2, GameRoot.screenHeight/2, 1,rootGroup);
		spinButton.m(new d() {
			@Override
			public void l(f_2 event, float x, float y) {
				// canSpin has already rejected clicks during a spin and clicks with no spin and no
				// ready video. The else branch is therefore reached only when a video can be
				// offered.
				if(!canSpin())return;
				if(spinCount>0) {
					spin(false);
				}else {
					askVideoToSpinAgain();
				}
			}
		});
		
		closeButton = UiFactory.createButtonFromRegion(Assets.getTextureRegion("btn_x"), GameRoot.screenWidth-90, GameRoot.screenHeight-90, 1, panel);
		closeButton.m(new d() {
			@Override
			public void l(f_2 event, float x, float y) {
				SoundManager.playSound("pop");
				hide();
			}
		});
		videoButton = UiFactory.createLabeledButtonAuto("XEM VIDEO", Color.WHITE, 1, Assets.getTextureRegion("btnGreen_Video"), bg.L( 16)+200,GameRoot.screenHeight/2-200, 8, rootGroup);
		videoButton.m(new d() {
		    // Passes true, so a video spin neither uses up a stored spin nor restarts the
		    // cooldown.
		    private void onVideoWatched(Boolean completed) {
		        if (completed) {
		        	spin(true);
		            GameController.callbacks.logEvent("VideoReward_Spin");
		        }
		    }

		    @Override
		    public void l(f_2 event, float x, float y) {
		        GameController.callbacks.showRewardedVideo(completed -> onVideoWatched(completed));
		    }
		});
        videoButton.O0().get(1).W(20.0f, 0.0f);

		videoHint = UiFactory.createLabel("Xem Video Để Nhận Ngay 1 Lượt Quay!",Color.WHITE, 1.4f, bg.L( 16)+100, GameRoot.screenHeight/2, 8, 400, 400, rootGroup);
		videoButton.t0(false);
		videoHint.t0(false);
		buildEffects();
		refreshSpinState();
   }
   public Sound spinSound;

   /**
    * With no ad ready, only onDirect runs. Otherwise the player picks: "KHÔNG" runs onDecline,
    * "XEM VIDEO" plays an ad and then runs onWatched, or onDecline when the ad was not watched. A
    * null callback is skipped, so nothing is paid through it.
    */
   public static void rewardWithVideoChoice(final long value, final ValueCallback<Long> onDirect,
           final ValueCallback<Long> onDecline, final ValueCallback<Long> onWatched) {
       if (GameController.callbacks.isVideoReady()) {
           String valueText = NumberFormatter.formatCompact(value);
           ChoicePopup.instance.showChoices("BẠN NHẬN ĐƯƠC " + valueText + ", XEM VIDEO ĐỂ X2 TIỀN THƯỞNG",
                   new Runnable() {
                       @Override
                       public void run() {
                           if (onDecline != null) {
                               onDecline.onValue(value);
                           }
                       }
                   }, new Runnable() {
                       @Override
                       public void run() {
                           GameController.callbacks.showRewardedVideo(new ValueCallback<Boolean>() {
                               @Override
                               public void onValue(Boolean completed) {
                                   // Without a watched video the plain value is paid, as on "KHÔNG".
                                   ValueCallback<Long> pay = completed ? onWatched : onDecline;
                                   if (pay != null) {
                                       pay.onValue(value);
                                   }
                                   // Logged whether or not the video was completed.
                                   GameController.callbacks.logEvent("VideoReward_X2Money");
                               }
                           });
                       }
                   }, "KHÔNG", "XEM VIDEO");
       } else if (onDirect != null) {
           onDirect.onValue(value);
       }
   }
   public v.b.a.y.a.e_2 videoButton;
   public h_2 videoHint;
   /**
    * "KHÔNG" has a null action. Only "XEM VIDEO" goes on, through requestSpinVideo, to a free
    * spin.
    */
   public final void askVideoToSpinAgain() {
   	ChoicePopup.instance.showChoices("XEM VIDEO ĐỂ QUAY TIẾP?", null,new Runnable() {
			@Override
			public void run() {
				requestSpinVideo();
			}
		} , "KHÔNG", "XEM VIDEO");
   }
   public v.b.a.y.a.e_2 coinGroup;
   /**
    * These are the same conditions refreshSpinState uses to choose Color.GRAY or Color.WHITE for
    * the spin button.
    */
   public final boolean canSpin() {
       if(spinning)return false;
       if(spinCount>0)return true;
       if(GameController.callbacks.isVideoReady())return true;
       return false;
   }
   
   public e_2 blocker;
   /**
    * blocker is a full-screen image that starts fully transparent, and showReward fades it to 40%
    * black. rewardLabel's starting text is replaced on every showReward call.
    */
   public final void buildEffects() {
       blocker=UiFactory.createColorImage(new Color(0,0,0,0),GameRoot.screenWidth/2,GameRoot.screenHeight/2, 1, GameRoot.screenWidth, GameRoot.screenHeight, panel);
       blocker.s0(v.b.a.y.a.i_2.disabled);// disable
       
       
       coinGroup=new v.b.a.y.a.e_2();
       coinGroup.q0(100, 100);
       coinGroup.m0(GameRoot.screenWidth/2, GameRoot.screenHeight/2, 1);
       coinGroup.j0(1);
       coinGroup.o0(0);
       panel.B0(coinGroup);
       rewardLabel=UiFactory.createCustomLabel(Assets.getFont("font_gold"), "+100K",Color.WHITE , 1.5f,50,50, 1, coinGroup);
   };
   public h_2 rewardLabel;
   public void refreshSpinState() {
       boolean videoReady=GameController.callbacks.isVideoReady();
       if(spinning) {
           spinButton.g0(Color.GRAY);
       }else if(spinCount<=0&&!videoReady) {
           spinButton.g0(Color.GRAY);
       }else{
           spinButton.g0(Color.WHITE);
       }
       boolean shouldShow=false;
       if(spinCount>0) {
           statusLabel.L0("Bạn có "+spinCount+" lượt quay");
           shouldShow=true;
       }else {
           // The cooldown is GameConfig.spinTime minus the whole seconds since the saved spinTime.
           // For example, with a spinTime of 3600 and 600,500 ms elapsed, toSeconds gives 600 and
           // cooldownSeconds becomes 3000.
           long now=TimeUtils.millis();
           long last=GameGlobals.getLong("spinTime",0);
           long time=now-last;
           cooldownSeconds=GameConfig.spinTime-TimeUnit.MILLISECONDS.toSeconds(time);
           // A negative result means the wait is over. One spin is added, so a count of 0 becomes
           // 1 and the recursive call takes the spinCount > 0 branch.
           if(cooldownSeconds<0) {
           	cooldownSeconds=0;
           	addSpins(1);
           	refreshSpinState();
           	return;
           }
       }
       // Both markers get shouldShow, which is true only while stored spins remain.
       HomeScreen.spinEffect.t0(shouldShow);
       MainScreen.spinCircle.t0(shouldShow);
   }
   /**
    * Splits whole seconds into zero-padded hours, minutes and seconds. For example, 3725 gives 1 h
    * with 125 s left, then 2 min with 5 s left, so "01:02:05".
    */
   public final String formatTime(int time) {
       TimeUnit t=TimeUnit.SECONDS;
       int hours=(int)t.toHours(time);
       time-=TimeUnit.HOURS.toSeconds(hours);
       int minutes=(int)t.toMinutes(time);
       time-=TimeUnit.MINUTES.toSeconds(minutes);
       int seconds=time;
       return String.format("%02d",hours) + ":" + String.format("%02d",minutes)+ ":" + String.format("%02d",seconds);
   }
   /**
    * The money is credited and RankTable updated at once, before the animation plays, and
    * closeAfterReward runs 1.4 s later. spinning is not cleared here.
    */
   public final void showReward(final long reward) {
   	ActionHelper.addColorAction(blocker, new Color(0,0,0,0.4f), 0.2f, Interpolation.fade, null);
   	coinGroup.f0(1, 1, 1, 1);
   	coinGroup.o0(0);
       coinGroup.w0(GameRoot.screenHeight/2, 1);
       rewardLabel.L0("+"+NumberFormatter.formatGrouped(reward)+"$");
       GameManager.addMoney(reward);
       RankTable.instance.setScore(GameManager.money);
       o delay=v.b.a.y.a.j.a.w(v.b.a.y.a.j.a.e(1), v.b.a.y.a.j.a.h(0.2f));
       v.b.a.y.a.j.h_2 jump=v.b.a.y.a.j.a.o(v.b.a.y.a.j.a.v(1, 1,0.4f, Interpolation.fade), v.b.a.y.a.j.a.j(0, 300,1.2f),delay);
       coinGroup.k(jump);
       ParticleEffectActor effect=new ParticleEffectActor("EFF_GBox_Down.p", GameRoot.screenWidth/2,GameRoot.screenHeight/2,panel);
       effect.start(true);
       SoundManager.playSound("coin");
       GameGlobals.addDelayedRunnable(instance, 1.4f,new Runnable() {
		@Override
		public void run() {
			closeAfterReward();
		}
		});
   }
   /**
    * paidByVideo is true for a spin paid by a video. Such a spin neither uses up a stored spin nor
    * restarts the cooldown.
    */
   final public void spin(boolean paidByVideo) {
       GameController.callbacks.logEvent("SpinWheel");
       SoundManager.playSound("pop");
       // The loop runs until spinToReward stops it.
       spinSound.loop();
       closeButton.t0(false);
       if(!paidByVideo) {
       	addSpins(-1);
       	// refreshSpinState measures the cooldown from this timestamp.
       	GameGlobals.putLong("spinTime",TimeUtils.millis());
       }
       spinning=true;
       SpinWheel.startSpin(wheel, rewards.length, new ValueCallback<Integer>() {
		@Override
		public void onValue(Integer segment) {
			spinToReward(segment);
		}
		});
       // spinning is already true, so the button gets Color.GRAY. If the last stored spin was just
       // used, the cooldown starts at nearly the full GameConfig.spinTime.
       refreshSpinState();
   }
   
   /**
    * Every change is written through to storage at once. A negative count consumes spins.
    */
   public final void addSpins(int count) {
	   spinCount+=count;
	   GameGlobals.putInt("spinCount", spinCount);
   }
   @Override
   public void show() {
   	closeButton.t0(true);
       // Only show() resets this flag, which the previous spin left set.
       spinning=false;
   	blocker.f0(0, 0, 0, 0);
       refreshSpinState();
       showVideoOptions();
       super.show();
   }
   @Override
   public void j(float dt) {
       // The cooldown advances before the base class handles dt.
       updateCooldown();
       super.j(dt);
   }
   
   
   
   private void closeAfterReward() {
		hide();
	}
   /**
    * Subtracts GameGlobals.getDeltaTime from cooldownSeconds. When the result drops to zero or
    * below, one spin is added and refreshSpinState shows the new count. Otherwise the label shows
    * the time left, cut to whole seconds, so 59.7 shows "00:00:59". Does nothing while
    * cooldownSeconds is at zero.
    */
   public final void updateCooldown() {
       if(cooldownSeconds<=0)return;
       cooldownSeconds-=GameGlobals.getDeltaTime();
       if(cooldownSeconds<=0) {
           cooldownSeconds=0;
           addSpins(1);
           refreshSpinState();
       }else{
           String timeText = formatTime((int)cooldownSeconds);
           statusLabel.L0("Lượt quay tiếp theo "+timeText);
       }
   }
   public void showVideoOptions() {
       if(!spinning)return;
       if(GameController.callbacks.isVideoReady()) {
           videoButton.t0(true);
           videoHint.t0(true);
       }
   }

   /**
    * Same flow as the videoButton listener: a completed video gives a spin that uses up nothing.
    */
   private void requestSpinVideo() {
       GameController.callbacks.showRewardedVideo(new ValueCallback<Boolean>() {
           @Override
           public void onValue(Boolean completed) {
               onSpinVideoWatched(completed);
           }
       });
   }

   private void onSpinVideoWatched(Boolean completed) {
       if (completed) {
           spin(true);
           GameController.callbacks.logEvent("VideoReward_Spin");
       }
   }
}
