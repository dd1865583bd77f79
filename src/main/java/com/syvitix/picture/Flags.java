/*
 * Runs a multiple-choice picture quiz in which each question shows a drawable from ques, a prompt
 * and four checkbox options, all read by the same index from parallel string-array resources.
 * onCreate sizes the option area and action bar by screen width and calls init, which loads the
 * arrays, shows question 0 and installs the submit and next handlers. Submitting reads the checked
 * option's text, scores it through checkAnswer, clears the boxes and calls showQuestion to advance
 * currentQuestion, while next advances without scoring. When the index passes the last question,
 * the score is sent to Result and the activity finishes.
 */
package com.syvitix.picture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitix.result.Result;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import talsanor.android.myquizproarabicenglish.Level;
import talsanor.android.myquizproarabicenglish.R;

@SuppressLint("NewApi")
public class Flags extends Activity implements View.OnClickListener{
	/**
	 * These arrays are loaded in init, and entry i of each belongs to question i, so every answer
	 * array needs at least questions.length entries.
	 */
	private String[] questions;
	private String[] ans1;
	private String[] ans2;
	private String[] ans3;
	private String[] ans4;
	private String[] answers;
	/**
	 * Indexes the arrays above and ques; showQuestion advances it and sets it back to 0 after the
	 * last question.
	 */
	private int currentQuestion;
	private Button answerButton;
	private Button questionButton;
	private TextView questionView;
	public String res[];
	/**
	 * Holds the text of the option chosen at the last submit, which isCorrect compares with the
	 * expected answer.
	 */
	String r;
	CheckBox opt1;
	CheckBox opt2;
	CheckBox opt3;
	CheckBox opt4;
	MediaPlayer mp =new MediaPlayer();
	public ArrayList<String> content=new ArrayList<String>();
	/**
	 * Counts correct answers and is reset to 0 when the quiz ends; neg counts wrong ones.
	 */
	int point = 0;
	int neg = 0;
	public  int correct;
	int count = 0;
	private LinearLayout  layoutOption;
	/**
	 * Receives the final score as text in showQuestion; being static, it keeps that value across
	 * instances.
	 */
	public static String msg="SEND MESSAGE";
	public static String msg2="outtt";
	public ImageButton question;
	public ImageButton image;
	/**
	 * Holds the drawable for each question index, so it needs at least as many entries as
	 * questions, because showQuestion indexes it with currentQuestion.
	 */
	int[] ques={R.drawable.hen,R.drawable.cat,R.drawable.dog,R.drawable.duck,R.drawable.rabbit,R.drawable.tiger,
			R.drawable.rat,R.drawable.frog,R.drawable.cattle,R.drawable.camel,R.drawable.horse,R.drawable.goat,R.drawable.donkey,R.drawable.lion,R.drawable.snake};
	public static String right="R";
	public static String wrong="W";
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture);
		AdView adView = (AdView) this.findViewById(R.id.adView); 
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		image=(ImageButton) findViewById(R.id.imageButton1);
		this.answerButton = ((Button)findViewById(R.id.submit));
		this.questionButton = ((Button)findViewById(R.id.next));
		this.questionView = ((TextView)findViewById(R.id.ques));
		this.opt1 = ((CheckBox)findViewById(R.id.checkBox1));
		this.opt1.setOnCheckedChangeListener(listener);
		this.opt2 = ((CheckBox)findViewById(R.id.checkBox2));
		this.opt2.setOnCheckedChangeListener(listener);
		this.opt3 = ((CheckBox)findViewById(R.id.checkBox3));
		this.opt3.setOnCheckedChangeListener(listener);
		this.opt4 = ((CheckBox)findViewById(R.id.checkBox4));
		this.opt4.setOnCheckedChangeListener(listener);	
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Drawable d = getResources().getDrawable(R.drawable.action2);
		getActionBar().setBackgroundDrawable(d);
		getActionBar().setIcon(android.R.color.transparent);
		layoutOption = (LinearLayout) findViewById(R.id.L_Y_Image_Child);
		// The 480 and 600 pixel thresholds pick fixed pixel sizes for the option layout, and the
		// 600 case replaces the 480 one; a 720-pixel-wide screen ends with 560 by 400 and a top
		// margin of 120.
		if(dm.widthPixels>=480){
			getActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);
			getActionBar().setCustomView(R.layout.actiobar);
			TextView title=(TextView)findViewById(R.id.title);
			title.setText("ANIMALS");
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(400, 330);
			params1.topMargin = 80; 
			params1.addRule(RelativeLayout.CENTER_HORIZONTAL); 
			layoutOption.setLayoutParams(params1);
			if(dm.widthPixels>=600){
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(560, 400);
				params.topMargin = 120; 
				params.addRule(RelativeLayout.CENTER_HORIZONTAL); 
				layoutOption.setLayoutParams(params);
			}
		}
		else if(dm.widthPixels<480){
			getActionBar().hide();
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(280, 200);
			params1.topMargin = 50; 
			params1.addRule(RelativeLayout.CENTER_HORIZONTAL); 
			layoutOption.setLayoutParams(params1);
			if(dm.widthPixels<=320){
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(252, 180);
				params.topMargin = 50; 
				params.addRule(RelativeLayout.CENTER_HORIZONTAL); 
				layoutOption.setLayoutParams(params);
			}
		}
		float scale = getResources().getDisplayMetrics().density;
		// Converts 10 dp to pixels, rounding to nearest; at density 1.5 this gives (int)(15.5) =
		// 15.
		int dpAsPixels = (int) (10*scale + 0.5f);
		opt1.setPadding(opt1.getPaddingLeft() + dpAsPixels, opt1.getPaddingTop(), opt1.getPaddingRight(), opt1.getPaddingBottom());
		opt2.setPadding(opt2.getPaddingLeft() + dpAsPixels, opt2.getPaddingTop(), opt2.getPaddingRight(), opt2.getPaddingBottom());
		opt3.setPadding(opt3.getPaddingLeft() + dpAsPixels, opt3.getPaddingTop(), opt3.getPaddingRight(), opt3.getPaddingBottom());
		opt4.setPadding(opt4.getPaddingLeft() + dpAsPixels, opt4.getPaddingTop(), opt4.getPaddingRight(), opt4.getPaddingBottom());
		// A view keeps only its last click listener, so init, which runs next, replaces these with
		// its own handlers for the same two buttons.
		this.answerButton.setOnClickListener(this);
		this.questionButton.setOnClickListener(this);
		// Must run after the views above are found, since init writes to the checkboxes, image and
		// question view.
		this.init();
	}
		@Override
		protected void onDestroy(){
		mp.release();
		super.onDestroy();
		}
		@Override
		public void  onBackPressed(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// With setCancelable(false) the dialog closes only through its buttons: Exit finishes this
		// quiz and opens Pcategories, and Cancel just dismisses it.
		builder.setMessage("Do You Want To Exit?.")
		.setCancelable(false)
		.setPositiveButton("Exit",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		Flags.this.finish();
		Intent homeIntent = new Intent(Flags.this, Pcategories.class);
		startActivity(homeIntent);
		}}) .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
		}
		});
		AlertDialog alert = builder.create();
		alert.show();
		}
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home item returns to Pcategories, and FLAG_ACTIVITY_CLEAR_TOP closes activities
		// above an existing Pcategories in the task instead of stacking a new copy.
		case android.R.id.home:
		Intent intent = new Intent(this, Pcategories.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		return true;
		default:
		return super.onOptionsItemSelected(item);
		}
		}
		public void init(){
		this.questions = getResources().getStringArray(R.array.fla_ques);
		this.ans1 = getResources().getStringArray(R.array.fla_cho_A);
		this.ans2 = getResources().getStringArray(R.array.fla_cho_B);
		this.ans3 = getResources().getStringArray(R.array.fla_cho_C);
		this.ans4 = getResources().getStringArray(R.array.fla_cho_D);
		this.answers = getResources().getStringArray(R.array.fla_ans);
		// Starts at the first question each time init runs.
		this.currentQuestion = 0;
		opt1.setTypeface(Level.tfarabic);
		opt2.setTypeface(Level.tfarabic);
		opt3.setTypeface(Level.tfarabic);
		opt4.setTypeface(Level.tfarabic);
		image.setImageResource(ques[currentQuestion]);
		// The plain texts are set first and then replaced by the HTML-styled versions below: white
		// text, with two levels of big on wide screens and one on narrow ones.
		this.opt1.setText(this.ans1[this.currentQuestion]);
		this.opt2.setText(this.ans2[this.currentQuestion]);
		this.opt3.setText(this.ans3[this.currentQuestion]);
		this.opt4.setText(this.ans4[this.currentQuestion]);
		String myQuestStr1 = ans1[currentQuestion];
		String myQuestStr2 = ans2[currentQuestion];
		String myQuestStr3= ans3[currentQuestion];
		String myQuestStr4= ans4[currentQuestion];
		DisplayMetrics dm = getResources().getDisplayMetrics();
		if(dm.widthPixels>=480){
		opt1.setText(Html.fromHtml("<big><big><font color=#FFFFFF>"+myQuestStr1+"</big></big></font"));
		opt2.setText(Html.fromHtml("<big><big><font color=#FFFFFF>"+myQuestStr2+"</big></big></font"));
		opt3.setText(Html.fromHtml("<big><big><font color=#FFFFFF>"+myQuestStr3+"</big></big></font"));
		opt4.setText(Html.fromHtml("<big><big><font color=#FFFFFF>"+myQuestStr4+"</big></big></font"));
		}
		else if(dm.widthPixels<480){
		opt1.setText(Html.fromHtml("<big><font color=#FFFFFF>"+myQuestStr1+"</big></font"));
		opt2.setText(Html.fromHtml("<big><font color=#FFFFFF>"+myQuestStr2+"</big></font"));
		opt3.setText(Html.fromHtml("<big><font color=#FFFFFF>"+myQuestStr3+"</big></font"));
		opt4.setText(Html.fromHtml("<big><font color=#FFFFFF>"+myQuestStr4+"</big></font"));
		}
		this.questionView.setText(this.questions[this.currentQuestion]);
		this.answerButton.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v){
		// With no box checked, only a toast appears; nothing is scored and the question stays.
		if(!opt1.isChecked() && !opt2.isChecked()&& !opt3.isChecked()&& !opt4.isChecked()){
		Toast toast=Toast.makeText(getApplicationContext(), "Choose One Option !", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();
		} 
		else {
		// The shared listener allows at most one checked box, so one block sets r; toString on the
		// Html.fromHtml text yields the option string without its tags.
		if(opt1.isChecked()){
		opt2.setChecked(false);
		opt3.setChecked(false);
		opt4.setChecked(false);
		r=opt1.getText().toString();
		}
		if(opt2.isChecked()){
		opt1.setChecked(false);
		opt3.setChecked(false);
		opt4.setChecked(false);
		r=opt2.getText().toString();
		}
		if(opt3.isChecked()){
		opt2.setChecked(false);
		opt1.setChecked(false);
		opt4.setChecked(false);
		r=opt3.getText().toString();
		}
		if(opt4.isChecked()){
		opt2.setChecked(false);
		opt3.setChecked(false);
		opt1.setChecked(false);
		r=opt4.getText().toString();
		}
		// Must be called before showQuestion, because isCorrect reads the answer at the current
		// index.
		checkAnswer(r);
		// Clearing the boxes keeps a choice from carrying over to the next question.
		opt1.setChecked(false);
		opt2.setChecked(false);
		opt3.setChecked(false);
		opt4.setChecked(false);
		showQuestion();
		}
		}
		});
		this.questionButton.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v){
		// Skips the question without scoring; showQuestion then sets the image for the new index,
		// which replaces this one.
		image.setImageResource(ques[count+1]);
		opt1.setChecked(false);
		opt2.setChecked(false);
		opt3.setChecked(false);
		opt4.setChecked(false);
		showQuestion();
		}
		});
		}
		public void showQuestion(){
		this.currentQuestion++;
		// Reached after the last question: with 15 questions, submitting index 14 makes
		// currentQuestion 15, so the score is sent on.
		if(currentQuestion==questions.length){
		correct=point;
		String ms=Integer.toString(correct);
		msg=ms;
		// The index goes back to 0 before falling through, because finish does not return from
		// this method and the lines below still index the arrays.
		this.currentQuestion = 0;
		point=0;
		Bundle b=new Bundle();
		// Result receives the first two answers under "mes" and the score under "string".
		String[] mes={answers[0],answers[1]};
		b.putStringArray("mes", mes);  
		Intent in= new Intent(this, Result.class);
		in.putExtra("string",msg);
		in.putExtras(b);
		startActivity(in);
		this.finish();
		}
		image.setImageResource(ques[currentQuestion]);
		this.questionView.setText(this.questions[this.currentQuestion]);
		this.opt1.setText(this.ans1[this.currentQuestion]);
		this.opt2.setText(this.ans2[this.currentQuestion]);
		this.opt3.setText(this.ans3[this.currentQuestion]);
		this.opt4.setText(this.ans4[this.currentQuestion]);
		String myQuestStr1 = ans1[currentQuestion];
		String myQuestStr2 = ans2[currentQuestion];
		String myQuestStr3= ans3[currentQuestion];
		String myQuestStr4= ans4[currentQuestion];
		DisplayMetrics dm = getResources().getDisplayMetrics();
		if(dm.widthPixels>=480){
		opt1.setText(Html.fromHtml("<big><big><font color=#FFFFFF>"+myQuestStr1+"</big></big></font"));
		opt2.setText(Html.fromHtml("<big><big><font color=#FFFFFF>"+myQuestStr2+"</big></big></font"));
		opt3.setText(Html.fromHtml("<big><big><font color=#FFFFFF>"+myQuestStr3+"</big></big></font"));
		opt4.setText(Html.fromHtml("<big><big><font color=#FFFFFF>"+myQuestStr4+"</big></big></font"));
		}
		else if(dm.widthPixels<480){
		opt1.setText(Html.fromHtml("<big><font color=#FFFFFF>"+myQuestStr1+"</big></font"));
		opt2.setText(Html.fromHtml("<big><font color=#FFFFFF>"+myQuestStr2+"</big></font"));
		opt3.setText(Html.fromHtml("<big><font color=#FFFFFF>"+myQuestStr3+"</big></font"));
		opt4.setText(Html.fromHtml("<big><font color=#FFFFFF>"+myQuestStr4+"</big></font"));
		}
		}
		/**
		 * Compares the chosen text with the current question's answer, ignoring case, so "Lion"
		 * matches "lion".
		 */
		public boolean isCorrect(String r){
		return r.equalsIgnoreCase(this.answers[this.currentQuestion]);
		}
		/**
		 * A correct answer adds a point and shows a toast; a wrong one adds to neg and shows a
		 * dialog with the expected answer.
		 */
		public void checkAnswer(String r){
		if (isCorrect(r)){
		point++;
		Toast toast2=Toast.makeText(getApplicationContext(), "CORRECT !",Toast.LENGTH_SHORT);
		toast2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		toast2.show();
		}
		else{
		neg++;
		String myQuestStr=this.answers[this.currentQuestion];
		alertDlg(myQuestStr);
		}
		}
		@Override
		public void onClick(View v){
		switch(v.getId()){
		case R.id.next:
		image.setImageResource(ques[currentQuestion]); 
		}
		}
		public void alertDlg(String myStr){
		// The sound plays before the dialog opens, and the OK button only dismisses it.
		playMusic();
		AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.setTitle(Html.fromHtml("INCORRECT !"));
		alert.setMessage(Html.fromHtml("<big><b>"+myStr+"</big></b> "));
		alert.setIcon(R.drawable.wrong);
		alert.setButton("OK",new DialogInterface.OnClickListener()
		{
		public void onClick(DialogInterface dialog, int which) {}
		});
		alert.show();
		// The message view is looked up after show(), when the dialog has built its views, and it
		// is centered and given the Level.tfarabic typeface.
		TextView textView = (TextView) alert.findViewById(android.R.id.message);
		if(textView != null) //may not be loaded at this point
		{
		textView.setGravity(Gravity.CENTER);
		textView.setTypeface(Level.tfarabic);
		}
		}
		/**
		 * Each call releases the player it replaces and creates a new one for the sound. The
		 * completion listener releases that player once playback ends.
		 */
		public void playMusic(){
		if(mp != null)
		{
		mp.release();
		mp=MediaPlayer.create(Flags.this, R.raw.ani_cow);
		mp.start();
		}
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
		// This parameter hides the field and is the player that finished, which is the same
		// instance mp refers to.
		mp.release();
		}
		});
		}
		// Keeps at most one of the four options checked
		public CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener(){
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Acts only when a box becomes checked; unchecking the others fires this listener again
		// with isChecked false, which is ignored, and setChecked(true) on the box already checked
		// changes nothing.
		if(isChecked){
		switch(buttonView.getId()){
		case R.id.checkBox1:
		opt1.setChecked(true);
		opt2.setChecked(false);
		opt3.setChecked(false);
		opt4.setChecked(false);
		break;
		case R.id.checkBox2:
		opt2.setChecked(true);
		opt1.setChecked(false);
		opt3.setChecked(false);
		opt4.setChecked(false);
		break;
		case R.id.checkBox3:
		opt3.setChecked(true);
		opt1.setChecked(false);
		opt2.setChecked(false);
		opt4.setChecked(false);
		break;
		case R.id.checkBox4:
		opt4.setChecked(true);
		opt1.setChecked(false);
		opt2.setChecked(false);
		opt3.setChecked(false);
		break;
		default:
		break;
		}
		}
		}};}
