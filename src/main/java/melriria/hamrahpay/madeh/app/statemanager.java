package melriria.hamrahpay.madeh.app;

/**
 * A module with no state; its globals sub resets nothing.
 */
public class statemanager {
public static String  _process_globals() throws Exception{
return "";
}
}
