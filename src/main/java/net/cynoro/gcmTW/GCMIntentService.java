/*
 * Receives GCM callbacks and turns pushed messages into status-bar notifications. Registration
 * results go to UnityActivity.instance when it exists, with an empty ID on unregister. onMessage
 * checks a push-enable flag in SharedPreferences named after the package, takes title, ticker,
 * message and sound name from the extras, decides whether and how to play sound, then posts
 * through pushNotification_sub_discouraged. A rotating notification ID kept in those same
 * preferences limits how many of its notifications are visible at once.
 */
package net.cynoro.gcmTW;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.Set;

public class GCMIntentService extends GCMBaseIntentService{
	/**
	 * Read only when the constructor passes it to the superclass, so changing it later does not
	 * affect an existing service.
	 */
	public static String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	public static String NOTIFY_ID_KEY = "NOTIFY_ID";
	/**
	 * A stored 0 disables notifications; any other value, or no value, enables them.
	 */
	public static String PUSH_ENABLE_KEY = "PushEnable";
	
	public GCMIntentService(){
		super(GCM_SENDER_ID);
		Log.d("Unity","===============GCMIntentService::constractor");
		}
	
	@Override
	public void onRegistered(Context context, String registrationId) {
		Log.d("Unity","===============GCMIntentService::onRegistered : " + registrationId);
		// With no live activity the registration ID is only logged, not kept anywhere.
		if(UnityActivity.instance!=null){
			UnityActivity.instance.SetGCMRegistrationId(registrationId);
		}
	}
	@Override
	public void onUnregistered(Context context, String registrationId) {
		Log.d("Unity","===============GCMIntentService::onUnregistered : " + registrationId);
		if(UnityActivity.instance!=null){
			UnityActivity.instance.SetGCMRegistrationId("");
		}
	}
	@Override
	public void onError(Context context, String errorId) {
		Log.d("Unity","===============GCMIntentService::onError : " + errorId);
	}
			
	@Override
	public void onMessage(Context context, Intent intent) {
		Log.d("Unity","===============GCMIntentService::onMessage");
        Log.d("Unity","----- instance:"+ UnityActivity.instance);
		SharedPreferences packagePrefs = this.getSharedPreferences( this.getPackageName(),
        		 Context.MODE_PRIVATE);
		int ioPushEnable = packagePrefs.getInt(PUSH_ENABLE_KEY, 1);
		if(ioPushEnable != 0){
			// デフォルトタイトル
			String title = "三小俠";
			// デフォルト ticker
			String ticker = "三小俠";
			// デフォルトメッセージ
			String msg = "";
			//	波音
			boolean bSoundPlayFlag = false;
			String sound_wav=null;
			// 通知パラメータ
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// The second argument is returned when the key is missing, so the defaults set
				// above survive partial payloads.
				title = extras.getString("title", title);
				ticker = extras.getString("ticker", ticker);
				msg = extras.getString("message", msg);
				String soundparam =extras.getString("sound");
				// An empty sound name is treated the same as none.
				if((soundparam!=null) && ! soundparam.equals("")){
					bSoundPlayFlag=true;
					sound_wav=soundparam;
	                Log.d("Unity","-----soundparam:"+ soundparam);
				}
				Set<String> keys = extras.keySet();
				for (String k : keys) {
	                Log.d("Unity","-----key:"+ k);
				}
	            if(msg!=null) Log.d("Unity","-----msg:"+ msg);
			}

            // 通知ID
			int notifyid = packagePrefs.getInt( NOTIFY_ID_KEY, 0);
			notifyid++;
			// IDs cycle 1 to 5: a stored 0 gives 1, and a stored 5 becomes 6 and wraps to 1, so
			// the sixth message replaces the first.
			if(notifyid>5){
				notifyid = 1;
			}
			Resources res = getResources();
			int smallIcon = res.getIdentifier("app_icon", "drawable",  getPackageName());
			Context this_context = getApplicationContext();

			// サウンド以外のすべてのデフォルト
			int defaults = Notification.DEFAULT_ALL & ~Notification.DEFAULT_SOUND;
			int wav_id = 0;

			// While the activity is active the sound is suppressed entirely, since DEFAULT_SOUND
			// was already masked out of the defaults.
			if(UnityActivity.instance!=null && UnityActivity.instance.isActive()){
				// アプリ内ならサウンドなし
				bSoundPlayFlag=false;
				sound_wav=null;
			}
			if(bSoundPlayFlag==true){
				// A zero result means no raw resource has that name; the default sound is then
				// restored and the name cleared so no resource URI is built.
				wav_id=res.getIdentifier(sound_wav,"raw",getPackageName());
				if(wav_id==0){
					// 見つからない場合はデフォルトのサウンドを鳴らすようにする
					defaults |= Notification.DEFAULT_SOUND;
					sound_wav=null;
				}
			}
			
            Log.d("Unity","===============GCMIntentService wav_id:"+ wav_id + " sound:" + sound_wav + " SoundPlayFlag:" + bSoundPlayFlag);
				// A found sound_wav is played as the notification's sound; otherwise the defaults bits
				// decide the sound.
				pushNotification_sub_discouraged(this_context, notifyid,
						title, msg, Notification.FLAG_AUTO_CANCEL, defaults, smallIcon, sound_wav, ticker);

			// The new ID is stored only after posting; commit writes it synchronously before
			// onMessage returns.
			SharedPreferences.Editor editor = packagePrefs.edit();
			editor.putInt( NOTIFY_ID_KEY, notifyid );
			editor.commit();
		}
	}

    /**
     * Sets the Notification fields directly and uses setLatestEventInfo; returns 0 after posting,
     * or 1 when no NotificationManager is available.
     */
    static public int pushNotification_sub_discouraged(Context this_context,int notif_id, String title, String msg, int flags, int defaults,int icon, String wav, String tickerText){
		int ret = 0;
        Intent newIntent = new Intent(this_context , UnityActivity.class);
		// Request code 0 with no flags means a matching existing PendingIntent is reused
		// unchanged.
		PendingIntent pendingIntent = PendingIntent.getActivity(this_context , 0, newIntent, 0);
		Log.d("Unity","pushNotification_sub_discouraged");
		Notification notification = new Notification();
		notification.flags = flags;
		notification.defaults = defaults;
		notification.icon = icon;
		notification.tickerText = tickerText;
		if(wav!=null) notification.sound = Uri.parse("android.resource://" + this_context.getPackageName() + "/raw/" + wav);
		notification.setLatestEventInfo(this_context, title, msg, pendingIntent);
		NotificationManager nm = (NotificationManager) this_context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		if ( nm == null ) {
			Log.d("Unity","NotificationManager is null!!");
			ret = 1;
		}
		else {
			nm.notify(notif_id, notification);
		}
		return ret;
	}

    /**
     * Takes the same inputs but builds with NotificationCompat; the fields assigned after build()
     * overwrite whatever the builder set for them.
     */
    static public int pushNotification_sub(Context this_context,int notif_id, String title, String msg, int flags, int defaults,int icon, String wav, String tickerText) {
		int ret = 0;
		Intent newIntent = new Intent(this_context , UnityActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this_context , 0, newIntent, 0);
		// ステータスバーに通知を出す
		// ***** NotificationCompatを使用
		NotificationCompat.Builder notif_builder = new NotificationCompat.Builder(this_context);
		notif_builder.setContentTitle(title);
		notif_builder.setContentText(msg);
		notif_builder.setContentIntent(pendingIntent);
		notif_builder.setSmallIcon(icon);
		Notification notification = notif_builder.build();
		notification.flags = flags;
		notification.defaults = defaults;
		notification.icon = icon;
		notification.tickerText = tickerText;
		if(wav!=null) notification.sound = Uri.parse("android.resource://" + this_context.getPackageName() + "/raw/" + wav);
		NotificationManager nm = (NotificationManager) this_context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		if ( nm == null) {
			ret = 1;
		}
		else {
			nm.notify(notif_id, notification);
		}
		return ret;
	}
	
    /**
     * Returns 1 when no NotificationManager is available; IDs posted by onMessage fall in 1 to 5.
     */
    public static int cancelPushNotification(Context this_context,int notify_id) {
		int ret = 0;
		NotificationManager nm = (NotificationManager) this_context.
				getSystemService(Context.NOTIFICATION_SERVICE);
		if ( nm == null ) {
			ret = 1;
		}
		else {
			nm.cancel(notify_id);
		}
		return ret;
	}
}
