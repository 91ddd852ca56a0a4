/*
 * Handles an alarm broadcast by posting a notification whose ticker and body come from the
 * intent's message extra, whose title and icons come from the app's own package info, and whose
 * tap opens the Unity activity class. Two lookups must succeed first: the activity class loaded by
 * name and the application info; if either fails, the method returns without posting. Each alarm
 * gets a random ID, so alarms usually stack rather than replace one another.
 */
package net.cynoro.gcmTW;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

/**
 * Alarm receiver that posts one notification carrying the "net.cynoro.gcmTW.message" extra; it
 * returns without posting if the activity class or package info cannot be resolved.
 */
public class AlarmReceiveActivity extends BroadcastReceiver {
	/**
	 * 本当に受信したときの実行メソッド
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		Log.i("Unity", "START sendNotification()");
		// If the extra is absent this is null, and the notification then has no ticker or body
		// text.
		String message = intent.getStringExtra("net.cynoro.gcmTW.message");

        Class<?> activityClass;// Unity側のActivityクラス
        try {
        // The class is resolved by name at runtime through the context's class loader; a
        // ClassNotFoundException ends the method before any notification is built.
        activityClass = context.getClassLoader().loadClass("net.cynoro.gcmTW.UnityActivity");
        } catch (ClassNotFoundException e1) {
        	e1.printStackTrace();
        	return;
        }
        
        // ランダムな通知IDを生成します。
        int notifyId = (int)(Math.random() * 10000) + 1;

		// Notificationをタップした時に起動するActivityを設定
		Intent notificationIntent = new Intent(context, activityClass);
        // 既存のActivityを前面に移動する
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every notification from this receiver
		// share one PendingIntent, updated in place; REORDER_TO_FRONT brings an existing instance
		// of the activity forward.
		PendingIntent contentIntent
				= PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// PackageManagerを使ってapplication name, icon を取得します。
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo ai;
		String applicationName;//アプリ名
		int icon;//アイコンイメージ
		try {
			String pkgName = context.getPackageName();
			ai = packageManager.getApplicationInfo(pkgName,
					PackageManager.GET_META_DATA);
			// The same icon resource ID serves as the small icon and, decoded at the next step, as
			// the large bitmap.
			applicationName = ai.loadLabel(packageManager).toString();
			icon = ai.icon;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return;
		}
		
 		// BitmapFactory returns null when the resource cannot be decoded as a bitmap, leaving the
 		// notification without a large icon.
 		Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(),icon);
 
        // Builderを使ってNotificationを定義します。
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
 
        //タップしたらIntentし終了
        builder.setContentIntent(contentIntent);
        //ステータスバーに滑り込ませるテキスト
        builder.setTicker(message);
 
        //通知バーに表示される小さなアイコンです。
 		builder.setSmallIcon(icon);// NotificationではsetSmallIconは必須です。これが無いとエラーになる！
		//タイトルテキストを指定します。
        builder.setContentTitle(applicationName);
		//詳細テキストを指定します。
        builder.setContentText(message);
        //大きいアイコン。
        builder.setLargeIcon(largeIcon);
 
        //Notificationの表示時刻。システムの時刻を取得する
        builder.setWhen(System.currentTimeMillis());
        //Notificationの通知設定。ライト・サウンド・バイブを使う
        builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        //タップに応じて通知を消すかどうかの設定。
        builder.setAutoCancel(true);

        // The ID computed above is 1 to 10000: Math.random()*10000 lies in [0, 10000), the cast
        // truncates to 0..9999, and 1 is added; a repeated ID replaces the earlier notification.
        NotificationManager  manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        //通知を投げる。第一引数は処理を識別するID. 同一のIDは上書きされる
        manager.notify(notifyId, builder.build());
		Log.i("Unity", "END sendNotification()");

	}

}
