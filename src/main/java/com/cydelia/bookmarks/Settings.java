/*
 * Shows the stored preferences in the controls when the screen is created and previews the text
 * size live as the seek bar moves. In onPause it writes every control back to the default shared
 * preferences under "use_web", "viewport", "webclient", "javascript" and "textsize". These are the
 * same keys read at startup, where every flag defaults to true and the text size to 18. Back press
 * opens ActivityMainMenu and finishes this screen.
 */
package com.cydelia.bookmarks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

public class Settings extends Activity implements OnSeekBarChangeListener {

	RadioGroup radio_group_app_state;
	RadioButton radio_use_phone, radio_use_web;
	TextView tv;
	SeekBar sb;
	int textsize;
	boolean bool_use_web;
	CheckBox cbwebclient, cbviewport, cbjavascript;

	V state = new V();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_settings);
		findView();
		setSettings();

	}

	private void findView() {
		radio_group_app_state = (RadioGroup) findViewById(R.id.radio_app_type);
		radio_use_phone = (RadioButton) findViewById(R.id.radio_phone);
		radio_use_web = (RadioButton) findViewById(R.id.radio_web);
		tv = (TextView) findViewById(R.id.tvTextSize);
		sb = (SeekBar) findViewById(R.id.seekBar1);
		// The stored textsize is the raw progress from 0 to 82, and the displayed size adds 14;
		// for example, progress 0 shows 14 and progress 82 shows 96.
		sb.setMax(82); /* 14 - 96 font size max values */
		sb.setOnSeekBarChangeListener(this);
		// Arrow keys move the bar two steps at a time.
		sb.setKeyProgressIncrement(2);

		state.sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		state.editor = state.sp.edit();

		cbwebclient = (CheckBox) findViewById(R.id.cb_browser);
		cbviewport = (CheckBox) findViewById(R.id.cb_viewport);
		cbjavascript = (CheckBox) findViewById(R.id.cb_javascript);

	}

	private void setSettings() {

		bool_use_web = state.sp.getBoolean("use_web", true);
		state.boolviewport = state.sp.getBoolean("viewport", true);
		state.boolwebclient = state.sp.getBoolean("webclient", true);
		state.booljavascript = state.sp.getBoolean("javascript", true);

		textsize = state.sp.getInt("textsize", 18);
		// The preview shows textsize + 14, as onProgressChanged does, even when the progress
		// does not change.
		tv.setTextSize(textsize + 14);
		// SeekBar clamps a stored value above 82 down to 82.
		sb.setProgress(textsize);

		// Because the default is true, the web option is selected on first run.
		if (bool_use_web == true)
			radio_use_web.setChecked(true);
		else
			radio_use_phone.setChecked(true);

		cbviewport.setChecked(state.boolviewport);
		cbwebclient.setChecked(state.boolwebclient);
		cbjavascript.setChecked(state.booljavascript);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving in onPause stores the values however the screen is left, including the back
		// press, which finishes it.
		saveSettings();
	}

	private void saveSettings() {
		state.editor.putBoolean("use_web", radio_use_web.isChecked());
		state.editor.putBoolean("viewport", cbviewport.isChecked());
		state.editor.putBoolean("webclient", cbwebclient.isChecked());
		state.editor.putBoolean("javascript", cbjavascript.isChecked());
		state.editor.putInt("textsize", sb.getProgress());
		// commit writes synchronously before onPause returns.
		state.editor.commit();
	}
	
	@Override
	public void onBackPressed()
	{
		Intent main_menu = new Intent(this, ActivityMainMenu.class);
     	startActivity(main_menu);
     	finish();
	}
	 
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// This only changes the preview; the value saved is read from sb.getProgress() in
		// saveSettings.
		tv.setTextSize(progress + 14);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
