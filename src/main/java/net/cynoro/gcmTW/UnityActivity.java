/*
 * Hosts the Unity player and exposes methods the Unity side can call to run in-app billing, check
 * device state, post local notifications and register for GCM messages. Billing runs through one
 * IabHelper created by initPurchaseSystem. Its asynchronous listeners push new and already-owned
 * Purchase objects into the m_tempPurchase queue. Unity drains that queue one item at a time with
 * getPurchaseData and hands each item back through onConsume. Progress reaches Unity through
 * UnitySendMessage on the object and method stored by setPurchaseEndCallToUnityMethod, using
 * string tags such as "WaitEnd:" and "PurchaseSuccess:", so that setter has to run before billing
 * starts. The static instance field points at the live activity from onCreate until onDestroy, and
 * mActive follows the start/resume and pause/stop callbacks.
 */
package net.cynoro.gcmTW;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.google.android.gcm.GCMRegistrar;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

import org.json.JSONException;

public class UnityActivity extends UnityPlayerActivity {
   /**
    * Set in onCreate and cleared in onDestroy, so it is null whenever no activity is alive;
    * callers reaching the activity through it must check for null.
    */
   public static UnityActivity instance = null;
    // The helper object
	IabHelper mHelper;
	/**
	 * Queue of purchases waiting for Unity, filled by the purchase and inventory listeners.
	 * getPurchaseData removes from index 0, so the oldest purchase comes out first. exitSystem and
	 * onDestroy clear it.
	 */
	Vector<Purchase> m_tempPurchase = new Vector<Purchase>();
	// (arbitrary) request code for the purchase flow
    static final int RC_REQUEST = 10001;
    static final String TAG = "TrivialDrive";
    /**
     * Target GameObject and method for every UnitySendMessage call in this class; both start empty
     * and are set by setPurchaseEndCallToUnityMethod. They are static, so they outlive a recreated
     * activity.
     */
    static String m_unityObjectName = "";
    static String m_unityCallName = "";
	
    public Activity getActivity(){
        return this;
    }
    
	/**
	 * Only TempLogd forwards to android.util.Log; TempLoge, TempLogw and TempLogi have empty
	 * bodies, so output from complain and from the account and queue-size logs is not written.
	 */
	public static void TempLogd(String tag , String str)
	{
			Log.d(tag,str);
	}
	public static void TempLoge(String tag , String str)
	{
	}
	public static void TempLogw(String tag , String str)
	{
	}
	public static void TempLogi(String tag , String str)
	{
	}
	
	/**
	 * True between onStart/onResume and onPause/onStop; onDestroy also resets it.
	 */
	private boolean mActive = false;

	public boolean isActive(){return mActive;}
	@Override
	public void onStart() {
		super.onStart();
		mActive = true;
	}
	@Override
	public void onResume() {
		super.onResume();
		mActive = true;
	}
	@Override
	public void onPause() {
		super.onPause();
		
		mActive = false;
	}
	@Override
	public void onStop() {
		super.onStop();
		
		mActive = false;
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        // Published before InitGCM, so the static handle is available as soon as the activity
        // exists.
        instance = this;
		InitGCM();
		TempLogd(TAG, "onCreate Activity.");

    }
	 /**
	  * Reports whether packageName is installed. getApplicationInfo throws NameNotFoundException
	  * for an unknown package, which leaves installed false. Any other exception is logged and
	  * also yields false.
	  */
	 public boolean onCreata(final String packageName) {
			 boolean  installed  =   false;
			   try{
			         getPackageManager().getApplicationInfo(packageName, 0);
			         installed = true;
			   }catch(PackageManager.NameNotFoundException e){
			        TempLogd(TAG, e.toString());
			   }catch( Exception e){
			          //その他の例外
			        TempLogd(TAG, e.toString());
			   }
			   return installed;

	 }
	 public String getAndroidID()
	 {
		 return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	 }
	 public String getWifiMac()
	 {
		 WifiManager manager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
	     WifiInfo wifiInfo = manager.getConnectionInfo();
	     return wifiInfo.getMacAddress();//MACアドレス
	 }
	  
	 public boolean isWifiState()
	 {
		 boolean bret = false;
		 WifiManager wifiMNG = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		   int iState = wifiMNG.getWifiState();//状態取得
		  // Only WIFI_STATE_ENABLED yields true; enabling, disabling, disabled and unknown all
		  // give false. This reports whether the radio is on, not whether a network is joined.
		  switch(iState)
		   {
		      case  WifiManager.WIFI_STATE_DISABLED:			//切断または切断中
		         break;
		      case  WifiManager.WIFI_STATE_DISABLING:
		         break;
		      case  WifiManager.WIFI_STATE_ENABLED:			//接続中
		         bret = true;
		         break;
		      case  WifiManager.WIFI_STATE_ENABLING:
		         break;
		      case  WifiManager.WIFI_STATE_UNKNOWN:
		         break;
		   }
		  
		  
		  return bret;
	 }
	 
    public void getPurchaseInventory()
    {
        // Needs initPurchaseSystem to have created the helper and finished setup. Results go to
        // the same listener that setup uses, which appends the owned purchases to the queue.
        mHelper.queryInventoryAsync(false, createQueryInventoryFinishedListener());

    }
    
	public void initPurchaseSystem()
	{
       // This guard makes repeated calls do nothing until exitSystem or onDestroy nulls the
       // helper, so only one helper and one setup exist at a time.
       if (mHelper == null){

		// compute your public key and store it in base64EncodedPublicKey
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		
		// Create the helper, passing it our context and the public key to verify signatures with
        TempLogd(TAG, "Creating IAB helper.");
        mHelper = new IabHelper(this, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
        TempLogd(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				TempLogd(TAG, "Setup finished.");

				// On failure Unity still gets WaitEnd:, so its waiting state can end, but no
				// inventory query runs.
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
                    complain("Problem setting up in-app billing: " + result);
                    UnityPlayer.UnitySendMessage(m_unityObjectName, m_unityCallName, "WaitEnd:");
                    return;
				}

				// Hooray, IAB is fully set up. Now, let's get an inventory of stuff we own.
                TempLogd(TAG, "Setup successful. Querying inventory.");
                // The first inventory query runs automatically after setup, so purchases the user
                // already owns are queued for Unity to consume.
                mHelper.queryInventoryAsync(false,createQueryInventoryFinishedListener());
			}
		});
	  }
	}
	
	/**
	 * Same check as onCreata but through getPackageInfo with GET_ACTIVITIES; an unknown package
	 * falls through to false.
	 */
	public boolean isApplcation( String package_name )
	{
		PackageManager pm = getApplicationContext().getPackageManager();
		try {
			pm.getPackageInfo(package_name, PackageManager.GET_ACTIVITIES);
			return true;
		} catch ( PackageManager.NameNotFoundException e) {}

		return false;
	}
	public boolean openApplacation( String package_name )
	{
		try
		{
			PackageManager pm = this.getPackageManager();
			// Any exception from the lookup or the launch yields false; true only means
			// startActivity returned normally.
			Intent i = pm.getLaunchIntentForPackage(package_name);
			startActivity(i);
		}catch(Exception e)
		{
			return false;
		}
		return true;
	}
	public boolean isAccount()
	{
		boolean bret = false;
		Account[] accounts = AccountManager.get(this).getAccounts();
		// True means at least one account of any type is visible to this app; each account found
		// is passed to TempLogi.
		if (accounts == null || accounts.length == 0) {
			bret = false;
		}else{
			for(int i=0;i < accounts.length;++i)
			{
				TempLogi("Accounts",accounts[i].name+" : "+accounts[i].type);
			}
			bret = true;
		}
		return bret;
	}
	public void exitSystem()
	{
		  // Disposes the helper and drops the queued purchases, so initPurchaseSystem must run
		  // again before any other billing call.
		  if (mHelper != null) mHelper.dispose();
		  mHelper = null;
		  m_tempPurchase.clear();
	}
	public boolean isPurchaseDataEmpty()
	{
		TempLogi(TAG,"size : "+m_tempPurchase.size()+" isEmpty "+m_tempPurchase.isEmpty());
		return m_tempPurchase.isEmpty();
	}
	public Object getPurchaseData(){
		TempLogi(TAG,"size : "+m_tempPurchase.size()+" isEmpty "+m_tempPurchase.isEmpty());
		if(!m_tempPurchase.isEmpty())
		{
			// Removes and returns the oldest purchase, typed as Object for the Unity bridge; null
			// means the queue is empty. The result is meant for the getPurchase* accessors or
			// onConsume.
			Purchase temp = m_tempPurchase.get(0);
			m_tempPurchase.remove(0);
			return temp;
		}
		return null;
	}
	public void setPurchaseEndCallToUnityMethod(String objName,String callName)
	{
		m_unityObjectName = objName;
		m_unityCallName = callName;
	}
    public void onPurchase(String productId,String developerPayLoad) {
        TempLogi(TAG,developerPayLoad);
    	// mHelper must be non-null here. On success the purchase listener only queues the
    	// purchase, while onActivityResult sends the data and signature to Unity.
    	mHelper.launchPurchaseFlow(this, productId, RC_REQUEST, createOnIabPurchaseFinishedListener(),developerPayLoad);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        TempLogd(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Any exception, including a null mHelper when the helper was never created or was already
        // disposed, is caught and passed to TempLoge, so no message reaches Unity in that case.
        try{
	        TempLogd(TAG, "[onActivityResult] data : " + (data==null));
	        TempLogd(TAG, "[onActivityResult] mHelper : " + (mHelper==null));
	        // Pass on the activity result to the helper for handling
	        if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
	        	// Communicate the purchase details to Unity
	        	
	        	 if (resultCode == Activity.RESULT_OK) 
	             {
	                 // Reads the raw extras rather than the helper's parsed Purchase and sends
	                 // three messages in this order: purchaseData:, signature:, then
	                 // PurchaseSuccess:.
	                 String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
	                 String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
	                 UnityPlayer.UnitySendMessage(m_unityObjectName, m_unityCallName, "purchaseData:" + purchaseData);
	                 UnityPlayer.UnitySendMessage(m_unityObjectName, m_unityCallName, "signature:" + dataSignature);
	                 UnityPlayer.UnitySendMessage(m_unityObjectName, m_unityCallName, "PurchaseSuccess:");
	             }
	        	 else if (resultCode == Activity.RESULT_CANCELED)
	        	 {
	                 UnityPlayer.UnitySendMessage(m_unityObjectName, m_unityCallName, "PurchaseCancel:");
	        	 }
	        	 else
	        	 {
	        		 UnityPlayer.UnitySendMessage(m_unityObjectName, m_unityCallName, "PurchaseError:");
	        	 }
	        	 
	        } else {
	            // not handled by the helper
	            super.onActivityResult(requestCode, resultCode, data);
	        }
        }catch(Exception e)
        {
        	TempLoge(TAG,e.toString());
        }
    }

	public void onConsume(Object obj) {
        TempLogd(TAG, "Purchase is Starting consumption.");
        // obj must be a Purchase, normally one taken from getPurchaseData; anything else throws
        // ClassCastException here.
        final Purchase temp = (Purchase)obj;
        // Consumption is started on the UI thread whatever thread called onConsume; temp is final
        // so the Runnable can capture it.
        runOnUiThread(new Runnable(){
            public void run() {
            	mHelper.consumeAsync(temp, createOnConsumeFinishedListener());
            }});

    } 

	public IabHelper.OnIabPurchaseFinishedListener createOnIabPurchaseFinishedListener(){
		return new IabHelper.OnIabPurchaseFinishedListener() {
		    public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		    {
		        TempLogd(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

		        // Failure sends PurchaseError:. Success only queues the purchase and sends
		        // nothing, so Unity has to fetch it with getPurchaseData.
		        if (result.isFailure()) {
		            complain("Error purchasing: " + result);
		            UnityPlayer.UnitySendMessage(m_unityObjectName, m_unityCallName, "PurchaseError:");
		            return;
		        }
		        m_tempPurchase.add(purchase);

		        TempLogd(TAG, "Purchase successful.");
		    }
		};
	}
	public IabHelper.OnConsumeFinishedListener createOnConsumeFinishedListener()
	{
		return new IabHelper.OnConsumeFinishedListener() {
		    public void onConsumeFinished(Purchase purchase, IabResult result) {
		        TempLogd(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

		        // Both branches send WaitEnd:, so Unity learns that consumption finished but not
		        // whether it succeeded.
		        if (result.isSuccess())
		        {
		        	UnityPlayer.UnitySendMessage(m_unityObjectName, m_unityCallName, "WaitEnd:");
		            TempLogd(TAG, "Consumption successful. Provisioning.");
		        }
		        else
		        {
		        	UnityPlayer.UnitySendMessage(m_unityObjectName, m_unityCallName, "WaitEnd:");
		        	
		            complain("Error while consuming: " + result);
		        }
		        
		        TempLogd(TAG, "End consumption flow.");
		    }
		};    
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        TempLogd(TAG, "Destroying helper.");
        // Same teardown as exitSystem, plus clearing the static instance and mActive.
        if (mHelper != null) mHelper.dispose();
      	m_tempPurchase.clear();
        mHelper = null;
    	instance = null;
    	mActive = false;
    }


    void complain(String message) {
        TempLoge(TAG, "**** TrivialDrive Error: " + message);
    }

    void alert(String message) {
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    public IabHelper.QueryInventoryFinishedListener createQueryInventoryFinishedListener()
    {
    	return new IabHelper.QueryInventoryFinishedListener(){
        
        @Override
        public void onQueryInventoryFinished(IabResult result,
                Inventory inventory) {
            TempLogd(TAG , "Query inventory finished.");

            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to query inventory: " + result);
                UnityPlayer.UnitySendMessage(m_unityObjectName, m_unityCallName, "WaitEnd:");
                return;
            }
            ArrayList<Purchase> purchaseList = new ArrayList<Purchase>();
            // Every purchase in the inventory is appended and the queue is not cleared first, so
            // two queries before Unity drains the queue add the same purchase twice.
            purchaseList.addAll(inventory.getAllPurchases());
            if(purchaseList.size() > 0)
            {
                for(int i=0;i < purchaseList.size();i++)
                {
                    m_tempPurchase.add(purchaseList.get(i));
                }
            }
            // WaitEnd: is sent only after any purchases have been queued, so Unity can drain the
            // queue as soon as it arrives.
            UnityPlayer.UnitySendMessage(m_unityObjectName, m_unityCallName, "WaitEnd:");
            
            TempLogd(TAG , "Query inventory was successful.");
        }};
    }
/////////////////////////////////////////////////////////////////////////////////
    public String getPurchaseJSON(Object obj)
    {
    	Purchase p = (Purchase)obj;
    	return p.getOriginalJson();
    }
    public String getPurchaseSignature(Object obj)
    {
    	Purchase p = (Purchase)obj;
    	return p.getSignature();
    }
    public String getPurchasePrice(Object obj)
    {
    	Purchase p = (Purchase)obj;
    	// Returns the purchase's SKU.
    	return p.getSku();
    }
    public String getPurchaseDeveloperPayload(Object obj)
    {
    	Purchase p = (Purchase)obj;
    	return p.getDeveloperPayload();
    }
    public String getPurchaseDeveloperPayloadToString(String jsonData)
    {
		try {
			// Parses jsonData as purchase JSON only to read the developer payload; the second
			// argument fills the signature slot and is not checked here. Malformed JSON prints a
			// stack trace and returns null.
			Purchase p = new Purchase(jsonData,"dummey");
	    	return p.getDeveloperPayload();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return null;
    }
    ///////////////
    // SIM
    public boolean isSimCord()
    {
    	boolean b = false;
    	TelephonyManager tel = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
    	// Any SIM that is present counts as true, even if it is locked or waiting for a PIN or
    	// PUK. Absent and unknown give false, and any state not listed keeps the default false.
    	switch (tel.getSimState()) {
			case TelephonyManager.SIM_STATE_ABSENT:
					b = false;
					break;
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED: 
			case TelephonyManager.SIM_STATE_PIN_REQUIRED: 
			case TelephonyManager.SIM_STATE_PUK_REQUIRED: 
			case TelephonyManager.SIM_STATE_READY: 
					b = true;
					break;
			case TelephonyManager.SIM_STATE_UNKNOWN: 
					b = false;
					break;
		}
    	return b;
    }
    ////////////////
    public void canselNotificationLocalAll()
    {
    	NotificationManager notificationManager  = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
    	// Cancels every notification this app has posted, including those from
    	// sendNotificationLocal.
    	notificationManager.cancelAll();
    }
    public void sendNotificationLocalAlarm(String title,String text,long second)
    {
    	final Activity activity = this;
		this.runOnUiThread(new Runnable(){
			
			public void run() {
				 Log.d("UnityActivity","send notificationLocalAlarm");
				// The alarm fires a broadcast to AlarmReceiveActivity carrying text as the message
				// extra.
				Intent intent = new Intent(activity, AlarmReceiveActivity.class); 
				intent.putExtra("net.cynoro.gcmTW.message",text);
				// Request code 0 with FLAG_UPDATE_CURRENT gives every call the same PendingIntent,
				// so a new call updates the extras and replaces the pending alarm instead of
				// adding a second one.
				PendingIntent sender = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				// Alarmを設定
				Calendar calendar = Calendar.getInstance(); 
				// second is cast to int and added to the current time; for example, 3600 schedules
				// the alarm one hour ahead. RTC_WAKEUP wakes the device at that wall-clock time.
				calendar.add(Calendar.SECOND,(int)second); // second秒後に実行 
				AlarmManager am = (AlarmManager)getSystemService(ALARM_SERVICE); 
				am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender); 
			}
		});
    }
	public void sendNotificationLocal(String title,String message,long time)
	{

	    Log.i("Unity","START sendNotification()");
	    Context context = getApplicationContext();
	    
	    Class<?> cls = null;
	    try{
		    // Loads this activity's class by name to use as the tap target; if it cannot be found,
		    // no notification is posted.
		    cls = getClassLoader().loadClass("net.cynoro.gcmTW.UnityActivity");
	    } catch (ClassNotFoundException e1) {
	      e1.printStackTrace();
	      return;
	    }
	    
	    // Random id from 1 to 10000 ((int) of 0.0 to 9999.99, plus 1), so successive notifications
	    // usually stay separate; a repeated id replaces the earlier notification.
	    int notificationId = (int)(Math.random() * 10000.0) + 1;
	    Intent intent = new Intent(context, cls); // タップ後遷移Activityクラス
	    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); // インテントオプション
	    // Request code 0 with FLAG_UPDATE_CURRENT gives all these notifications one shared
	    // PendingIntent. A tap brings an existing activity to the front rather than creating a new
	    // one.
	    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT); // ペンディングインテント
	    
	    // パッケージマネージャ
	    PackageManager packageManager = context.getPackageManager();
	    
	    // パッケージ名取得
	    String packageName = context.getPackageName();
	    
	    // アプリ情報取得
	    ApplicationInfo appInfo;	    	    
	    String applicationName;
	    try {
	    	appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
	    	applicationName = appInfo.loadLabel(packageManager).toString();
	    } catch (PackageManager.NameNotFoundException e) {
	      e.printStackTrace();
	      return;
	    }
    
	    // アイコン取得
	    int smallIconId = appInfo.icon; // スモールアイコンID
	    Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), smallIconId); // ラージアイコン
	    
	    // notification(Notification.Builder)の作成
	    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
	    builder.setContentIntent(contentIntent); // タップ後遷移intent指定
	    builder.setTicker(message); // アクションバーティッカーテキスト(通知時)
	    builder.setSmallIcon(smallIconId); // スモールアイコン設定(ステータスバーアイコン)
	    builder.setContentTitle(applicationName); // コンテントタイトル(アプリ名)
	    builder.setContentText(message); // コンテントテキスト
	    builder.setLargeIcon(largeIcon); // ラージアイコン
	    builder.setWhen(System.currentTimeMillis()); // 通知起動時刻
	    builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS); // デフォルトの音，バイブレーション，ライト指定
	    builder.setAutoCancel(true); // タップ後をキャンセル
	    
	    // NotificationManager
	    NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
	    notificationManager.notify(notificationId, builder.build());
	    
	    Log.i("Unity","END sendNotification()");
	}
	//////////////////////////////////////////////////////////////////////////////////////
	// GCM
	public void InitGCM()
	{
		try{
			// If checkDevice or checkManifest throws, the catch below logs the failure and
			// mGCMRegistrationId stays empty.
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);

			String reg_id = GCMRegistrar.getRegistrationId(this);
			// An empty stored ID starts registration, which returns no ID here, so
			// mGCMRegistrationId stays empty until SetGCMRegistrationId is called.
			if(reg_id.equals("")){
			    // RegistrationID がまだなかったら登録
			    GCMRegistrar.register(this, GCMIntentService.GCM_SENDER_ID);
			}else{
				Log.d("Unity","===========already registed GCM:"+reg_id);

				mGCMRegistrationId =reg_id;
			}
			
		}catch(Exception e)
		{
			Log.d("Unity","GCM Init Failed.");
		}
	}
	/**
	 * Empty until InitGCM finds a stored ID or SetGCMRegistrationId supplies one.
	 */
	String mGCMRegistrationId="";
	public void SetGCMRegistrationId(String id)
	{
		mGCMRegistrationId = id;
	}
	public String GetGCMRegistrationId()
	{
		return mGCMRegistrationId;
	}
}
