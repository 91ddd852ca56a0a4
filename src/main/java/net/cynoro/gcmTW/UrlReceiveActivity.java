/*
 * Opened through a URL, it records in SharedPreferences that a URL with that scheme arrived, then
 * after a 10 ms delay starts UnityActivity and finishes itself. The static Handler reaches the
 * activity only through a WeakReference, so it does nothing once the activity has been collected.
 */
package net.cynoro.gcmTW;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class UrlReceiveActivity extends Activity{
	private static WeakReference<Activity>mThisActivity;
    
	@Override
	public void onBackPressed(){
		//バックキーを無効化
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    Context context = getApplicationContext();

	    SharedPreferences pref =
	            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = pref.edit();

	    // getData() must be non-null; the URL scheme becomes a key with value 1, and commit writes
	    // it synchronously before the handoff.
	    editor.putInt(getIntent().getData().getScheme(), 1); //URL受取
	    editor.commit();

	    mThisActivity=new WeakReference<Activity>(this);
	    mMoveActivityHandler.sendEmptyMessageDelayed(0, 10);

	}     
	private static Handler mMoveActivityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	if(mThisActivity.get() != null){
        		Intent	i = new Intent(mThisActivity.get().getApplication(),UnityActivity.class); 	
        		mThisActivity.get().startActivity(i);
        		mThisActivity.get().finish();
        	}
        }
    };

    
}
