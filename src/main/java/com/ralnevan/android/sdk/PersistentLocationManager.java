/*
 * Keeps an app's location and notification settings in SharedPreferences and passes them on to a
 * background service. Construction reads the API key from the manifest meta-data and loads the
 * stored settings. It can also reconcile the registered key and user key through startService
 * intents, and the public constructor then binds the service. Each public setter persists its
 * value and updates the in-memory settings object first. It then submits a call on the bound
 * service to a single-thread executor, which runs the call at once when mainService is set and
 * otherwise queues it and asks for a bind.
 */
package com.ralnevan.android.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PersistentLocationManager
{
  /**
   * Shared by all instances and used only by the two static send helpers.
   */
  private static final p remoteApi = new p();

  /**
   * Lowest values accepted by setLocationTrackingFrequency and setGpsUsageFrequency; smaller
   * values are refused with false.
   */
  public static final int MIN_UPDATES_FREQUENCY = 5;
  public static final int MIN_GPS_FREQUENCY = 5;
  /**
   * One worker thread, so service calls submitted through runWhenConnected run one at a time, in
   * the order they were submitted.
   */
  ExecutorService executor;
  private Object lock;
  /**
   * Actions waiting for mainService; runWhenConnected only adds to this queue, and only while
   * holding connectionLock.
   */
  Queue<Runnable> pendingActions;
  /**
   * Null at construction; runWhenConnected treats null as not yet bound.
   */
  IMainService mainService;
  /**
   * Monitor that guards the mainService check and the queueing of pending actions; new Integer
   * always creates a distinct object, so this monitor is not a shared cached boxed value.
   */
  final Integer connectionLock;
  ServiceConnection serviceConnection = new am(this);
  private SharedPreferences prefs;
  /**
   * Single editor reused by every save method; each save commits at once, so a value reaches
   * storage before its in-memory copy is updated.
   */
  private SharedPreferences.Editor prefsEditor;
  Context context;
  private String apiKey;
  private String packageName;
  private String registeredCpId;
  private String userKey;
  private String pendingUserKey;
  private as settings = new as();

  /**
   * Loads settings and runs the registration sync before binding, so the sync intents are sent
   * ahead of the bind request. Throws InvalidFormatException when the manifest API key is missing
   * or malformed.
   */
  public PersistentLocationManager(Context paramContext)
    throws InvalidFormatException
  {
	  this.executor = Executors.newSingleThreadExecutor();
	  this.lock = new Object();
	  this.pendingActions = new LinkedList<Runnable>();
	  this.mainService = null;
	  this.connectionLock = new Integer(57345);
    initialize(paramContext, true);
    bindMainService(paramContext);
  }

  /**
   * Same setup but without binding; paramBoolean controls whether syncRegistration runs.
   */
  PersistentLocationManager(Context paramContext, boolean paramBoolean) throws InvalidFormatException{
    this.executor = Executors.newSingleThreadExecutor();
    this.lock = new Object();
    this.pendingActions = new LinkedList<Runnable>();
    this.mainService = null;
    this.connectionLock = new Integer(57345);
    initialize(paramContext, paramBoolean);
  }

  // Runs the action once the main service is bound, binding it first if needed
  private void runWhenConnected(final Context paramContext, final Runnable paramRunnable)
  {
    // The bound-or-not decision is made on the executor thread, not the caller's, so public
    // setters return before the service call happens.
    this.executor.submit(new Runnable()
    {
      public void run()
      {
        synchronized (connectionLock)
        {
          // Not bound yet: the action is queued and a new bind is requested, so every such call
          // made while unbound requests another bind.
          if (mainService == null)
          {
            pendingActions.offer(paramRunnable);
            bindMainService(paramContext);
          }
          else
          {
            paramRunnable.run();
          }
        }
      }
    });
  }

  /**
   * Builds a request from the string and the long and passes it, with paramString1 and a callback
   * built from paramContext, to the shared remoteApi; it is static and needs no instance.
   */
  static void sendFrequencyUpdate(Context paramContext, String paramString1, String paramString2, long paramLong)
  {
    v localRequestParams = new v();
    localRequestParams.a(paramString2);
    localRequestParams.a(paramLong);
    remoteApi.a(paramString1, localRequestParams, new MainService.e(paramContext));
  }

  /**
   * Like sendFrequencyUpdate, but passes paramString2 ahead of paramString1 to remoteApi.
   */
  static void sendCpIdChange(Context paramContext, String paramString1, String paramString2, String paramString3, long paramLong)
  {
    v localRequestParams = new v();
    localRequestParams.a(paramString3);
    localRequestParams.a(paramLong);
    remoteApi.a(paramString2, paramString1, localRequestParams, new MainService.e(paramContext));
  }

  /**
   * Order matters here: context and prefs must be set before loadSettings reads them, and
   * loadSettings must set apiKey before syncRegistration checks it. A null context throws
   * NullPointerException before anything is stored.
   */
  private void initialize(Context paramContext, boolean paramBoolean)
    throws InvalidFormatException
  {
    if (paramContext == null) {
      throw new NullPointerException();
    }
    this.context = paramContext;
    this.prefs = paramContext.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
    this.prefsEditor = this.prefs.edit();
    loadSettings();
    if (paramBoolean) {
      syncRegistration();
    }
  }

  /**
   * With paramBoolean true, the change goes through the bound service and the key it confirms is
   * saved as the registered one. With false, an intent carrying the old key, the new key and the
   * package name goes out through startService, and nothing is saved here. registerCpId splits the
   * same way.
   */
  private void changeCpId(final String oldCpId, final String newCpId, final String newPackageName, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      final IRegisterCpIdListener.a localRegisterCpIdListenerStub = new IRegisterCpIdListener.a()
      {
        public void onCpIdRegistered(String paramAnonymousString)
          throws RemoteException
        {
          saveRegisteredCpId(paramAnonymousString);
        }
      };
      runWhenConnected(this.context, new Runnable()
      {
        public void run()
        {
          try
          {
            // A RemoteException is swallowed, so a failed call leaves registeredCpId unchanged and
            // is not retried here.
            mainService.changeCpId(oldCpId, newCpId, newPackageName, localRegisterCpIdListenerStub);
          }
          catch (RemoteException localRemoteException)
          {
          }
        }
      });
    }
    else
    {
      Intent localIntent = MainService.a(this.context);
      localIntent.putExtra("SERVICE_ACTION", "SERVICE_ACTION_CHANGE_CP_ID");
      localIntent.putExtra("APP_SETTINGS_OLD_CP_ID", oldCpId);
      localIntent.putExtra("APP_SETTINGS_NEW_CP_ID", newCpId);
      localIntent.putExtra("APP_SETTINGS_NEW_PACKAGE_NAME", newPackageName);
      this.context.startService(localIntent);
    }
  }

  private void registerCpId(final String cpId, final String packageName, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      final IRegisterCpIdListener.a localRegisterCpIdListenerStub = new IRegisterCpIdListener.a()
      {
        public void onCpIdRegistered(String paramAnonymousString)
          throws RemoteException
        {
          saveRegisteredCpId(paramAnonymousString);
        }
      };
      runWhenConnected(this.context, new Runnable()
      {
        public void run()
        {
          try
          {
            mainService.registerCpId(cpId, packageName, localRegisterCpIdListenerStub);
          }
          catch (RemoteException localRemoteException)
          {
          }
        }
      });
    }
    else
    {
      Intent localIntent = MainService.a(this.context);
      localIntent.putExtra("SERVICE_ACTION", "SERVICE_ACTION_REGISTER_CP_ID");
      localIntent.putExtra("APP_SETTINGS_CP_ID", cpId);
      localIntent.putExtra("APP_SETTINGS_PACKAGE_NAME", packageName);
      this.context.startService(localIntent);
    }
  }

  /**
   * Same pattern as the other save methods: commit the preference, then pass the value to the
   * settings object.
   */
  private void setDeliverNotificationsPref(boolean paramBoolean)
  {
    this.prefsEditor.putBoolean("DELIVER_NOTIFICATIONS", paramBoolean);
    this.prefsEditor.commit();
    this.settings.a(paramBoolean);
  }

  private void saveLocationUpdatesFrequency(int paramInt)
  {
    this.prefsEditor.putInt("LOCATION_UPDATES_FREQUENCY", paramInt);
    this.prefsEditor.commit();
    this.settings.a(paramInt);
  }

  /**
   * BIND_AUTO_CREATE lets the bind create the service if it is not running.
   */
  private void bindMainService(Context paramContext)
  {
    paramContext.bindService(MainService.a(paramContext), this.serviceConnection, Context.BIND_AUTO_CREATE);
  }

  private void saveDoLocationUpdates(boolean paramBoolean)
  {
    this.prefsEditor.putBoolean("DO_LOCATION_UPDATES", paramBoolean);
    this.prefsEditor.commit();
    this.settings.b(paramBoolean);
  }

  /**
   * Each setting starts from the value the settings object already holds. The stored preference
   * replaces it when that key exists, and the result is written back, so a fresh install keeps
   * those initial values. These key strings must match the ones the save methods write. readApiKey
   * runs first and may throw.
   */
  private void loadSettings()
    throws InvalidFormatException
  {
    this.apiKey = readApiKey(this.context);
    this.packageName = this.context.getPackageName();
    // The current field value serves as the default, and it is null at construction, so an absent
    // key leaves these three fields null.
    this.registeredCpId = this.prefs.getString("REGISTERED_CP_ID", this.registeredCpId);
    this.userKey = this.prefs.getString("USER_KEY", this.userKey);
    this.pendingUserKey = this.prefs.getString("PENDING_USER_KEY", this.pendingUserKey);
    boolean deliverNotifications = this.settings.a();
    boolean doLocationUpdates = this.settings.b();
    int locationUpdatesFrequency = this.settings.c();
    boolean useGpsProvider = this.settings.d();
    int gpsProviderFrequency = this.settings.e();
    boolean sendAppStatistics = this.settings.f();
    int notificationIcon = this.settings.g();
    int notificationDetailsIcon = this.settings.h();
    deliverNotifications = this.prefs.getBoolean("DELIVER_NOTIFICATIONS", deliverNotifications);
    doLocationUpdates = this.prefs.getBoolean("DO_LOCATION_UPDATES", doLocationUpdates);
    locationUpdatesFrequency = this.prefs.getInt("LOCATION_UPDATES_FREQUENCY", locationUpdatesFrequency);
    useGpsProvider = this.prefs.getBoolean("USE_GPS_PROVIDER", useGpsProvider);
    gpsProviderFrequency = this.prefs.getInt("GPS_PROVIDER_FREQUENCY", gpsProviderFrequency);
    sendAppStatistics = this.prefs.getBoolean("SEND_APP_STATISTICS", sendAppStatistics);
    notificationIcon = this.prefs.getInt("NOTIFICATION_ICON", notificationIcon);
    notificationDetailsIcon = this.prefs.getInt("NOTIFICATION_DETAILS_ICON", notificationDetailsIcon);
    this.settings.a(deliverNotifications);
    this.settings.b(doLocationUpdates);
    this.settings.a(locationUpdatesFrequency);
    this.settings.c(useGpsProvider);
    this.settings.b(gpsProviderFrequency);
    this.settings.d(sendAppStatistics);
    this.settings.c(notificationIcon);
    this.settings.d(notificationDetailsIcon);
  }

  private void saveGpsProviderFrequency(int paramInt)
  {
    this.prefsEditor.putInt("GPS_PROVIDER_FREQUENCY", paramInt);
    this.prefsEditor.commit();
    this.settings.b(paramInt);
  }

  private void savePendingUserKey(String paramString)
  {
    this.prefsEditor.putString("PENDING_USER_KEY", paramString);
    this.prefsEditor.commit();
    this.pendingUserKey = paramString;
  }

  private void saveUseGpsProvider(boolean paramBoolean)
  {
    this.prefsEditor.putBoolean("USE_GPS_PROVIDER", paramBoolean);
    this.prefsEditor.commit();
    this.settings.c(paramBoolean);
  }

  /**
   * Runs only when apiKey is non-empty. A null registered key leads to registration, a different
   * key to a change, and an equal key to nothing. Then the user key: when both keys are null, a
   * random UUID is generated; otherwise the pending key is resent when no confirmed key exists or
   * the two differ. Example: userKey "A" with pendingUserKey "A" sends nothing, while userKey null
   * with pendingUserKey "B" resends "B". All of these go out as startService intents, not through
   * the bound service.
   */
  private void syncRegistration()
  {
    synchronized (this.lock)
    {
      if ((this.apiKey != null) && (this.apiKey.length() > 0))
      {
        if (this.registeredCpId == null) {
          registerCpId(this.apiKey, this.packageName, false);
        }
        else if (!this.registeredCpId.equals(this.apiKey)) {
          changeCpId(this.registeredCpId, this.apiKey, this.packageName, false);
        }
        if ((this.userKey == null) && (this.pendingUserKey == null)) {
          setUserKeyInternal(UUID.randomUUID().toString(), null, false);
        } else if ((this.userKey == null) || (!this.userKey.equals(this.pendingUserKey))) {
          setUserKeyInternal(this.pendingUserKey, null, false);
        }
      }
    }
  }

  private void saveNotificationIcon(int paramInt)
  {
    this.prefsEditor.putInt("NOTIFICATION_ICON", paramInt);
    this.prefsEditor.commit();
    this.settings.c(paramInt);
  }

  private void saveSendAppStatistics(boolean paramBoolean)
  {
    this.prefsEditor.putBoolean("SEND_APP_STATISTICS", paramBoolean);
    this.prefsEditor.commit();
    this.settings.d(paramBoolean);
  }

  /**
   * True only for text that UUID.fromString parses and whose version is 4. Null, malformed text
   * (its IllegalArgumentException is caught) and other versions give false; a string from
   * UUID.randomUUID() passes.
   */
  private boolean isValidApiKey(String paramString)
  {
    boolean bool = false;
    try
    {
      if (paramString != null) {
        bool = UUID.fromString(paramString).version() == 4;
      }
    }
    catch (IllegalArgumentException localIllegalArgumentException) {}
    return bool;
  }

  private void saveNotificationDetailsIcon(int paramInt)
  {
    this.prefsEditor.putInt("NOTIFICATION_DETAILS_ICON", paramInt);
    this.prefsEditor.commit();
    this.settings.d(paramInt);
  }

  String getApiKey()
  {
    return this.apiKey;
  }

  /**
   * Reads the key once and caches it in apiKey; later calls return the cached value without asking
   * PackageManager. Every failure, including a package that PackageManager cannot find, becomes an
   * InvalidFormatException with its own message.
   */
  String readApiKey(Context paramContext) throws InvalidFormatException
  {
    if (this.apiKey == null) {
      try
      {
        PackageManager localPackageManager = paramContext.getPackageManager();
        ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(paramContext.getPackageName(), PackageManager.GET_META_DATA);
        if (localApplicationInfo == null) {
          throw new InvalidFormatException("Could not read the api key. No application definition found in the manifest file.");
        }
        if (localApplicationInfo.metaData == null) {
          throw new InvalidFormatException("Could not read the api key. No meta data found in the manifest file.");
        }
        String str = localApplicationInfo.metaData.getString("RALNEVAN_SDK_API_KEY");
        if (!isValidApiKey(str)) {
          throw new InvalidFormatException("The api key format is invalid.");
        }
        this.apiKey = str;
      }
      catch (PackageManager.NameNotFoundException localNameNotFoundException)
      {
        throw new InvalidFormatException("Could not read the api key. It is not defined in the manifest file's meta data.");
      }
    }
    if (this.apiKey == null) {
      throw new InvalidFormatException("Could not read the api key because of an unknown error.");
    }
    return this.apiKey;
  }

  /**
   * Sends the whole current state in one intent; paramInt goes to MainService.a, and the two
   * notification icon values are not included.
   */
  void sendSettingsToService(int paramInt)
  {
    Intent localIntent = MainService.a(this.context, paramInt);
    localIntent.putExtra("SERVICE_ACTION", "SERVICE_ACTION_SEND_SETTINGS");
    localIntent.putExtra("APP_SETTINGS_CP_ID", this.apiKey);
    localIntent.putExtra("APP_SETTINGS_PACKAGE_NAME", this.packageName);
    localIntent.putExtra("APP_SETTINGS_USER_KEY", this.userKey);
    localIntent.putExtra("APP_SETTINGS_PENDING_USER_KEY", this.pendingUserKey);
    localIntent.putExtra("APP_SETTINGS_DELIVER_NOTIFICATIONS", this.settings.a());
    localIntent.putExtra("APP_SETTINGS_TRACK_LOCATION", this.settings.b());
    localIntent.putExtra("APP_SETTINGS_LOCATION_TRACKING_FREQUENCY", this.settings.c());
    localIntent.putExtra("APP_SETTINGS_USE_GPS", this.settings.d());
    localIntent.putExtra("APP_SETTINGS_GPS_USAGE_FREQUENCY", this.settings.e());
    localIntent.putExtra("APP_SETTINGS_SEND_APP_STATISTICS", this.settings.f());
    this.context.startService(localIntent);
  }

  void saveRegisteredCpId(String paramString)
  {
    this.prefsEditor.putString("REGISTERED_CP_ID", paramString);
    this.prefsEditor.commit();
    this.registeredCpId = paramString;
  }

  /**
   * The key is saved as pending before anything is sent, so getUserKey returns it at once. It
   * becomes the confirmed userKey only when the service reports success through the listener stub.
   * With paramBoolean false it goes out as a startService intent and no listener is used.
   */
  void setUserKeyInternal(final String paramString, final SetUserKeyListener paramSetUserKeyListener, boolean paramBoolean)
  {
    savePendingUserKey(paramString);
    if (paramBoolean)
    {
      final ISetUserKeyListener.a localSetUserKeyListenerStub = new ISetUserKeyListener.a()
      {
        public void onUserKeyRegistered(String paramAnonymousString1, boolean paramAnonymousBoolean, String paramAnonymousString2)
          throws RemoteException
        {
          // On failure the previous confirmed key stays, but the pending key keeps the new value,
          // so a later syncRegistration sees the two differ and resends it.
          if (paramAnonymousBoolean) {
            saveUserKey(paramAnonymousString1);
          }
          if (paramSetUserKeyListener != null) {
            paramSetUserKeyListener.onUserKeyRegistered(paramAnonymousString1, paramAnonymousBoolean, paramAnonymousString2);
          }
        }

        public void onUserKeySet(String paramAnonymousString)
          throws RemoteException
        {
          if (paramSetUserKeyListener != null) {
            paramSetUserKeyListener.onUserKeySet(paramAnonymousString);
          }
        }
      };
      runWhenConnected(this.context, new Runnable()
      {
        public void run()
        {
          try
          {
            mainService.setUserKey(apiKey, paramString, localSetUserKeyListenerStub);
          }
          catch (RemoteException localRemoteException)
          {
          }
        }
      });
    }
    else
    {
      Intent localIntent = MainService.a(this.context);
      localIntent.putExtra("SERVICE_ACTION", "SERVICE_ACTION_SET_USER_KEY");
      localIntent.putExtra("APP_SETTINGS_CP_ID", this.apiKey);
      localIntent.putExtra("APP_SETTINGS_USER_KEY", paramString);
      this.context.startService(localIntent);
    }
  }

  void saveUserKey(String paramString)
  {
    this.prefsEditor.putString("USER_KEY", paramString);
    this.prefsEditor.commit();
    this.userKey = paramString;
  }

  /**
   * True when either notification delivery or location tracking is on.
   */
  boolean isActive()
  {
    return (isDeliveringNotifications()) || (isTrackingLocation());
  }

  public int getGpsUsageFrequency()
  {
    return this.settings.e();
  }

  public int getLocationTrackingFrequency()
  {
    return this.settings.c();
  }

  /**
   * Returns the confirmed key first, otherwise the pending one; the result is null only when
   * neither exists.
   */
  public String getUserKey()
  {
    if (this.userKey != null) {
      return this.userKey;
    }
    return this.pendingUserKey;
  }

  public boolean isDeliveringNotifications()
  {
    return this.settings.a();
  }

  public boolean isSendingAppStatistics()
  {
    return this.settings.f();
  }

  public boolean isTrackingLocation()
  {
    return this.settings.b();
  }

  public boolean isUsingGps()
  {
    return this.settings.d();
  }

  /**
   * The value is persisted before the service call is submitted, so it survives even when that
   * call is only queued or throws RemoteException.
   */
  public void setAppStatisticsSending(final boolean paramBoolean)
  {
    saveSendAppStatistics(paramBoolean);
    runWhenConnected(this.context, new Runnable()
    {
      public void run()
      {
        try
        {
          mainService.setAppStatisticsSending(apiKey, paramBoolean);
        }
        catch (RemoteException localRemoteException)
        {
        }
      }
    });
  }

  public void setGpsUsage(final boolean paramBoolean)
  {
    saveUseGpsProvider(paramBoolean);
    runWhenConnected(this.context, new Runnable()
    {
      public void run()
      {
        try
        {
          mainService.setGpsUsage(apiKey, paramBoolean);
        }
        catch (RemoteException localRemoteException)
        {
        }
      }
    });
  }

  /**
   * Example: 3 returns false and changes nothing; 5 or more is saved, sent to the service, and
   * returns true.
   */
  public boolean setGpsUsageFrequency(final int paramInt)
  {
    boolean bool = paramInt >= MIN_GPS_FREQUENCY;
    if (bool)
    {
      saveGpsProviderFrequency(paramInt);
      runWhenConnected(this.context, new Runnable()
      {
        public void run()
        {
          try
          {
            mainService.setGpsUsageFrequency(apiKey, paramInt);
          }
          catch (RemoteException localRemoteException)
          {
          }
        }
      });
    }
    return bool;
  }

  public void setLocationTracking(final boolean paramBoolean)
  {
    saveDoLocationUpdates(paramBoolean);
    runWhenConnected(this.context, new Runnable()
    {
      public void run()
      {
        try
        {
          mainService.setLocationTracking(apiKey, paramBoolean, 0);
        }
        catch (RemoteException localRemoteException)
        {
        }
      }
    });
  }

  public boolean setLocationTrackingFrequency(final int paramInt)
  {
    boolean bool = paramInt >= MIN_UPDATES_FREQUENCY;
    if (bool)
    {
      saveLocationUpdatesFrequency(paramInt);
      runWhenConnected(this.context, new Runnable()
      {
        public void run()
        {
          try
          {
            mainService.setLocationTrackingFrequency(apiKey, paramInt);
          }
          catch (RemoteException localRemoteException)
          {
          }
        }
      });
    }
    return bool;
  }

  /**
   * Stored locally only; neither icon setter makes a service call.
   */
  public void setNotificationDetailsIcon(int paramInt)
  {
    saveNotificationDetailsIcon(paramInt);
  }

  public void setNotificationIcon(int paramInt)
  {
    saveNotificationIcon(paramInt);
  }

  public void setNotificationsDelivery(final boolean paramBoolean)
  {
    setDeliverNotificationsPref(paramBoolean);
    runWhenConnected(this.context, new Runnable()
    {
      public void run()
      {
        try
        {
          mainService.setNotificationsDelivery(apiKey, paramBoolean);
        }
        catch (RemoteException localRemoteException)
        {
        }
      }
    });
  }

  /**
   * The public path always uses the bound service and a listener, unlike the intent path used
   * during syncRegistration.
   */
  public void setUserKey(String paramString, SetUserKeyListener paramSetUserKeyListener)
  {
    setUserKeyInternal(paramString, paramSetUserKeyListener, true);
  }

  /**
   * The settings screen is resolved in the caller's package, and paramBoolean becomes the
   * SHOW_FREQUENCY_SETTINGS extra.
   */
  public void showSettingsActivity(Context paramContext, final boolean paramBoolean)
  {
    Intent localIntent = new Intent(Intent.ACTION_MAIN);
    localIntent.setComponent(new ComponentName(paramContext.getPackageName(), SettingsActivity.class.getName()));
    localIntent.putExtra("SHOW_FREQUENCY_SETTINGS", paramBoolean);
    paramContext.startActivity(localIntent);
  }

  /**
   * Starts the service with the intent from MainService.a and attaches no settings.
   */
  public void startService()
  {
    Intent localIntent = MainService.a(this.context);
    this.context.startService(localIntent);
  }

  /**
   * Receives what the service listener in setUserKeyInternal reports: onUserKeyRegistered after
   * the confirmed key has been saved, and onUserKeySet passed through unchanged.
   */
  public static interface SetUserKeyListener
  {
    public void onUserKeyRegistered(String paramString1, boolean paramBoolean, String paramString2);

    public void onUserKeySet(String paramString);
  }
}
