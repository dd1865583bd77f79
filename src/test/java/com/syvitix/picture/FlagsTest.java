/*
 * Drives the picture quiz under Robolectric as a user would. Each test starts the launcher
 * activity, clicks ANIMALS, and builds Flags from the intent that click recorded. Helpers read the
 * quiz's string arrays, so the expected questions, choices and answers follow the resources rather
 * than literals, and they find the four option checkboxes by index. The tests cover the first
 * screen's look, sizing per screen width, single choice, scoring, the wrong-answer sound and
 * dialog, the final hand-off to Result, and back and home navigation. They read the fields ques,
 * point and mp on Flags directly.
 */
package com.syvitix.picture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syvitix.result.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import talsanor.android.myquizproarabicenglish.Level;
import talsanor.android.myquizproarabicenglish.R;

@RunWith(RobolectricTestRunner.class)
public class FlagsTest {
	/** Starts the app as a launcher would, clicks ANIMALS and opens the quiz that it starts. */
	@SuppressWarnings("unchecked")
	private ActivityController<Flags> quizController() throws Exception {
		// The launch intent comes from the package manager, so the test follows whichever activity
		// the manifest marks as the launcher instead of naming one.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setup() runs create, start and resume, so the layout and its click listener exist before
		// the click below.
		Activity home = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
		home.findViewById(R.id.animals).performClick();
		// The click starts nothing under Robolectric; the shadow only records the intent, and that
		// same intent is passed to Flags so any extras reach the quiz.
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(Flags.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(Flags.class, started).setup();
	}

	private Flags openQuiz() throws Exception {
		return quizController().get();
	}

	private String[] array(int id) {
		return RuntimeEnvironment.getApplication().getResources().getStringArray(id);
	}

	/**
	 * Index 0 to 3 maps to checkBox1 to checkBox4; any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private CheckBox option(Flags flags, int index) {
		return (CheckBox) flags.findViewById(new int[] {R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4}[index]);
	}

	/** Checks the option whose text is the answer (right) or another one (wrong), then submits. */
	private void submit(Flags flags, int index, boolean right) {
		String answer = array(R.array.fla_ans)[index];
		for (int i = 0; i < 4; i++) {
			// Checks the first option whose match with the answer equals right, so right=false
			// picks the first non-answer option. If none matches, nothing is checked and the click
			// takes the nothing-checked path.
			if (option(flags, i).getText().toString().equals(answer) == right) {
				option(flags, i).setChecked(true);
				break;
			}
		}
		flags.findViewById(R.id.submit).performClick();
	}

	private void assertShowsQuestion(Flags flags, int index) {
		assertEquals(array(R.array.fla_ques)[index], ((TextView) flags.findViewById(R.id.ques)).getText().toString());
		// ques holds drawable resource ids in question order, and the picture must come from the
		// id at the same index.
		assertEquals(flags.ques[index], shadowOf(((ImageButton) flags.findViewById(R.id.imageButton1)).getDrawable()).getCreatedFromResId());
		int[] choices = {R.array.fla_cho_A, R.array.fla_cho_B, R.array.fla_cho_C, R.array.fla_cho_D};
		for (int i = 0; i < 4; i++) {
			assertEquals(array(choices[i])[index], option(flags, i).getText().toString());
			// Every option must be unchecked, so moving to a new question has to clear the
			// previous pick.
			assertFalse(option(flags, i).isChecked());
		}
	}

	@Test
	public void launcherOpensQuiz() throws Exception {
		Flags flags = openQuiz();
		assertNotNull(Level.tfarabic);
		assertShowsQuestion(flags, 0);
		for (int i = 0; i < 4; i++) {
			CheckBox option = option(flags, i);
			assertSame(Level.tfarabic, option.getTypeface());
			// The option text must be a Spanned, or this cast fails, and its first
			// ForegroundColorSpan must be opaque white (0xFFFFFFFF).
			ForegroundColorSpan[] spans = ((Spanned) option.getText()).getSpans(0, option.length(), ForegroundColorSpan.class);
			assertEquals(0xFFFFFFFF, spans[0].getForegroundColor());
		}
	}

	@Test
	public void widthBandsSizePictureAndActionBar() throws Exception {
		String[] qualifiers = {"w600dp-h1024dp-mdpi", "w480dp-h800dp-mdpi", "w400dp-h800dp-mdpi", "w320dp-h470dp-mdpi"};
		// Pairs with the qualifiers by index as width and height in pixels. At mdpi one dp is one
		// pixel, so w600dp expects a 560x400 picture box and w320dp expects 252x180.
		int[][] boxes = {{560, 400}, {400, 330}, {280, 200}, {252, 180}};
		for (int i = 0; i < qualifiers.length; i++) {
			RuntimeEnvironment.setQualifiers(qualifiers[i]);
			Flags flags = openQuiz();
			ViewGroup.LayoutParams box = flags.findViewById(R.id.L_Y_Image_Child).getLayoutParams();
			assertEquals(qualifiers[i], boxes[i][0], box.width);
			assertEquals(qualifiers[i], boxes[i][1], box.height);
			// Only the first two, wider configurations (i of 0 and 1) show the action bar; the
			// narrower two must hide it.
			assertEquals(qualifiers[i], i < 2, flags.getActionBar().isShowing());
			if (i < 2) {
				assertEquals("ANIMALS", ((TextView) flags.getActionBar().getCustomView().findViewById(R.id.title)).getText().toString());
				// The platform's action_bar_container is found by its system id, and its private
				// mBackground field is read by reflection to see which drawable the bar was given.
				View bar = flags.getWindow().getDecorView().findViewById(Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
				assertEquals(R.drawable.action2, shadowOf((Drawable) ReflectionHelpers.getField(bar, "mBackground")).getCreatedFromResId());
			}
		}
	}

	@Test
	public void checkingOneOptionUnchecksTheOthers() throws Exception {
		Flags flags = openQuiz();
		option(flags, 0).setChecked(true);
		option(flags, 2).setChecked(true);
		for (int i = 0; i < 4; i++) {
			// After checking option 0 and then option 2, only option 2 may remain checked, so the
			// options act as a single choice.
			assertEquals(i == 2, option(flags, i).isChecked());
		}
	}

	@Test
	public void submitWithNothingCheckedOnlyAsks() throws Exception {
		Flags flags = openQuiz();
		flags.findViewById(R.id.submit).performClick();
		assertEquals("Choose One Option !", ShadowToast.getTextOfLatestToast());
		// An empty submit only shows the toast: the score stays 0 and question 0 stays on screen.
		assertEquals(0, flags.point);
		assertShowsQuestion(flags, 0);
	}

	@Test
	public void rightAnswerScoresAndMovesOn() throws Exception {
		Flags flags = openQuiz();
		submit(flags, 0, true);
		assertEquals("CORRECT !", ShadowToast.getTextOfLatestToast());
		assertEquals(1, flags.point);
		assertShowsQuestion(flags, 1);
	}

	@Test
	public void wrongAnswerPlaysSoundAndShowsTheAnswer() throws Exception {
		// Every media source reports a 100 ms duration and no preparation delay, so the shadow
		// player can prepare and play with no real audio.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Flags flags = openQuiz();
		MediaPlayer first = flags.mp;
		submit(flags, 0, false);
		// The player made at start must be released (state END) and replaced by a new one, built
		// from R.raw.ani_cow, that is playing.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(R.raw.ani_cow, shadowOf(flags.mp).getSourceResId());
		assertTrue(flags.mp.isPlaying());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("INCORRECT !", shadowOf(dialog).getTitle().toString());
		// The message is trimmed so that only the answer text is compared, not any whitespace
		// around it.
		assertEquals(array(R.array.fla_ans)[0], shadowOf(dialog).getMessage().toString().trim());
		assertEquals(R.drawable.wrong, shadowOf(dialog).getIconId());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the dismissal that the button click posts, before the dialog
		// state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(0, flags.point);
		assertShowsQuestion(flags, 1);
	}

	@Test
	public void nextMovesOnWithoutScoring() throws Exception {
		Flags flags = openQuiz();
		option(flags, 0).setChecked(true);
		// Next ignores the checked option and adds no point.
		flags.findViewById(R.id.next).performClick();
		assertEquals(0, flags.point);
		assertShowsQuestion(flags, 1);
	}

	@Test
	public void lastQuestionOpensResultWithTheScore() throws Exception {
		Flags flags = openQuiz();
		int questions = array(R.array.fla_ques).length;
		for (int i = 0; i < questions; i++) {
			// The first three answers are right and the rest are skipped with Next, so the final
			// score must be "3"; this needs at least three questions.
			if (i < 3) {
				submit(flags, i, true);
			} else {
				flags.findViewById(R.id.next).performClick();
			}
		}
		Intent started = shadowOf(flags).getNextStartedActivity();
		assertEquals(Result.class.getName(), started.getComponent().getClassName());
		assertEquals("3", started.getStringExtra("string"));
		// Leaving the last question must both start Result and finish the quiz.
		assertTrue(flags.isFinishing());
		// Result is built from the recorded intent to check that the "string" extra reaches its
		// score view unchanged.
		Result result = Robolectric.buildActivity(Result.class, started).setup().get();
		assertEquals("3", ((TextView) result.findViewById(R.id.score)).getText().toString());
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		ActivityController<Flags> quiz = quizController();
		Flags flags = quiz.get();
		flags.onBackPressed();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do You Want To Exit?.", shadowOf(prompt).getMessage().toString());
		// The negative button only closes the prompt: the quiz keeps running and still shows
		// question 0.
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prompt.isShowing());
		assertFalse(flags.isFinishing());
		assertShowsQuestion(flags, 0);

		flags.onBackPressed();
		// The positive button finishes the quiz and starts Pcategories. Destroying the controller
		// afterwards must release the player.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(flags.isFinishing());
		assertEquals(Pcategories.class.getName(), shadowOf(flags).getNextStartedActivity().getComponent().getClassName());
		quiz.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(flags.mp).getState());
	}

	@Test
	public void homeReturnsToCategories() throws Exception {
		Flags flags = openQuiz();
		assertTrue(flags.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		Intent started = shadowOf(flags).getNextStartedActivity();
		assertEquals(Pcategories.class.getName(), started.getComponent().getClassName());
		// CLEAR_TOP is tested with a bit mask, so other flags on the intent don't affect the
		// check.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
