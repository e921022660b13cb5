/*
 * Runs an Android service that checks in-app subscription purchases and records the result in
 * flags on other modules. A nested broadcast receiver forwards its intent to the service. onCreate
 * sets up the process-wide BA runtime once, and onStartCommand raises the service_create and
 * service_start events through it. The static billing handlers share the BillingManager3 in
 * _billing and reach other modules through mostCurrent. _loadownedproducts asks for owned products
 * and sets the paying flag, and _bp_ownedproducts, given a map of purchases, sets the subscribed
 * and paying flags and queues Load_Time on main.
 */
package melriria.hamrahpay.madeh.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class bazarcheck  extends android.app.Service {
	/**
	 * Receiver that starts this service for any broadcast it gets, passing the original intent
	 * along as an extra so the start handling can read it.
	 */
	public static class bazarcheck_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (bazarcheck) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, bazarcheck.class);
			// With a null intent the service is still started, just without the extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Instance last created and not yet destroyed; the static handlers below read module fields
     * through it, so they depend on a live instance.
     */
    static bazarcheck mostCurrent;
	/**
	 * Shared by every instance in the process; built on the first onCreate only and kept after
	 * onDestroy.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return bazarcheck.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The null check makes the runtime setup, process globals and sub lookup happen once per
        // process, even when the service is created again later.
        if (processBA == null) {
            processBA = new BA(this, null, null, "melriria.hamrahpay.madeh.app", "melriria.hamrahpay.madeh.app.bazarcheck");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // Finds the main class by package name and invokes its initializeProcessGlobals by
                // reflection; any failure is rethrown unchecked, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, which handleStart later searches for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "melriria.hamrahpay.madeh.app.bazarcheck", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When StarterHelper reports false, service_create is not raised here; onStartCommand
        // raises it instead after the layout wait.
        if (!false && ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false) == false) {
				
		}
		else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (bazarcheck) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy start callback; forwards with zero flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper returns true it takes over running the start handling; otherwise create
    	// and start are deferred until layout is ready.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (bazarcheck) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    // Clears the wait once the deferred create and start have run.
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if the process is killed, Android does not recreate the service until a new
		// start request arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (bazarcheck) Start **");
    	// Looks up the handler by name; if no service_start sub was loaded, nothing is raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// Passes the intent wrapper only when the handler declares parameters, as
    		// _service_start below does with its IntentWrapper.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
            else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (bazarcheck) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Clearing these stops static code from reaching this destroyed instance, while processBA
        // itself stays.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared billing client, created in _process_globals.
 */
public static anywheresoftware.b4a.inappbilling3.BillingManager3 _billing = null;
public static boolean _serviceisstarted = false;
public b4a.example.sinevahidcalendarevent _calendarevent = null;
public b4a.example.httpjob _httpjob = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputilsservice = null;
public melriria.hamrahpay.madeh.app.main _main = null;
public melriria.hamrahpay.madeh.app.seting _seting = null;
public melriria.hamrahpay.madeh.app.page_poshtibani _page_poshtibani = null;
public melriria.hamrahpay.madeh.app.page_eshtrakrayegan _page_eshtrakrayegan = null;
public melriria.hamrahpay.madeh.app.page_eshterak _page_eshterak = null;
public melriria.hamrahpay.madeh.app.playsabk _playsabk = null;
public melriria.hamrahpay.madeh.app.firebasemessaging _firebasemessaging = null;
public melriria.hamrahpay.madeh.app.userconter _userconter = null;
public melriria.hamrahpay.madeh.app.page_newsher _page_newsher = null;
public melriria.hamrahpay.madeh.app.startercode _startercode = null;
public melriria.hamrahpay.madeh.app.pagematndoa _pagematndoa = null;
public melriria.hamrahpay.madeh.app.jalasematn _jalasematn = null;
public melriria.hamrahpay.madeh.app.page_matlab_matn _page_matlab_matn = null;
public melriria.hamrahpay.madeh.app.page_list_amozesh _page_list_amozesh = null;
public melriria.hamrahpay.madeh.app.page_matlab_feh _page_matlab_feh = null;
public melriria.hamrahpay.madeh.app.jalaseamade _jalaseamade = null;
public melriria.hamrahpay.madeh.app.pagedoa _pagedoa = null;
public melriria.hamrahpay.madeh.app.page_matnmysher _page_matnmysher = null;
public melriria.hamrahpay.madeh.app.mysher _mysher = null;
public melriria.hamrahpay.madeh.app.pagefeh _pagefeh = null;
public melriria.hamrahpay.madeh.app.pagepayam _pagepayam = null;
public melriria.hamrahpay.madeh.app.pagematn _pagematn = null;
public melriria.hamrahpay.madeh.app.statemanager _statemanager = null;
public melriria.hamrahpay.madeh.app.chatadmincheck _chatadmincheck = null;
public melriria.hamrahpay.madeh.app.page_amozesh _page_amozesh = null;
public melriria.hamrahpay.madeh.app.payment_activity _payment_activity = null;
public melriria.hamrahpay.madeh.app.paychech _paychech = null;
public melriria.hamrahpay.madeh.app.starter _starter = null;
public melriria.hamrahpay.madeh.app.hamrahpay _hamrahpay = null;
/**
 * When billing is supported, owned products are loaded; otherwise NoSupport_Market on main is
 * queued to run later rather than called at once.
 */
public static String  _bp_billingsupported(boolean _supported,String _message) throws Exception{
if (_supported) { 
_loadownedproducts();
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"NoSupport_Market");
 };
return "";
}
/**
 * Scans the map values for either of two subscription product ids with purchase state 0. On the
 * first match it sets issubscribed true and paying false, queues Load_Time and returns the string
 * form of True. With no match, or when _bought is false, both flags end false, a toast is shown in
 * the false case, and an empty string is returned.
 */
public static String  _bp_ownedproducts(boolean _bought,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
BA.IterableList _list = null;
int _i = 0;
anywheresoftware.b4a.inappbilling3.BillingManager3.Prchase _currentpurchase = null;
com.valvavel.customtoast.CustomToast _toast = null;
anywheresoftware.b4a.keywords.Common.Log("برسی خرید");
if (_bought) { 
_list = _map.Values();
{
final int step = 1;
// limit is size minus one, so for three purchases i runs 0, 1, 2; an empty map gives -1 and the
// body never runs.
final int limit = (int) (_list.getSize()-1);
_i = (int) (0) ;
for (;(step > 0 && _i <= limit) || (step < 0 && _i >= limit) ;_i = ((int)(0 + _i + step))  ) {
// Each value is cast to Prchase, so a value of another type throws ClassCastException.
_currentpurchase = (anywheresoftware.b4a.inappbilling3.BillingManager3.Prchase)(_list.Get(_i));
// an active monthly or yearly subscription unlocks the app
if (_currentpurchase.getProductId().equals("Behar_alashar_1mah") && _currentpurchase.getPurchaseState()==0) { 
mostCurrent._userconter._issubscribed /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._paychech._paying /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"Load_Time");
// Returning here skips the reset below and the final Load_Time call, so Load_Time is queued once
// per call on every path.
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }else 
{ 
if (_currentpurchase.getProductId().equals("behar_alashar_1sal") && _currentpurchase.getPurchaseState()==0) { 
mostCurrent._userconter._issubscribed /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._paychech._paying /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"Load_Time");
if (true) return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 }}
;
 }
};
// Reached only when no value matched.
mostCurrent._userconter._issubscribed /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._paychech._paying /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
 }else {
_toast = new com.valvavel.customtoast.CustomToast();
_toast.Initialize(processBA);
// Shows forbidden.png from assets as a centered bitmap toast for 2000 ms.
_toast.ShowBitmap(BA.ObjectToCharSequence("باید اشتراک تهیه نمایید"),(int) (2000),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,0,0,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"forbidden.png").getObject());
mostCurrent._userconter._issubscribed /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._paychech._paying /*boolean*/  = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._main.getObject()),"Load_Time");
return "";
}
/**
 * Requests owned products, then sets paying true and starts the paychech service unless
 * _serviceisstarted is set.
 */
public static String  _loadownedproducts() throws Exception{
try { _billing.GetOwnedProducts(processBA);
mostCurrent._paychech._paying /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
if (_serviceisstarted==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._paychech.getObject()));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e); // retry on failure
// Calls itself again, so the request repeats until the whole try block completes without an
// exception.
_loadownedproducts();
 };
return "";
}
public static String  _process_globals() throws Exception{
// Creates the billing manager every static handler above uses and resets the started flag.
_billing = new anywheresoftware.b4a.inappbilling3.BillingManager3();
_serviceisstarted = false;
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Empty, but its parameter is what makes handleStart wrap the start intent before raising it.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
